/*
 * Sends POI list analytics events through the injected tracker; a selected POI is logged under a
 * label built from its area and name.
 */
package app.poi.ui

import analytics.AnalyticsTracker
import app.poi.model.POI

class PoiTracker(
    private val tracker: AnalyticsTracker
) {
    /**
     * A null area becomes empty, so area null and name X give " - X".
     */
    private fun formatPoiLabel(poi: POI): String = "${poi.area.orEmpty()} - ${poi.name}"
    companion object
    fun trackFilterChanged(filter: String) {
        tracker.logEventWithParam("poi_list_filter_type", "filter", filter)
    }

    fun trackPoiSelected(poi: POI) {
        tracker.logEventWithParam("poi_selected", "POI", formatPoiLabel(poi))
    }

    fun trackZalriTorClick() {
        tracker.logEvent("shop_dine")
    }
}
