package link

/**
 * An image a markdown text links to: its URL (filename) and alt text.
 */
data class ImageLink(
    val filename: String,
    val altText: String,
)
