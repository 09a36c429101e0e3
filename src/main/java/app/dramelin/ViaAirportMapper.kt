/*
 * Builds the single via-airport row for a flight response from its via code and sequence position,
 * linked by flight id.
 */
package app.dramelin

import flight.FlightResponse
import flight.data.ViaAirportRoomEntity

class ViaAirportMapper {
    fun toEntity(flight: FlightResponse): ViaAirportRoomEntity? {
        return flight.run {
            ViaAirportRoomEntity(
                id = null,
                flightId = id,
                airportIata = viaAirport,
                sequencePosition = viaSequencePosition,
            )
        }
    }
}
