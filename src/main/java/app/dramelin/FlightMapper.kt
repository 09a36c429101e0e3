/*
 * Converts flight data in both directions: toFlightDataModel splits a network flight response into
 * a stored flight row plus code-share, via-airport and check-in rows using the sibling mappers,
 * and toFlight reassembles those rows into a domain Flight. Reassembly resolves airline and
 * airport codes against maps passed in by the caller, reports unresolved codes through
 * ErrorReporter, and returns null when a required code is missing. Timestamps become zoned
 * date-times or local dates through DateMapper, and the injected Clock stamps the stored flight
 * row.
 */
package app.dramelin

import app.date.DateMapper
import logging.ErrorReporter
import com.jalsanix.dap.core.data.data.flight.model.local.FlightDayLastUpdated
import com.jalsanix.dap.core.domain.airline.model.Airline
import com.jalsanix.dap.core.domain.airport.Airport
import com.jalsanix.dap.core.domain.flight.entity.Flight
import flight.FlightResponse
import flight.data.FlightDataModel
import flight.data.FlightRoomEntity
import flight.model.FlightDay
import flight.model.FlightDayEntry
import java.time.Clock

/**
 * The child mappers and DateMapper do the field conversions; this class wires them together and
 * does the airline and airport lookups.
 */
class FlightMapper(
    private val dateMapper: DateMapper,
    private val codeShareMapper: CodeShareMapper,
    private val checkInMapper: CheckInMapper,
    private val viaAirportMapper: ViaAirportMapper,
    private val flightStatusMapper: FlightStatusMapper,
    private val clock: Clock,
) {
    /**
     * Copies response fields one to one, except that null previous-belt and transfer-point lists
     * are stored as empty lists, so stored rows hold no null for them.
     */
    private fun toFlightEntity(flight: FlightResponse): FlightRoomEntity {
        // Read once so both database timestamps get the same epoch-second value.
        val now = clock.instant().epochSecond
        return FlightRoomEntity(
            id = flight.id,
            scheduledDate = flight.scheduledDate,
            arrival = flight.arrival,
            operatingAirlineFlightNumber = flight.operatingAirlineFlightNumber,
            operatingAirlineTrackNumber = flight.operatingAirlineTrackNumber,
            operatingAirlineSuffix = flight.operatingAirlineSuffix,
            iataOperatingAirline = flight.iataOperatingAirline,
            icaoOperatingAirline = flight.icaoOperatingAirline,
            baseAirport = flight.baseAirport,
            departureAirport = flight.departureAirport,
            arrivalAirport = flight.arrivalAirport,
            divertedAirport = flight.divertedAirport,
            terminal = flight.terminal,
            gate = flight.gate,
            previousGate = flight.previousGate,
            parkingStand = flight.parkingStand,
            baggageHall = flight.baggageHall,
            baggageBelt = flight.baggageBelt,
            previousBaggageBelt = flight.previousBaggageBelt ?: emptyList(),
            transferPoints = flight.transferPoint ?: emptyList(),
            status = flight.status,
            originalStatus = flight.originalStatus,
            isDelayed = flight.isDelayed,
            isDeleted = flight.isDeleted,
            aircraftRegistration = flight.aircraftRegistration,
            isVisible = flight.isVisible,
            scheduledTimestamp = flight.scheduledTimestamp,
            estimatedTimestamp = flight.estimatedTimestamp,
            actualTimestamp = flight.actualTimestamp,
            bestKnownTimestamp = flight.bestKnownTimestamp,
            boardingTimestamp = flight.boardingTimestamp,
            gateClosingTimestamp = flight.gateClosingTimestamp,
            gateOpenTimestamp = flight.gateOpenTimestamp,
            onBeltTimestamp = flight.onBeltTimestamp,
            lastUpdatedTimestamp = flight.lastUpdatedTimestamp,
            iataOperatingAirlineFlightNumber = flight.iataOperatingAirlineFlightNumber,
            icaoOperatingAirlineFlightNumber = flight.icaoOperatingAirlineFlightNumber,
            databaseCreatedTimestamp = now,
            databaseLastUpdatedTimestamp = now,
        )
    }

    /**
     * Every child row is built from the same response, so all of them carry that response's flight
     * id.
     */
    fun toFlightDataModel(flight: FlightResponse): FlightDataModel {
        val mainFlight = toFlightEntity(flight)

        // A null entity from either single-row mapper becomes an empty list rather than a list
        // holding null.
        val codeShares = listOfNotNull(codeShareMapper.toEntity(flight))

        // A missing check-in list gives no check-in rows; otherwise there is one row per check-in.
        val checkIns = flight.checkIn?.map { checkInMapper.toEntity(it, flight.id) } ?: emptyList()

        val viaAirports = listOfNotNull(viaAirportMapper.toEntity(flight))

        return FlightDataModel(
            flight = mainFlight,
            codeShares = codeShares,
            viaAirports = viaAirports,
            checkIns = checkIns,
        )
    }

    /**
     * Returns null, after reporting, when the operating airline or the base, departure or arrival
     * airport cannot be found; the checks run in that order and stop at the first miss, so only
     * the first missing code is reported.
     */
    fun toFlight(
        flightDataModel: FlightDataModel,
        airlines: Map<String, Airline>,
        airports: Map<String, Airport>,
    ): Flight? {
        // Map to local Model
        val operatingAirline =
            airlines[flightDataModel.flight.iataOperatingAirline].also {
                // The also block only reports; the elvis after it is what ends the mapping with
                // null.
                if (it == null) {
                    val errorMessage =
                        "Airline \"${flightDataModel.flight.iataOperatingAirline}\" not " +
                                "found for $flightDataModel"
                    ErrorReporter.report(errorMessage)
                }
            } ?: return null

        val baseAirport =
            airports[flightDataModel.flight.baseAirport].also {
                if (it == null) {
                    val errorMessage = "Base airport \"${flightDataModel.flight.baseAirport}\" not found for $flightDataModel"
                    ErrorReporter.report(errorMessage)
                }
            } ?: return null

        val departureAirport =
            airports[flightDataModel.flight.departureAirport].also {
                if (it == null) {
                    val errorMessage =
                        "Departure airport \"${flightDataModel.flight.departureAirport}\" not found " +
                                "for $flightDataModel"
                    ErrorReporter.report(errorMessage)
                }
            } ?: return null

        val arrivalAirport =
            airports[flightDataModel.flight.arrivalAirport].also {
                if (it == null) {
                    val errorMessage =
                        "Arrival airport \"${flightDataModel.flight.arrivalAirport}\" not " +
                                "found for flight $flightDataModel"
                    ErrorReporter.report(errorMessage)
                }
            } ?: return null

        // Via airports are put in sequencePosition order, and those whose code is not in the
        // airports map are skipped without a report; positions 2 and 1 with only position 2 known
        // give a one-airport list.
        val viaAirports =
            buildList {
                flightDataModel.viaAirports
                    .sortedBy { it.sequencePosition }
                    .forEach { via ->
                        airports[via.airportIata]?.let(this::add)
                    }
            }

        // Code shares with unknown airlines are dropped and reported inside CodeShareMapper and
        // never cause a null Flight.
        val codeShares = codeShareMapper.toCodeShares(flightDataModel.codeShares, airlines)

        val checkIns =
            flightDataModel.checkIns.map { checkIn ->
                checkInMapper.toModel(checkIn)
            }

        // The scheduled timestamp is always converted, while best-known and on-belt timestamps
        // stay null when absent; a diverted airport code not found in the map yields null with no
        // report.
        return with(flightDataModel.flight) {
            Flight(
                id = id,
                flightNumber = operatingAirlineFlightNumber,
                terminal = terminal,
                gate = gate,
                previousGate = previousGate,
                parkingStand = parkingStand,
                scheduledDateTime = scheduledTimestamp.let(dateMapper::toZonedDateTime),
                bestKnownDateTime = bestKnownTimestamp?.let(dateMapper::toZonedDateTime),
                status = flightStatusMapper.toStatus(status),
                originalStatus = originalStatus,
                isArrival = arrival,
                airline = operatingAirline,
                beltDateTime = onBeltTimestamp?.let(dateMapper::toZonedDateTime),
                codeShares = codeShares,
                viaAirports = viaAirports,
                baggageHall = baggageHall,
                baggageBelt = baggageBelt,
                previousBaggageBelt = previousBaggageBelt,
                transferPoints = transferPoints,
                checkIns = checkIns,
                isDelayed = isDelayed,
                isDeleted = isDeleted,
                isVisible = isVisible,
                baseAirport = baseAirport,
                departureAirport = departureAirport,
                arrivalAirport = arrivalAirport,
                divertedAirport = airports[divertedAirport],
                operatingAirlineSuffix = operatingAirlineSuffix,
            )
        }
    }

    /**
     * The scheduled date of the stored record becomes the flight day, and its last-updated
     * timestamp becomes the update time.
     */
    fun toLastUpdated(flightDayLastUpdated: FlightDayLastUpdated): FlightDayEntry {
        return FlightDayEntry(
            flightDay =
                FlightDay(
                    date = flightDayLastUpdated.scheduledDate.let(dateMapper::toLocalDate),
                ),
            updatedAt = flightDayLastUpdated.lastUpdatedTimestamp.let(dateMapper::toZonedDateTime),
        )
    }
}
