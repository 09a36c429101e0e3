package app.user.domain

/**
 * Completes right away when [UserRepository.isAuthenticated] emits true,
 * otherwise calls [UserRepository.logout].
 */
class EnsureLoggedOutUseCase(private val repository: UserRepository) {

    /**
     * Only a false authentication result reaches repository.logout().
     */
    fun ensureLoggedOut(): Lf.a_2 =
        repository.isAuthenticated().l { authenticated ->
            when (authenticated) {
                true -> Lf.a_2.i()
                false -> repository.logout()
            }
        }

}
