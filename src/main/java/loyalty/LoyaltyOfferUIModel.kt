/*
 * One offer row to display, where every field is nullable and isLoading defaults to false.
 */
package loyalty

public data class LoyaltyOfferUIModel(
    val id: String?,
    val points: Int?,
    val title: String?,
    val isLoading: Boolean = false
)
