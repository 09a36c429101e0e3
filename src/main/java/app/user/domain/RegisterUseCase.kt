package app.user.domain

import com.selnolin.parking.booking.model.LoginException
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.parking.booking.model.RegisterException

class RegisterUseCase(
    private val repository: UserRepository,
    private val login: LoginUseCase
) {
    /**
     * Registration errors become RegisterException, so callers can tell them from login failures.
     */
    fun register(personalDetails: PersonalDetails, password: String): Lf.a_2 =
        repository.register(
            personalDetails = personalDetails,
            password = password
        )
            .B { throwable ->
                Lf.a_2.s(RegisterException(throwable))
            }
            .e(loginAfterRegistration(personalDetails.email, password))

    /**
     * Uses the registration email and password; login errors are wrapped in LoginException,
     * including validation errors.
     */
    private fun loginAfterRegistration(email: String, password: String): Lf.a_2 {
        return login.login(email, password)
            .B { throwable ->
                Lf.a_2.s(LoginException(throwable))
            }
    }
}
