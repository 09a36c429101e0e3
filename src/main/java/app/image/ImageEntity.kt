/*
 * Holds one image record read by Gson, where the JSON key imageUrl fills the url property.
 */
package app.image

import com.google.gson.annotations.SerializedName

data class ImageEntity(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("imageUrl")
    val url: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?
)
