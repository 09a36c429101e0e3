/*
 * Gson-deserialized transfer description, turned into an optional TransferOption by mapping the
 * type string through a fixed lookup table.
 */
package app.parking.response

import com.selnolin.parking.booking.model.TransferOption
import com.selnolin.parking.booking.model.TransferType
import com.google.gson.annotations.SerializedName

data class TransferDetailsResponse(
    @SerializedName("type") private val type: String?,
    @SerializedName("time") private val time: String,
    @SerializedName("description") private val description: String
) {
    /**
     * Returns null when type is null. Otherwise getValue needs an exact match of "Bus", "Train" or
     * "Walk", and any other string, such as "bus", throws NoSuchElementException. The time field
     * becomes the duration.
     */
    fun toTransferOption(): TransferOption? {
        return type?.let {
            TransferOption(
                type = transferTypes.getValue(it),
                duration = time,
                description = description
            )
        }
    }

    companion object {
        private val transferTypes: Map<String, TransferType> = mapOf(
            "Bus" to TransferType.BUS,
            "Train" to TransferType.TRAIN,
            "Walk" to TransferType.WALK
        )
    }
}
