/*
 * Analytics hooks for the parking extras screen: screen view, back, header info tap, and the next
 * tap with the selected extras.
 */
package parking.extras

import app.booking.extras.SelectedExtra
import extralist.ExtraListItem

interface ParkingExtrasTracker {

    fun trackScreenView()

    fun trackBack()

    fun trackInfoTap(parkingExtraHeader: ExtraListItem.HeaderItem)

    fun trackNextTap(parkingExtras: List<SelectedExtra>)
}
