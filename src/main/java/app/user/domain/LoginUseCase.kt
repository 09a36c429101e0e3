package app.user.domain

import com.jalsanix.dap.core.domain.validation.exception.CompositeValidationException
import com.jalsanix.dap.core.domain.validation.exception.EmptyPasswordException
import td.EmailValidator
import td.ValidationResult

class LoginUseCase(
    private val userRepository: UserRepository,
    private val emailValidator: EmailValidator
) {

    /**
     * Validation is set up first; the repository login call sits inside a lambda.
     */
    fun login(email: String, password: String): Lf.a_2 {
        return createLoginAction(email, password)
            .e(Lf.a_2.l { userRepository.login(email, password) })
    }

    private fun createLoginAction(email: String, password: String): Lf.a_2 {
        // Both checks always run, so one exception can report email and password errors together.
        return Lf.a_2.t {
            val emailValidationResult: ValidationResult<Throwable> = emailValidator.validate(email)
            val passwordValidationResult = checkPassword(password)

            // Only failing results contribute errors; listOfNotNull drops the null error of a
            // valid result.
            if (!emailValidationResult.isValid || !passwordValidationResult.isValid) {
                throw CompositeValidationException(
                    *listOfNotNull(
                        emailValidationResult.error(),
                        passwordValidationResult.error()
                    ).toTypedArray()
                )
            }
        }
    }

    /**
     * Only empty passwords are rejected; a whitespace-only password counts as valid.
     */
    private fun checkPassword(password: String): ValidationResult<Throwable> {
        return when (password.isEmpty()) {
            true -> ValidationResult.invalid(EmptyPasswordException())
            false -> ValidationResult.valid()
        }
    }

}
