package account

import loyalty.LoyaltyProfile

/**
 * The customer's account as the gateway keeps it: name and loyalty standing.
 */
data class LoyaltyAccount(
    val accountId: String?,
    val status: String?,
    val firstName: String,
    val lastName: String,
    val profile: LoyaltyProfile,
)
