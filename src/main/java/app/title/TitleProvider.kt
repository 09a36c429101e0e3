/*
 * Lets a screen expose its title, typed as ParkingLocation.
 */
package app.title

import text.ParkingLocation

/**
 * A screen's title text.
 */
interface TitleProvider {
    val title: ParkingLocation
}
