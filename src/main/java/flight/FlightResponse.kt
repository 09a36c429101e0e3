/*
 * Holds one flight record as Gson reads it from JSON, and has no behaviour of its own beyond what
 * a data class generates. Every property carries @SerializedName, so the JSON keys stay fixed even
 * if a Kotlin property is renamed. The nested checkin array is read into CheckInResponse objects,
 * and the baggage and transfer arrays are read into string lists. Because it is a data class,
 * equality, hashing and copy cover every listed field, so two records that differ only in
 * lastUpdatedTimestamp are not equal.
 */
package flight

import com.google.gson.annotations.SerializedName

/**
 * Nullable types mark the values a caller must null-check before use, such as gate, terminal,
 * actualTimestamp and the checkin list, while scheduledTimestamp, estimatedTimestamp and
 * lastUpdatedTimestamp are plain Long. Most annotations repeat the property name, but checkin maps
 * to checkIn, so dropping that annotation would make Gson look for a checkIn key and leave the
 * list unset. Timestamps are kept as raw Long values with no unit conversion here.
 */
data class FlightResponse(
    @SerializedName("id") val id: String,
    @SerializedName("scheduledDate") val scheduledDate: String,
    @SerializedName("arrival") val arrival: Boolean,
    @SerializedName("codeShareFlightNumber") val codeShareFlightNumber: String,
    @SerializedName("codeShareAirlineTrackNumber") val codeShareAirlineTrackNumber: String,
    @SerializedName("iataCodeShareAirline") val iataCodeShareAirline: String,
    @SerializedName("icaoCodeShareAirline") val icaoCodeShareAirline: String,
    @SerializedName("operatingAirlineFlightNumber") val operatingAirlineFlightNumber: String,
    @SerializedName("operatingAirlineTrackNumber") val operatingAirlineTrackNumber: String,
    @SerializedName("operatingAirlineSuffix") val operatingAirlineSuffix: String,
    @SerializedName("iataOperatingAirline") val iataOperatingAirline: String,
    @SerializedName("icaoOperatingAirline") val icaoOperatingAirline: String,
    @SerializedName("baseAirport") val baseAirport: String,
    @SerializedName("departureAirport") val departureAirport: String,
    @SerializedName("arrivalAirport") val arrivalAirport: String,
    @SerializedName("divertedAirport") val divertedAirport: String,
    @SerializedName("viaAirport") val viaAirport: String,
    @SerializedName("viaSequencePosition") val viaSequencePosition: Int,
    @SerializedName("terminal") val terminal: String?,
    @SerializedName("gate") val gate: String?,
    @SerializedName("previousGate") val previousGate: String?,
    @SerializedName("parkingStand") val parkingStand: String?,
    @SerializedName("status") val status: String,
    @SerializedName("originalStatus") val originalStatus: String?,
    @SerializedName("isDelayed") val isDelayed: Boolean,
    @SerializedName("isDeleted") val isDeleted: Boolean,
    @SerializedName("aircraftRegistration") val aircraftRegistration: String?,
    @SerializedName("isVisible") val isVisible: Boolean,
    @SerializedName("scheduledTimestamp") val scheduledTimestamp: Long,
    @SerializedName("estimatedTimestamp") val estimatedTimestamp: Long,
    @SerializedName("actualTimestamp") val actualTimestamp: Long?,
    @SerializedName("bestKnownTimestamp") val bestKnownTimestamp: Long?,
    @SerializedName("boardingTimestamp") val boardingTimestamp: Long?,
    @SerializedName("gateClosingTimestamp") val gateClosingTimestamp: Long?,
    @SerializedName("gateOpenTimestamp") val gateOpenTimestamp: Long?,
    @SerializedName("onBeltTimestamp") val onBeltTimestamp: Long?,
    @SerializedName("checkin") val checkIn: List<CheckInResponse>?,
    @SerializedName("lastUpdatedTimestamp") val lastUpdatedTimestamp: Long,
    @SerializedName("iataOperatingAirlineFlightNumber") val iataOperatingAirlineFlightNumber: String,
    @SerializedName("icaoOperatingAirlineFlightNumber") val icaoOperatingAirlineFlightNumber: String,
    @SerializedName("iataCodeShareFlightNumber") val iataCodeShareFlightNumber: String,
    @SerializedName("icaoCodeShareFlightNumber") val icaoCodeShareFlightNumber: String,
    @SerializedName("baggageHall") val baggageHall: String?,
    @SerializedName("baggageBelt") val baggageBelt: List<String>,
    @SerializedName("previousBaggageBelt") val previousBaggageBelt: List<String>?,
    @SerializedName("transferPoint") val transferPoint: List<String>?
)
