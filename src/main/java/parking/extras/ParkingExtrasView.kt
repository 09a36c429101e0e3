package parking.extras

import extralist.ExtraListItem

/**
 * Interface representing the the view of the extras feature
 */
interface ParkingExtrasView {

    /**
     * Receives the items to render, headers and selectable options in one list.
     */
    fun onExtrasLoaded(extras: List<ExtraListItem>)
}
