/*
 * Turns home screen interactions into analytics events. Most methods send one fixed event name
 * through trackEvent on the shared tracker. The loyalty info screen is reported through
 * trackScreenOrigin with the home event as its origin. The bus wait time tap goes to the separate
 * wait time tracker instead. Event names sit in a private companion, so callers can only choose
 * among these methods.
 */
package app.alert

import analytics.AnalyticsTracker
import app.tracking.trackScreenOrigin
import app.waittime2.WaitTimeTracker

class HomeAnalyticsTracker(
  private val tracker: AnalyticsTracker,
  private val busWaitTimeTracker: WaitTimeTracker,
) {
  fun trackHomeScreen() {
    tracker.trackEvent(EVENT_HOME_SCREEN)
  }

  fun trackBusWaitTime() {
    // Nothing is sent on the general tracker here; the wait time tracker alone handles this tap.
    busWaitTimeTracker.trackDashboardTap()
  }
  fun trackLoyaltyProgramInfo() {
    // The second argument reuses the home screen's own event name as the origin of the loyalty
    // screen view.
    tracker.trackScreenOrigin(EVENT_LOYALTY_PROGRAM_INFO_SCREEN, EVENT_HOME_SCREEN)
  }

  fun trackAccountEntryTap() {
    tracker.trackEvent(EVENT_ACCOUNT_ENTRY_HOME_QUICK_LINK_TAP)
  }

  fun trackLpaEntryTap() {
    tracker.trackEvent(EVENT_LPA_ENTRY_DASHBOARD_TAP)
  }

  fun trackFlightSearchTap() {
    tracker.trackEvent(EVENT_HOME_FLIGHT_SEARCH_TAP)
  }

  fun trackTsaEntryTap() {
    tracker.trackEvent(EVENT_TSA_ENTRY_DASHBOARD_TAP)
  }

  fun trackSignInTap() {
    tracker.trackEvent(EVENT_HOME_QUICK_LINK_SIGN_IN_TAP)
  }

  private companion object {
    const val EVENT_HOME_SCREEN = "home"
    const val EVENT_ACCOUNT_ENTRY_HOME_QUICK_LINK_TAP = "account_entry_home_quick_link_tap"
    const val EVENT_LOYALTY_PROGRAM_INFO_SCREEN = "loyalty_program_info_screen"
    const val EVENT_LPA_ENTRY_DASHBOARD_TAP = "lpa_entry_dashboard_tap"
    const val EVENT_TSA_ENTRY_DASHBOARD_TAP = "tsa_entry_dashboard_tap"
    const val EVENT_HOME_FLIGHT_SEARCH_TAP = "home_flight_search_tap"
    const val EVENT_HOME_QUICK_LINK_SIGN_IN_TAP = "home_quick_link_sign_in_tap"
  }
}
