/*
 * Holds the registration inputs and turns the name and email into PersonalDetails, passing null
 * for its last three values.
 */
package app.register

import com.selnolin.parking.booking.model.PersonalDetails

data class RegisterForm(
    var firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val confirmPassword: String,
    val termsAndConditionsAccepted: Boolean
) {
    fun toPersonalDetails() =
        PersonalDetails(firstName, lastName, email, null, null, null)
}
