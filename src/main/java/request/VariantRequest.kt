/*
 * A Gson body that pairs a variant id with its price, sent as a string.
 */
package request

import com.google.gson.annotations.SerializedName

data class VariantRequest(
    @SerializedName(value = "id")
    val id: Int,
    @SerializedName(value = "price")
    val price: String
)
