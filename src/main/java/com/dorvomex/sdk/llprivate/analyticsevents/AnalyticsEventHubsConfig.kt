/*
 * Upload target from the config service: URL, headers and per-message byte limit.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import com.google.gson.annotations.Expose

data class AnalyticsEventHubsConfig(
    @Expose val url: String,
    @Expose val headers: Map<String, String>,
    @Expose val maxMessageLengthBytes: Int
)
