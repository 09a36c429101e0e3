/*
 * Forwards to UserRepository.deleteAccount and does nothing else, suspending until it returns.
 */
package app.user.domain

class ClearSessionUseCase(private val userRepository: UserRepository) {
    suspend fun execute() {
        userRepository.deleteAccount()
    }
}
