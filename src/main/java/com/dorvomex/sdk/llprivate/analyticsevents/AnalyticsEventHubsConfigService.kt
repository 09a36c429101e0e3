/*
 * Retrofit GET of the account's config path with https=true, where a null environmentName is left
 * out of the query.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AnalyticsEventHubsConfigService {
	@GET("{accountID}?https=true")
	suspend fun getEventHubsConfig(@Path("accountID") accountID: String, @Query("environmentName") environmentName: String? = null): AnalyticsEventHubsConfig
}
