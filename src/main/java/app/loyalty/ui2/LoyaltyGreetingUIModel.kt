/*
 * Holds the loyalty greeting state; only isLoggedIn must be given, and every other field defaults
 * to null.
 */
package app.loyalty.ui2

import com.selnolin.user.model.LoyaltyTier

data class LoyaltyGreetingUIModel(
    val isLoggedIn: Boolean,
    val firstName: String? = null,
    val points: String? = null,
    val tier: LoyaltyTier? = null,
    val imageUrl: String? = null
)
