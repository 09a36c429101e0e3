/*
 * Passes the current and new passwords straight to UserRepository.changePassword, adding no checks
 * of its own.
 */
package app.user.domain

class ChangePasswordUseCase(private val userRepository: UserRepository) {
    suspend fun execute(currentPassword: String, newPassword: String) {
        userRepository.changePassword(currentPassword, newPassword)
    }
}
