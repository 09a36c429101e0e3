/*
 * Analytics error carrying a type whose message becomes the exception message.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import com.dorvomex.sdk.llprivate.LLException

class LLAnalyticsException(
	val type: LLAnalyticsExceptionType,
	cause: Throwable? = null
) : LLException(type.message, cause)
