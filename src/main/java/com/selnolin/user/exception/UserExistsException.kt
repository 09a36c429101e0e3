/*
 * Singleton exception with a fixed message for a username that is already taken.
 */
package com.selnolin.user.exception

object UserExistsException : Exception("Username already exists")
