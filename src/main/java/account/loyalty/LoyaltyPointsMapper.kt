/*
 * Turns a user's loyalty profile into MemberData for display. toMemberData adds the greeting, tier
 * label and colours, and passes the profile to mapLoyaltyDetails. That method picks a tier message
 * through buildTierInformation and computes the progress fractions. The toPointsTo helpers throw
 * when an input is null. mapLoyaltyDetails catches any exception, reports it and returns
 * Resource.Error instead of a block.
 */
package account.loyalty

import loyalty.LoyaltyProfile
import text.ParkingLocation
import resource.Resource
import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.user.model.LoyaltyTier
import com.selnolin.user.model.User
import com.jalsanix.presentation.date.DateFormatter
import logging.ErrorReporter
import tiers.GetLoyaltyTiers

class LoyaltyPointsMapper(
    private val dateFormatter: DateFormatter,
    private val textProvider: LoyaltyTextProvider,
    private val getLoyaltyTiers: GetLoyaltyTiers
) {

    @Suppress("TooGenericExceptionCaught")
    private fun mapLoyaltyDetails(loyaltyDetails: LoyaltyProfile): Resource<LoyaltyInfoPointsBlock, Throwable> {
        // Missing point counts count as zero, so the progress maths below never sees null.
        val retrievedPoints = loyaltyDetails.retrievedPoints ?: 0
        val pendingPoints = loyaltyDetails.pendingPoints ?: 0
        val pointsToNextTier = loyaltyDetails.pointsToNextTier
        val pointsToRetainTier = loyaltyDetails.pointsToRetainTier
        // This is formatted once and used by both the tier message and the highlighted text. It
        // stays null when the profile has no period end.
        val collectionPeriodEnd = loyaltyDetails.collectionPeriodEnd?.let {
            dateFormatter.formatTemporal(it, CLTDatePattern.DATE_MONTH_DAY_YEAR)
        }
        val tierFromLastPeriod = loyaltyDetails.tierFromLastPeriod
        val currentTier = loyaltyDetails.currentTier
        // With no retain target but a next tier, the next tier is highlighted; otherwise the
        // current tier is. buildTierInformation gets the profile's own rewardTier, not this value.
        val rewardTier =
            if (pointsToRetainTier == null && loyaltyDetails.nextTier != null) loyaltyDetails.nextTier else currentTier

        // Any exception from the tier message, including the missing-value errors from the
        // toPointsTo helpers, is reported and becomes null. That null leads to the error branch
        // below.
        val nextTierInformation: ParkingLocation? = try {
            buildTierInformation(
                currentTier = currentTier,
                rewardTier = loyaltyDetails.rewardTier,
                nextTier = loyaltyDetails.nextTier,
                tierFromLastPeriod = tierFromLastPeriod,
                collectionPeriodEnd = collectionPeriodEnd,
                pointsToRetainTier = pointsToRetainTier,
                pointsToNextTier = pointsToNextTier
            )
        } catch (e: Exception) {
            ErrorReporter.warn(e, "Next tier information is missing")
            null
        }

        return if (rewardTier != null && nextTierInformation != null) {
            // Progress is measured against the points needed to retain the tier, or else to reach the next one
            val targetPoints = pointsToRetainTier ?: pointsToNextTier
            // Example: 300 retrieved and 200 to retain give a total of 500, so retrievedProgress
            // is 0.6. With 100 pending, pendingProgress is 400 / 500 = 0.8.
            val totalPoints = targetPoints?.let { (it + retrievedPoints).toFloat() }
            // highlightedText keeps only non-null entries: always the tier name, plus the period
            // end and the target points when present.
            Resource.Success(
                LoyaltyInfoPointsBlock(
                    spendablePoints = textProvider.formatPendingPoints(loyaltyDetails.spendablePoints ?: 0),
                    pendingPoints = if (pendingPoints > 0) textProvider.formatSpendablePoints(pendingPoints) else null,
                    highlightedText = listOfNotNull(
                        collectionPeriodEnd?.let { ParkingLocation.PlainText(it) },
                        targetPoints?.let { textProvider.formatPendingPoints(it) },
                        toTierName(rewardTier)
                    ),
                    nextTierInformation = nextTierInformation,
                    retrievedProgress = if (totalPoints != null && totalPoints > 0f) {
                        (retrievedPoints / totalPoints).coerceIn(0f, 1f)
                    } else {
                        0f
                    },
                    pendingProgress = if (totalPoints != null && totalPoints > 0f) {
                        ((retrievedPoints.toFloat() + pendingPoints) / totalPoints).coerceIn(0f, 1f)
                    } else {
                        // Both fractions are 0 when there is no positive total. Otherwise
                        // pendingProgress is clamped: 300 retrieved plus 600 pending over a total
                        // of 500 gives 1.8, which is kept as 1.
                        0f
                    }
                )
            )
        } else {
            // This branch is reached when the tier message failed, and that failure was already
            // reported above.
            Resource.Error(IllegalStateException("Required tier data is missing"))
        }
    }

    /**
     * Throws an exception naming each missing input, e.g. "Missing the following values:
     * pointsToNextTier, nextTier".
     */
    private fun toPointsToNextTier(
        pointsToNextTier: Int?,
        collectionPeriodEnd: String?,
        nextTier: LoyaltyTier?
    ): ParkingLocation {
        return if (pointsToNextTier == null || collectionPeriodEnd == null || nextTier == null) {
            throw IllegalArgumentException(
                "Missing the following values: ${
                    listOfNotNull(
                        "pointsToNextTier".takeIf { pointsToNextTier == null },
                        "collectionPeriodEnd".takeIf { collectionPeriodEnd == null },
                        "nextTier".takeIf { nextTier == null }
                    ).joinToString(", ")
                }}"
            )
        } else {
            textProvider.formatPointsToNextTier(pointsToNextTier, collectionPeriodEnd, toTierName(nextTier))
        }
    }

    /**
     * Works like toPointsToNextTier, but for the points needed to keep the tier held last period.
     */
    private fun toPointsToRetainTier(
        pointsToRetainTier: Int?,
        collectionPeriodEnd: String?,
        tierFromLastPeriod: LoyaltyTier?
    ): ParkingLocation {
        return if (pointsToRetainTier == null || collectionPeriodEnd == null || tierFromLastPeriod == null) {
            throw IllegalArgumentException(
                "Missing the following values: ${
                    listOfNotNull(
                        "pointsToRetainTier".takeIf { pointsToRetainTier == null },
                        "collectionPeriodEnd".takeIf { collectionPeriodEnd == null },
                        "tierFromLastPeriod".takeIf { tierFromLastPeriod == null }
                    ).joinToString(", ")
                }}"
            )
        } else {
            textProvider.formatPointsToRetainTier(
                pointsToRetainTier,
                collectionPeriodEnd,
                toTierName(tierFromLastPeriod)
            )
        }
    }

    private fun buildTierInformation(
        currentTier: LoyaltyTier,
        rewardTier: LoyaltyTier?,
        nextTier: LoyaltyTier?,
        tierFromLastPeriod: LoyaltyTier?,
        collectionPeriodEnd: String?,
        pointsToRetainTier: Int?,
        pointsToNextTier: Int?
    ): ParkingLocation =
        when {
            // A missing rewardTier gives the empty-tier text, whatever the other values are.
            rewardTier == null -> textProvider.emptyTierText()
            // These two branches cover every case without a last-period tier, so the else branch
            // always has one.
            tierFromLastPeriod == null && nextTier == null -> textProvider.formatTierName(currentTier)
            tierFromLastPeriod == null && nextTier != null ->
                toPointsToNextTier(pointsToNextTier, collectionPeriodEnd, nextTier)

            // The else branch has both a retain target and a last-period tier, so only a null
            // collectionPeriodEnd makes it throw.
            pointsToRetainTier == null && nextTier == null -> textProvider.formatTierName(currentTier)
            pointsToRetainTier == null && nextTier != null ->
                toPointsToNextTier(pointsToNextTier, collectionPeriodEnd, nextTier)

            else -> toPointsToRetainTier(pointsToRetainTier, collectionPeriodEnd, tierFromLastPeriod)
        }

    /**
     * Finds the tier by id in the GetLoyaltyTiers list. No match or a missing title gives empty
     * plain text.
     */
    fun toTierName(tier: LoyaltyTier): ParkingLocation =
        getLoyaltyTiers.execute()
            .find { it.id == tier.id }
            ?.title
            .orEmpty()
            .let {
                ParkingLocation.PlainText(it)
            }

    /**
     * A failure in the points data is carried in pointsData, not thrown. The colours get a "#"
     * prefix, so "FF0000" becomes "#FF0000".
     */
    fun toMemberData(user: User) = MemberData(
        title = textProvider.formatGreeting(user.firstName),
        loyaltyTier = user.loyaltyDetails.currentTier,
        loyaltyTierLabel = toTierName(user.loyaltyDetails.currentTier),
        pointsData = mapLoyaltyDetails(user.loyaltyDetails),
        imageUrl = user.loyaltyDetails.imageUrl,
        primaryColor = "#${user.loyaltyDetails.primaryColor}",
        secondaryColor = "#${user.loyaltyDetails.secondaryColor}"
    )
}
