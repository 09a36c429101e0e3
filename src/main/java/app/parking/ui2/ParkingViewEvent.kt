/*
 * Sealed set of parking view events; Empty is its only case.
 */
package app.parking.ui2

sealed class ParkingViewEvent {
    object Empty : ParkingViewEvent()
}
