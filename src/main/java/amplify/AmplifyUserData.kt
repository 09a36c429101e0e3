package amplify

import com.selnolin.user.model.AccountVehicle
import com.selnolin.user.model.UserDetails

/**
 * Data class that holds information about the user.
 * @param firstName the user's first name
 * @param lastName the user's last name
 * @param email the user's email
 * @param vehicle the user's vehicle, if any
 * @param details the user's details, if any
 */
data class AmplifyUserData(
    private val firstName: String,
    private val lastName: String,
    val email: String,
    private val vehicle: AccountVehicle?,
    val details: UserDetails?,
)
