/*
 * Maps a Gson-deserialized extras category and its nested subcategory responses into the domain
 * ParkingExtrasCategory, with each subcategory converting itself through
 * toParkingExtrasSubcategory.
 */
package app.parking.response

import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory
import com.google.gson.annotations.SerializedName

data class ParkingExtrasCategoryResponse(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("name")
    private val name: String,
    @SerializedName("features")
    private val features: List<String>?,
    @SerializedName("headline")
    private val headline: String?,
    @SerializedName("description")
    private val description: String?,
    @SerializedName("ancillaries")
    private val ancillaries: List<ParkingExtrasSubcategoryResponse>?
) {
    /**
     * The API's headline becomes description and its description becomes expandableDescription.
     * Null features or ancillaries become empty lists, so callers never get null collections.
     */
    fun toParkingExtrasCategory() = ParkingExtrasCategory(
        id = id,
        name = name,
        description = headline,
        expandableDescription = description,
        features = features.orEmpty(),
        subcategories = ancillaries?.map { subcategory ->
            subcategory.toParkingExtrasSubcategory()
        }.orEmpty()
    )
}
