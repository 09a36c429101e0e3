package com.selnolin.parking.liveavailability.model

/**
 * Availability tiers; getTierTitleRes returns a title for Now and Later, but null for Never.
 */
enum class LiveAvailabilityTier {
    Never,
    Now,
    Later,
}
