/*
 * Room table "flights" holds one row per flight, keyed by a string id. Code-share, check-in and
 * via-airport rows point to that id through their flightId column. Besides flight numbers and
 * airports, a row carries gate, baggage, status and timestamp fields, plus two database
 * timestamps.
 */
package flight.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Each Index here is a separate single-column index, which speeds queries that filter on airline,
 * flight number, either airport, scheduled date or the arrival flag.
 */
@Entity(tableName = "flights", indices = arrayOf(Index("iataOperatingAirline"),
        Index("operatingAirlineFlightNumber"),
        Index("departureAirport"),
        Index("arrivalAirport"),
        Index("scheduledDate"),
        Index("arrival")))
/**
 * JvmName makes the Java getter isArrival instead of getArrival. Room can store the List columns
 * only through a registered TypeConverter. databaseLastUpdatedTimestamp is the only var here.
 */
data class FlightRoomEntity constructor(
    @PrimaryKey val id: String,
    /* Basic information */
    val scheduledDate: String,
    @get:JvmName("isArrival")
    val arrival: Boolean,
    val operatingAirlineFlightNumber: String,
    val operatingAirlineTrackNumber: String,
    @SerializedName("operatingAirlineSuffix")
    val operatingAirlineSuffix: String?,
    val iataOperatingAirline: String,
    val icaoOperatingAirline: String,
    val baseAirport: String,
    val departureAirport : String,
    val arrivalAirport : String,
    val divertedAirport: String?,
    val terminal: String?,
    /* Locations info */
    val gate: String?,
    val previousGate: String?,
    val parkingStand: String?,
    val baggageHall: String?,
    val baggageBelt: List<String>,
    val previousBaggageBelt: List<String>,
    val transferPoints: List<String>,
    /* Status and times */
    val status: String,
    val originalStatus: String?,
    val isDelayed: Boolean,
    val isDeleted: Boolean,
    val aircraftRegistration: String?,
    @SerializedName("isVisible")
    val isVisible: Boolean,
    /* Times */
    val scheduledTimestamp: Long,
    val estimatedTimestamp: Long,
    val actualTimestamp: Long?,
    val bestKnownTimestamp: Long?,
    val boardingTimestamp: Long?,
    val gateClosingTimestamp: Long?,
    val gateOpenTimestamp: Long?,
    val onBeltTimestamp: Long?,
    val lastUpdatedTimestamp: Long,
    /* Flight additional info */
    val iataOperatingAirlineFlightNumber: String,
    val icaoOperatingAirlineFlightNumber: String,
    /* Time tracking info */
    val databaseCreatedTimestamp: Long,
    var databaseLastUpdatedTimestamp: Long)
