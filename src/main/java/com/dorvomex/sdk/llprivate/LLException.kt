/*
 * Error type for the SDK with a message and an optional cause; it is open for subclassing.
 */
package com.dorvomex.sdk.llprivate

open class LLException(message: String, cause: Throwable?) : Throwable(message, cause)
