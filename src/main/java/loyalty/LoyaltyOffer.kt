package loyalty

import java.io.Serializable

/**
 * An offer a member can redeem points for; its id asks the gateway for a promo code.
 */
data class LoyaltyOffer(
    val id: String?,
    val title: String?,
    val points: Int?,
) : Serializable
