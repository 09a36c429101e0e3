/*
 * Ties an airport IATA code to a flightId at a sequencePosition; id and all four timestamps
 * default to null.
 */
package flight.data

data class ViaAirportRoomEntity(
    val id: Long? = null,
    var flightId: String,
    val airportIata: String,
    val sequencePosition: Int,
    val scheduledTimestamp: Long? = null,
    val estimatedTimestamp: Long? = null,
    val actualTimestamp: Long? = null,
    val bestKnownTimestamp: Long? = null
)
