/*
 * Sends parking extras screen events to an AnalyticsTracker under fixed event names. Only the info
 * tap and the next tap carry properties, and a null header title is sent as the literal text
 * "null".
 */
package parking.extras

import analytics.AnalyticsTracker
import app.booking.extras.SelectedExtra
import extralist.ExtraListItem

internal class AnalyticsParkingExtrasTracker(private val tracker: AnalyticsTracker) :
    ParkingExtrasTracker {

    override fun trackBack() {
        tracker.trackEvent("parking_product_extras_screen_back")
    }

    override fun trackInfoTap(parkingExtraHeader: ExtraListItem.HeaderItem) {
        tracker.trackEvent("parking_product_extras_info_tap", mapOf("group" to (parkingExtraHeader.title ?: "null"), "id" to parkingExtraHeader.id))
    }

    override fun trackScreenView() {
        tracker.trackEvent("parking_product_extras_screen")
    }

    override fun trackNextTap(parkingExtras: List<SelectedExtra>) {
        // The extra at position i adds name_i and id_i from its subcategory or variant. An extra
        // with neither, or of another kind, adds nothing, so the indexes can have gaps: [variant
        // A, unset category, variant B] gives name_0, id_0, name_2 and id_2.
        val properties = parkingExtras.mapIndexed { index, extra ->
            when (extra) {
                is SelectedExtra.CategorySelection -> {
                    extra.subcategory?.let {
                        listOf("name_$index" to it.name, "id_$index" to it.id.toString())
                    }
                }
                is SelectedExtra.ExtraSelection -> {
                    extra.variant?.let {
                        listOf("name_$index" to it.name, "id_$index" to it.id.toString())
                    }
                }
                else -> null
            }
        }.filterNotNull().flatten().toMap()

        tracker.trackEvent("parking_product_extras_next_tap", properties)
    }

    companion object
}
