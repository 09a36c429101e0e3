/*
 * Checks the failure's class and returns the matching app exception. The two same-named classes
 * are told apart by their full package names.
 */
package auth

import com.amplifyframework.auth.AuthException
import com.amplifyframework.auth.cognito.exceptions.service.InvalidPasswordException
import com.amplifyframework.auth.cognito.exceptions.service.UserNotFoundException
import com.amplifyframework.auth.cognito.exceptions.service.UsernameExistsException
import com.selnolin.user.exception.NotAuthorizedException
import com.selnolin.user.exception.UserExistsException

/**
 * Turns the sign-in service's failures into the app's user exceptions; any other failure is
 * passed on as it is.
 */
class ExceptionMapper {

    /**
     * Not-authorised and unknown-user failures both become NotAuthorizedException, so callers
     * cannot tell the two apart. The targets are referenced as objects, not constructed.
     */
    fun map(exception: AuthException): Throwable = when (exception) {
        is com.amplifyframework.auth.exceptions.NotAuthorizedException, is UserNotFoundException -> NotAuthorizedException
        is UsernameExistsException -> UserExistsException
        is InvalidPasswordException -> com.selnolin.user.exception.InvalidPasswordException
        else -> exception
    }
}
