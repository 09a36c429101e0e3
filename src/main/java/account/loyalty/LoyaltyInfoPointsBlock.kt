/*
 * Holds the formatted loyalty point texts and two progress fractions, which LoyaltyPointsMapper
 * clamps to 0..1.
 */
package account.loyalty

import text.ParkingLocation

data class LoyaltyInfoPointsBlock(
    val spendablePoints: ParkingLocation,
    val pendingPoints: ParkingLocation?,
    val highlightedText: List<ParkingLocation>,
    val nextTierInformation: ParkingLocation?,
    val retrievedProgress: Float,
    val pendingProgress: Float
)
