/*
 * NONE and PRODUCTION both have a null environmentName, so that field alone cannot tell them
 * apart.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

/**
 * Where analytics events go: nowhere, or the event hub of an environment of the analytics server
 * (production has no environment name).
 */
enum class AnalyticsServerType(val environmentName: String?) {
    NONE(null),
    PRODUCTION(null),
    STAGING("staging"),
    DEVELOPMENT("development")
}
