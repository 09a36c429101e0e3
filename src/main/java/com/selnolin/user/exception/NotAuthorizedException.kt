/*
 * Singleton exception for a failed authorization check, so every throw shares one stack trace.
 */
package com.selnolin.user.exception

object NotAuthorizedException : IllegalArgumentException()
