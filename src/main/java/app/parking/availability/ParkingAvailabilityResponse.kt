/*
 * Gson fills this data class from availability JSON by the serialized names, so the spot counts
 * come from the keys available, occupied and total.
 */
package app.parking.availability

import com.google.gson.annotations.SerializedName

/**
 * Every property is var, so a parsed response can be changed in place, and nullable properties are
 * left null when their key is missing.
 */
data class ParkingAvailabilityResponse(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("category")
    var category: String?,
    @SerializedName("tier")
    var tier: String,
    @SerializedName("status")
    var status: String?,
    @SerializedName("available")
    var numberOfAvailableSpots: Int?,
    @SerializedName("occupied")
    var numberOfOccupiedSpots: Int?,
    @SerializedName("total")
    var totalNumberOfSpots: Int?,
    @SerializedName("terminalId")
    var terminalId: String?,
    @SerializedName("terminalName")
    var terminalName: String?,
    @SerializedName("attributes")
    var attributes: List<String>?,
    @SerializedName("lastUpdatedTimestamp")
    var lastUpdatedTimestamp: Int?,
    @SerializedName("airport")
    var airport: String
)
