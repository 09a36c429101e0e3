/*
 * Retrofit POST whose target comes from the url argument, with headers taken from the map and the
 * body sent as given.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

import okhttp3.RequestBody

interface AnalyticsEventsService {
	@POST
	suspend fun postEvents(@Url url: String, @HeaderMap headers: Map<String, String>, @Body events: RequestBody): Response<Void>
}
