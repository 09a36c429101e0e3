/*
 * Reports parking upgrade screen events to the analytics tracker as a ParkingUpgradeTracker.
 * Screen view and back send only an event name. Add, remove and next taps also attach the
 * upgrade's product title under upgrade_name and its product id under id. The id is converted with
 * toString, so both property values are strings.
 */
package app.parking.upgrade

import analytics.AnalyticsTracker
import app.parking.tracking.ParkingUpgradeTracker
import com.selnolin.dalrator.parking.upgrade.model.SelectedParkingUpgradeUIModel

class ParkingUpgradeAnalyticsTracker(
  private val tracker: AnalyticsTracker,
) : ParkingUpgradeTracker {

  override fun trackScreenView() {
    tracker.trackEvent(EVENT_SCREEN_VIEW)
  }

  override fun trackScreenBack() {
    tracker.trackEvent(EVENT_SCREEN_BACK)
  }

  override fun trackAddTap(upgrade: SelectedParkingUpgradeUIModel) {
    tracker.trackEventWithProperties(EVENT_ADD_TAP, mapOf(KEY_UPSELL_NAME to upgrade.product.title, KEY_ID to upgrade.productId.toString()))
  }

  override fun trackRemoveTap(upgrade: SelectedParkingUpgradeUIModel) {
    tracker.trackEventWithProperties(EVENT_REMOVE_TAP, mapOf(KEY_UPSELL_NAME to upgrade.product.title, KEY_ID to upgrade.productId.toString()))
  }

  override fun trackNextTap(selectedUpgrade: SelectedParkingUpgradeUIModel?) {
    // Next can be tapped with no upgrade selected; the event is still sent, with an empty property
    // map.
    tracker.trackEventWithProperties(EVENT_NEXT_TAP, selectedUpgrade?.let { mapOf(KEY_UPSELL_NAME to it.product.title, KEY_ID to it.productId.toString()) } ?: emptyMap())
  }

  private companion object {
    const val EVENT_SCREEN_VIEW = "parking_product_upgrade_screen"
    const val EVENT_SCREEN_BACK = "parking_product_upgrade_screen_back"
    const val EVENT_ADD_TAP = "parking_product_upgrade_add_tap"
    const val EVENT_REMOVE_TAP = "parking_product_upgrade_remove_tap"
    const val EVENT_NEXT_TAP = "parking_product_upgrade_next_tap"

    const val KEY_UPSELL_NAME = "upgrade_name"
    const val KEY_ID = "id"
  }
}
