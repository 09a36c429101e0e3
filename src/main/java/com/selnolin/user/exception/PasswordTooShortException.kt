/*
 * Singleton exception with a fixed message for a password that is too short.
 */
package com.selnolin.user.exception

object PasswordTooShortException : Exception("The supplied password is not long enough!")
