/*
 * Converts check-in data between the network response, the stored entity and the domain model:
 * toEntity copies the raw timestamps and ties them to a flight id, and toModel turns the stored
 * timestamps into zoned date-times through the injected DateMapper.
 */
package app.dramelin

import app.date.DateMapper
import flight.CheckInResponse
import flight.data.FlightCheckInRoomEntity
import flight.model.CheckIn

class CheckInMapper(
    private val dateTimeMapper: DateMapper,
) {
    fun toEntity(
        checkIn: CheckInResponse,
        flightId: String,
    ): FlightCheckInRoomEntity {
        return FlightCheckInRoomEntity(
            id = null,
            flightId = flightId,
            checkInBeginTimestamp = checkIn.checkInBeginTimestamp,
            checkInEndTimestamp = checkIn.checkInEndTimestamp,
            checkInLocation = checkIn.checkInLocation,
            additionalInfo = checkIn.additionalInfo,
        )
    }

    /**
     * A missing begin or end timestamp stays null instead of being converted.
     */
    fun toModel(entity: FlightCheckInRoomEntity): CheckIn {
        // Map to Local model
        return CheckIn(
            startDateTime = entity.checkInBeginTimestamp?.let(dateTimeMapper::toZonedDateTime),
            endDateTime = entity.checkInEndTimestamp?.let(dateTimeMapper::toZonedDateTime),
            location = entity.checkInLocation,
            additionalInfo = entity.additionalInfo,
        )
    }
}
