/*
 * Supplies the texts LoyaltyPointsMapper shows, each as a ParkingLocation. Point counts, the
 * formatted period end and resolved tier names go in, while formatTierName takes the raw tier.
 */
package account.loyalty

import com.selnolin.user.model.LoyaltyTier
import text.ParkingLocation

interface LoyaltyTextProvider {
    fun formatGreeting(firstName: String): ParkingLocation
    fun formatSpendablePoints(points: Int): ParkingLocation
    fun formatPendingPoints(points: Int): ParkingLocation
    fun emptyTierText(): ParkingLocation
    fun formatPointsToNextTier(
        pointsToNextTier: Int,
        collectionPeriodEnd: String,
        nextTier: ParkingLocation
    ): ParkingLocation

    fun formatPointsToRetainTier(
        pointsToNextTier: Int,
        collectionPeriodEnd: String,
        nextTier: ParkingLocation
    ): ParkingLocation

    fun formatTierName(tier: LoyaltyTier): ParkingLocation
}
