/*
 * Validates the email synchronously when called and, if invalid, returns an error Completable
 * without calling the repository; otherwise returns the repository's reset request.
 */
package app.user.domain

import io.reactivex.Completable
import validation.EmailValidator

class RequestPasswordResetUseCase(
    private val userRepository: UserRepository,
    private val emailValidator: EmailValidator
) {
    fun requestPasswordReset(email: String): Completable {
        val result = emailValidator.validate(email)

        if (!result.valid) {
            return Completable.error(result.error)
        }

        return userRepository.requestPasswordReset(email)
    }
}
