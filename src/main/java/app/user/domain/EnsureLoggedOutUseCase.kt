package app.user.domain

import io.reactivex.Completable

/**
 * Completes right away when [UserRepository.isAuthenticated] emits true,
 * otherwise calls [UserRepository.logout].
 */
class EnsureLoggedOutUseCase(private val repository: UserRepository) {

    /**
     * Only a false authentication result reaches repository.logout().
     */
    fun ensureLoggedOut(): Completable =
        repository.isAuthenticated().flatMapCompletable { authenticated ->
            when (authenticated) {
                true -> Completable.complete()
                false -> repository.logout()
            }
        }

}
