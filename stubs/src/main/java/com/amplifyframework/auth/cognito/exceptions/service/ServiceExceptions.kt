/*
 * Part of the stand-in for aws-auth-cognito (see AWSCognitoAuthPlugin.kt): the Cognito service
 * errors the local user pool answers with, under the names and package the real plugin gives them.
 */
package com.amplifyframework.auth.cognito.exceptions.service

import com.amplifyframework.auth.exceptions.ServiceException

private const val TRY_AGAIN = "Check the input and try again."

/** Sign-up with a username the pool already holds. */
class UsernameExistsException(cause: Throwable? = null) :
    ServiceException("User already exists", "Sign in with the existing user or choose another username.", cause)

/** A new password the pool's password policy refuses. */
class InvalidPasswordException(message: String, cause: Throwable? = null) :
    ServiceException(message, "Choose a password that satisfies the password policy.", cause)

/** Sign-in of a user who has not confirmed the sign-up yet. */
class UserNotConfirmedException(cause: Throwable? = null) :
    ServiceException("User is not confirmed.", "Confirm the sign up with the code sent to the user.", cause)

/** An operation on a user the pool does not hold. */
class UserNotFoundException(cause: Throwable? = null) :
    ServiceException("User does not exist.", TRY_AGAIN, cause)

/** A confirmation code that is not the one the pool sent. */
class CodeMismatchException(cause: Throwable? = null) :
    ServiceException("Invalid verification code provided, please try again.", TRY_AGAIN, cause)
