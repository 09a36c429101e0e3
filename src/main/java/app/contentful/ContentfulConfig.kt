package app.contentful

/**
 * Values used to build the delivery client and open the Vault for one space.
 */
internal data class ContentfulConfig(
    val spaceId: String,
    val accessToken: String,
    val environment: String,
    /** The delivery API's base URL (the endpoint setting). */
    val endpoint: String,
    val spaceClass: Class<*>,
    val locales: List<String>
)
