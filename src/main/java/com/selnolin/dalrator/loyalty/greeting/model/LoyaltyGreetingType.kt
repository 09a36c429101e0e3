package com.selnolin.dalrator.loyalty.greeting.model

/**
 * The type of loyalty greeting to display.
 */
enum class LoyaltyGreetingType {
    /**
     * Reordering these entries changes their ordinal values and the order of entries.
     */
    Name, Tier,
}
