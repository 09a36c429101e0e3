/*
 * Maps a Gson-deserialized parking extra into the ParkingExtra model, converting each variant in
 * list order.
 */
package app.parking.response

import com.selnolin.parking.booking.extra.model.ParkingExtra
import com.google.gson.annotations.SerializedName

data class ParkingExtraResponse(

    @SerializedName("id")
    private val id: Int,

    @SerializedName("name")
    private val name: String,

    @SerializedName("headline")
    private val headline: String?,

    @SerializedName("description")
    private val description: String?,

    @SerializedName("variants")
    private val variants: List<ParkingExtraVariantResponse>,

    @SerializedName("hasMutuallyExclusiveVariants")
    private val hasMutuallyExclusiveVariants: Boolean
) {
    /**
     * The short headline becomes description and the longer description becomes
     * expandableDescription, and either may be null. The exclusivity flag is passed through
     * unchanged.
     */
    fun toParkingExtra(): ParkingExtra =
        ParkingExtra(
            id = id,
            name = name,
            description = headline,
            expandableDescription = description,
            variants = variants.map { it.toParkingExtraVariant() },
            isMutuallyExclusiveVariants = hasMutuallyExclusiveVariants
        )
}
