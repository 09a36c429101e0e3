/*
 * Fetches the upload config by building a new Retrofit client on every call and delegating to
 * AnalyticsEventHubsConfigService.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import com.dorvomex.sdk.llprivate.configureRetrofit

class AnalyticsEventHubsConfigProviderImpl : AnalyticsEventHubsConfigProvider {
    override suspend fun getEventHubsConfig(accountID: String, environmentName: String?): AnalyticsEventHubsConfig {
        // Network and parsing failures propagate to the caller.
        return configureRetrofit("https://rest.mapvendor.example/v3/azureServicebusCredentials/").build()
            .create(AnalyticsEventHubsConfigService::class.java).getEventHubsConfig(accountID, environmentName)
    }
}
