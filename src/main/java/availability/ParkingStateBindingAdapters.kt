/*
 * Extension functions that style parking-availability views, each mapping a state, tier or filter
 * type to a resource ID through LiveAvailabilityResources and resolving it with the view's
 * context.
 */
package availability

import android.view.View
import android.widget.TextView

import com.selnolin.generic.view.ChipItem
import com.selnolin.parking.liveavailability.LiveAvailabilityResources
import com.selnolin.parking.liveavailability.model.LiveAvailabilityFilterType
import com.selnolin.parking.liveavailability.model.LiveAvailabilityTier
import com.selnolin.parking.liveavailability.model.LiveParkingState

import app.ui.helpers.getColorCompat
import app.ui.helpers.getColorStateListCompat
import app.ui.helpers.getStringFormat

internal fun View.applyParkingStateTint(state: LiveParkingState?) {
    // A null state makes let yield null, which clears the tint.
    backgroundTintList = state?.let {
        val colorResId = LiveAvailabilityResources.getBackgroundRes(state)
        context.getColorStateListCompat(id = colorResId)
    }
}

internal fun TextView.setTierText(tier: LiveAvailabilityTier) {
    // When the tier has no title resource, null reaches setText.
    setText(LiveAvailabilityResources.getTierTitleRes(tier)?.let { context.getStringFormat(id = it) })
}

internal fun ChipItem.setFilterTypeText(type: LiveAvailabilityFilterType) {
    text = context.getStringFormat(id = LiveAvailabilityResources.getFilterTitleRes(type))
}

internal fun TextView.setParkingStateTextColor(state: LiveParkingState?) {
    // A null state leaves the current text color as it was, unlike applyParkingStateTint, which
    // clears its tint.
    state?.let {
        val colorRes = LiveAvailabilityResources.getForegroundRes(state)
        setTextColor(context.getColorCompat(colorRes))
    }
}
