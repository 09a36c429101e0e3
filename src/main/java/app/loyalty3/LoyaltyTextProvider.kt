/*
 * Builds loyalty screen texts as ParkingLocation.ParkingStatusText values, each pairing a string
 * resource with its format arguments rather than a resolved string. Point totals for tier progress
 * go through formatPendingPoints, so they reach the string already grouped by the injected
 * NumberFormatter. That nested text then becomes an argument of the outer progress text.
 */
package app.loyalty3

import app.ui.common.NumberFormatter
import com.selnolin.R
import text.ParkingLocation
import com.selnolin.user.model.LoyaltyTier

class LoyaltyTextProvider(private val decimalFormatter: NumberFormatter) :
    account.loyalty.LoyaltyTextProvider {

    /**
     * Created once with the object, so emptyTierText returns the same instance on every call.
     */
    private val emptyText = ParkingLocation.ParkingStatusText(R.string.app_mobile_loyalty_tier_not_available)

    override fun formatPointsToNextTier(pointsToNextTier: Int, collectionPeriodEnd: String, nextTier: ParkingLocation): ParkingLocation {
        return ParkingLocation.ParkingStatusText(R.string.app_mobile_loyalty_progress_description_upgrade_tier,
            formatPendingPoints(pointsToNextTier),
            collectionPeriodEnd, nextTier)
    }

    /**
     * Same argument layout as formatPointsToNextTier, but with the downgrade-tier resource.
     */
    override fun formatPointsToRetainTier(pointsToNextTier: Int, collectionPeriodEnd: String, nextTier: ParkingLocation): ParkingLocation {
        return ParkingLocation.ParkingStatusText(R.string.app_mobile_loyalty_progress_description_downgrade_tier,
            formatPendingPoints(pointsToNextTier),
            collectionPeriodEnd, nextTier)
    }

    override fun formatGreeting(firstName: String): ParkingLocation.ParkingStatusText {
        return ParkingLocation.ParkingStatusText(R.string.app_mobile_overview_collection_welcome, firstName)
    }

    override fun emptyTierText(): ParkingLocation.ParkingStatusText {
        return emptyText
    }

    /**
     * The raw Int is the argument here, without the separator formatting applied to pending
     * points.
     */
    override fun formatSpendablePoints(points: Int): ParkingLocation.ParkingStatusText {
        return ParkingLocation.ParkingStatusText(R.string.app_mobile_loyalty_spendable_points_label, points)
    }

    override fun formatPendingPoints(points: Int): ParkingLocation.ParkingStatusText {
        return ParkingLocation.ParkingStatusText(
            R.string.app_mobile_loyalty_bottom_sheet_current_characteristics_points,
            decimalFormatter.formatWithSeparators(points)
        )
    }

    override fun formatTierName(tier: LoyaltyTier): ParkingLocation.ParkingStatusText {
        // The argument is the tier's enum constant name.
        return ParkingLocation.ParkingStatusText(R.string.app_mobile_loyalty_tier_name, tier.name)
    }
}
