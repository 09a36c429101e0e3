package vehicle

/**
 * A vehicle saved to the user's account: its name (e.g. "Family car"), licence plate and whether
 * it is the one picked by default.
 */
data class Vehicle(
    val id: String,
    val name: String,
    val licensePlate: String,
    val isFavorite: Boolean,
)
