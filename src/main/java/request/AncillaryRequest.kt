/*
 * Gson body for one ancillary: subcategory id, optional formatted price, and its extras.
 */
package request

import com.google.gson.annotations.SerializedName

data class AncillaryRequest(

        @SerializedName(value = "id")
        val id: Int,

        @SerializedName(value = "price")
        val price: String?,

        @SerializedName(value = "extras")
        val extras: List<ExtraRequest>
)
