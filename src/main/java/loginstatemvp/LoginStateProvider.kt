/*
 * A synchronous check with no stream; callers ask each time they need it.
 */
package loginstatemvp

/**
 * Whether a user is signed in right now.
 */
interface LoginStateProvider {
    fun isLoggedIn(): Boolean
}
