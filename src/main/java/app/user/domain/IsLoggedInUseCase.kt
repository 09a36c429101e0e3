/*
 * Reports logged in only when the repository's current state is LoginState.LoggedIn, read
 * synchronously.
 */
package app.user.domain

import account.LoginState

class IsLoggedInUseCase(private val userRepository: UserRepository) {
    fun isLoggedIn(): Boolean = userRepository.currentUserState() is LoginState.LoggedIn
}
