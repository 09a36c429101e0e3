/*
 * Supplies the parking extras categories through one read-only list property.
 */
package parking.extras

import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory

interface ParkingExtrasProvider {
    val extras: List<ParkingExtrasCategory>
}
