/*
 * Builds argument-free navigation directions for the two pages that FragmentLinkHandler routes to
 * dedicated destinations instead of the generic content page.
 */
package app.genericcontent.ui

import com.selnolin.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavActions {
    companion object {
        fun securityWaitTimesAction(): NavDirections = ActionOnlyNavDirections(R.id.action_securityWaitTimes)

        fun liveParkingAvailabilityAction(): NavDirections = ActionOnlyNavDirections(R.id.action_liveParkingAvailability)
    }
}
