package app.parking.availability

/**
 * Only id, name, tier and airport are non-null; counts, status and timestamp may be absent and
 * callers must handle null.
 */
data class ParkingAvailabilityResponse(
    @vb.c_2("id")
    var id: String,
    @vb.c_2("name")
    var name: String,
    @vb.c_2("category")
    var category: String?,
    @vb.c_2("tier")
    var tier: String,
    @vb.c_2("status")
    var status: String?,
    @vb.c_2("available")
    var numberOfAvailableSpots: Int?,
    @vb.c_2("occupied")
    var numberOfOccupiedSpots: Int?,
    @vb.c_2("total")
    var totalNumberOfSpots: Int?,
    @vb.c_2("terminalId")
    var terminalId: String?,
    @vb.c_2("terminalName")
    var terminalName: String?,
    @vb.c_2("attributes")
    var attributes: List<String>?,
    @vb.c_2("lastUpdatedTimestamp")
    var lastUpdatedTimestamp: Int?,
    @vb.c_2("airport")
    var airport: String
)
