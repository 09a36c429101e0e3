/*
 * Gson fills this holder for each check-in entry, and the annotations map the lowercase checkin
 * keys onto camel-cased checkIn properties.
 */
package flight

import com.google.gson.annotations.SerializedName

data class CheckInResponse(
    @SerializedName("checkinBeginTimestamp") val checkInBeginTimestamp: Long?,
    @SerializedName("checkinEndTimestamp") val checkInEndTimestamp: Long?,
    @SerializedName("checkinLocation") val checkInLocation: String,
    @SerializedName("additionalInfo") val additionalInfo: String?
)
