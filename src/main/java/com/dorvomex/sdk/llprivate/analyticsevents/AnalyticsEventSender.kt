/*
 * Abstraction for POSTing an encoded batch to a given URL with caller-supplied headers.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import retrofit2.Response

import okhttp3.RequestBody

interface AnalyticsEventSender {
	@Throws(Exception::class)
	suspend fun postEvents(url: String, headers: Map<String, String>, events: RequestBody): Response<Void>
}
