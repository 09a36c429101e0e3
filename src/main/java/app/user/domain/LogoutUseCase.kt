package app.user.domain

/**
 * Returns the repository result directly, with no extra handling.
 */
class LogoutUseCase(private val userRepository: UserRepository) {

    fun execute(): Lf.a_2 = userRepository.logout()

}
