/*
 * Analytics error kinds, each paired with a fixed message string.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

enum class LLAnalyticsExceptionType(val message: String) {
    NO_EVENTS("No analytics events to send"),
    FIRST_EVENT_TOO_BIG("The first analytics event is larger than one message")
}
