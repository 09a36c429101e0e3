package address

/**
 * The address as one JSON value of the sign-in service's standard address attribute: street,
 * city, state (by USState name) and zip code.
 */
data class AddressJson(
    val line1: String?,
    val line2: String?,
    val state: String?,
    val zip: String?,
)
