/*
 * Holds a loyalty member's display data. pointsData carries either the points block or the error
 * that stopped it.
 */
package account.loyalty

import com.selnolin.user.model.LoyaltyTier
import text.ParkingLocation
import resource.Resource

data class MemberData(
    val title: ParkingLocation,
    val loyaltyTier: LoyaltyTier,
    val loyaltyTierLabel: ParkingLocation,
    val pointsData: Resource<LoyaltyInfoPointsBlock, Throwable>,
    val imageUrl: String,
    val primaryColor: String,
    val secondaryColor: String
)
