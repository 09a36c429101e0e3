/*
 * Registers a user and then logs in with the same email and password through LoginUseCase. Each
 * step's error is wrapped in its own type, RegisterException for registration and LoginException
 * for the login, so callers can tell which step failed.
 */
package app.user.domain

import com.selnolin.parking.booking.model.LoginException
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.parking.booking.model.RegisterException
import io.reactivex.Completable

class RegisterUseCase(
    private val repository: UserRepository,
    private val login: LoginUseCase
) {
    /**
     * The login step runs only after registration completes; a registration failure skips it.
     */
    fun register(personalDetails: PersonalDetails, password: String): Completable =
        repository.register(
            personalDetails = personalDetails,
            password = password
        )
            .onErrorResumeNext { throwable ->
                Completable.error(RegisterException(throwable))
            }
            .andThen(loginAfterRegistration(personalDetails.email, password))

    /**
     * Validation errors raised inside LoginUseCase also end up as the cause of a LoginException.
     */
    private fun loginAfterRegistration(email: String, password: String): Completable {
        return login.login(email, password)
            .onErrorResumeNext { throwable ->
                Completable.error(LoginException(throwable))
            }
    }
}
