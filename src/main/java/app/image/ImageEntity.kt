package app.image

import vb.c_2

/**
 * Only id, title and description may be missing; url must be present.
 */
data class ImageEntity(
    @c_2("id")
    val id: Int?,
    @c_2("imageUrl")
    val url: String,
    @c_2("title")
    val title: String?,
    @c_2("description")
    val description: String?
)
