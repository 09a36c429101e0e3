/*
 * Maps a flight's code-share fields to a stored entity and turns stored code-share entities back
 * into domain code shares, resolving each airline by its IATA code.
 */
package app.dramelin

import logging.ErrorReporter
import com.jalsanix.dap.core.domain.airline.model.Airline
import com.jalsanix.dap.core.domain.flight.entity.CodeShare
import flight.FlightResponse
import flight.data.CodeShareRoomEntity

class CodeShareMapper() {
    /**
     * Builds one entity from the response's code-share fields and links it to the response's
     * flight id.
     */
    fun toEntity(flight: FlightResponse): CodeShareRoomEntity? {
        val codeShare =
            CodeShareRoomEntity(
                id = null,
                flightId = flight.id,
                codeShareFlightNumber = flight.codeShareFlightNumber,
                codeShareAirlineTrackNumber = flight.codeShareAirlineTrackNumber,
                iataCodeShareAirline = flight.iataCodeShareAirline,
                icaoCodeShareAirline = flight.icaoCodeShareAirline,
                iataCodeShareFlightNumber = flight.iataCodeShareFlightNumber,
                icaoCodeShareFlightNumber = flight.icaoCodeShareFlightNumber,
            )
        return codeShare
    }

    /**
     * Entries whose IATA airline code is not in the airlines map are reported and dropped, so the
     * result can be shorter than the input; three entities with one unknown airline give two code
     * shares.
     */
    fun toCodeShares(
        entities: List<CodeShareRoomEntity>,
        airlines: Map<String, Airline>,
    ) = entities.mapNotNull { entity ->
        val airline =
            airlines[entity.iataCodeShareAirline].also { airline ->
                if (airline == null) {
                    val errorMessage = "Failed to map code share because airline could not be found. $entity"
                    ErrorReporter.report(errorMessage)
                }
            }

        airline?.let {
            CodeShare(
                flightNumber = entity.codeShareFlightNumber,
                airline = airline,
            )
        }
    }
}
