/*
 * Abstraction for fetching an account's upload configuration, optionally for a named environment.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

interface AnalyticsEventHubsConfigProvider {
	@Throws(Exception::class)
	suspend fun getEventHubsConfig(accountID: String, environmentName: String? = null): AnalyticsEventHubsConfig
}
