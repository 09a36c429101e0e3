package app.parking.response

import com.selnolin.parking.booking.extra.model.ParkingExtra
import vb.c_2

data class ParkingExtraResponse(

    @c_2("id")
    private val id: Int,

    @c_2("name")
    private val name: String,

    @c_2("headline")
    private val headline: String?,

    @c_2("description")
    private val description: String?,

    @c_2("variants")
    private val variants: List<ParkingExtraVariantResponse>,

    @c_2("hasMutuallyExclusiveVariants")
    private val hasMutuallyExclusiveVariants: Boolean
) {
    /**
     * Headline and description stay nullable; variants keep their order, and the mutually
     * exclusive flag passes through unchanged.
     */
    fun toParkingExtra(): ParkingExtra =
        ParkingExtra(
            id = id,
            name = name,
            headline = headline,
            description = description,
            variants = variants.map { it.toParkingExtraVariant() },
            hasMutuallyExclusiveVariants = hasMutuallyExclusiveVariants
        )
}
