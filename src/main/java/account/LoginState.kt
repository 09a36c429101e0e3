/*
 * Two singleton states compared by identity, so a when over them needs no else.
 */
package account

/**
 * Whether a user is signed in to their account.
 */
sealed class LoginState {
    object LoggedIn : LoginState()
    object LoggedOut : LoginState()
}
