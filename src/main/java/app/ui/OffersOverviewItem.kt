/*
 * Contract for offers-overview entries: each exposes a ParkingLocation as its title.
 */
package app.ui

import text.ParkingLocation

interface OffersOverviewItem {
    val title: ParkingLocation
}
