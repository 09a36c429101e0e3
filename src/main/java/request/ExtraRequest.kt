/*
 * Gson body for one selected extra: its id and its chosen variants.
 */
package request

import com.google.gson.annotations.SerializedName

data class ExtraRequest(

        @SerializedName(value = "id")
        val id: Int,

        @SerializedName(value = "variants")
        val variants: List<VariantRequest>
)
