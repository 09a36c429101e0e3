package app.user.domain

import td.EmailValidator

class RequestPasswordResetUseCase(
    private val userRepository: UserRepository,
    private val emailValidator: EmailValidator
) {
    /**
     * An invalid email returns its error without contacting the repository.
     */
    fun requestPasswordReset(email: String): Lf.a_2 {
        val result = emailValidator.validate(email)

        if (!result.isValid) {
            return Lf.a_2.s(result.error())
        }

        return userRepository.requestPasswordReset(email)
    }
}
