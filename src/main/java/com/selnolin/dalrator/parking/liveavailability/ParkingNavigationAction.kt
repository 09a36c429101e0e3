/*
 * Describes what happens next for navigation: either no navigation, or navigating to the parking
 * at given coordinates.
 */
package com.selnolin.dalrator.parking.liveavailability

import com.selnolin.parking.booking.model.Coordinates

sealed interface ParkingNavigationAction {
    object NoNavigation : ParkingNavigationAction

    data class NavigateToParking(val coordinates: Coordinates) : ParkingNavigationAction
}
