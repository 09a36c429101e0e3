/*
 * Screen state for the loyalty offer list, where offers may be null and both flags default to
 * false.
 */
package loyalty

public data class LoyaltyOfferListUIModel(
    val offers: List<LoyaltyOfferUIModel>?,
    val showErrorRedeemingOffer: Boolean = false,
    val showFooterText: Boolean = false,
)
