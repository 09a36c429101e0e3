package loyalty

import com.selnolin.user.model.LoyaltyTier
import java.io.Serializable
import java.time.LocalDate

/**
 * The loyalty standing of a signed-in user, held inside the serialized User; the card image and
 * colours are those of the current tier's content.
 */
data class LoyaltyProfile(
    val currentTier: LoyaltyTier,
    val nextTier: LoyaltyTier?,
    val rewardTier: LoyaltyTier?,
    val tierFromLastPeriod: LoyaltyTier?,
    val retrievedPoints: Int?,
    val pendingPoints: Int?,
    val spendablePoints: Int?,
    val pointsToNextTier: Int?,
    val pointsToRetainTier: Int?,
    val collectionPeriodEnd: LocalDate?,
    val offers: List<LoyaltyOffer>?,
    val imageUrl: String,
    val primaryColor: String,
    val secondaryColor: String,
) : Serializable
