/*
 * Loyalty tiers, each carrying a string id that is its lowercased name.
 */
package com.selnolin.user.model

enum class LoyaltyTier(val id: String) {
    Blue("blue"),
    Bronze("bronze"),
    Silver("silver"),
    Gold("gold")
}
