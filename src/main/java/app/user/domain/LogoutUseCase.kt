package app.user.domain

import io.reactivex.Completable

/**
 * Returns the repository result directly, with no extra handling.
 */
class LogoutUseCase(private val userRepository: UserRepository) {

    fun execute(): Completable = userRepository.logout()

}
