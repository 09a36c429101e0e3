/*
 * Checks the email and password locally, and only if both pass asks UserRepository to log in, all
 * as one Completable. Both checks run before either result is looked at, so every failure is
 * reported together; the repository is never called when either check fails.
 */
package app.user.domain

import com.jalsanix.dap.core.domain.validation.exception.CompositeValidationException
import com.jalsanix.dap.core.domain.validation.exception.EmptyPasswordException
import io.reactivex.Completable
import validation.EmailValidator
import validation.ValidationResult

class LoginUseCase(
    private val userRepository: UserRepository,
    private val emailValidator: EmailValidator
) {

    /**
     * Completable.defer keeps userRepository.login from even being called until the validation
     * action has completed.
     */
    fun login(email: String, password: String): Completable {
        return createLoginAction(email, password)
            .andThen(Completable.defer { userRepository.login(email, password) })
    }

    private fun createLoginAction(email: String, password: String): Completable {
        return Completable.fromAction {
            val emailValidationResult: ValidationResult<Throwable> = emailValidator.validate(email)
            val passwordValidationResult = checkPassword(password)

            // An invalid email with an empty password gives two causes; listOfNotNull passes only
            // the errors that are present.
            if (!emailValidationResult.valid || !passwordValidationResult.valid) {
                throw CompositeValidationException(
                    *listOfNotNull(
                        emailValidationResult.error,
                        passwordValidationResult.error
                    ).toTypedArray()
                )
            }
        }
    }

    /**
     * Only emptiness is checked, so a single space passes.
     */
    private fun checkPassword(password: String): ValidationResult<Throwable> {
        return when (password.isEmpty()) {
            true -> ValidationResult.failure(EmptyPasswordException())
            false -> ValidationResult.success()
        }
    }

}
