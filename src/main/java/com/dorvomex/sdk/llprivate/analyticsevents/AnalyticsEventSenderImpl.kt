/*
 * Posts batches through a newly built Retrofit client on each call, and an absolute url argument
 * replaces that client's base URL.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import com.dorvomex.sdk.llprivate.configureRetrofit

import retrofit2.Response

import okhttp3.RequestBody

class AnalyticsEventSenderImpl : AnalyticsEventSender {
    override suspend fun postEvents(url: String, headers: Map<String, String>, events: RequestBody): Response<Void> {
        return configureRetrofit("https://www.vendorparent.example/").build().create(AnalyticsEventsService::class.java)
            .postEvents(url, headers, events)
    }
}
