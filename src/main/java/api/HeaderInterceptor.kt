/*
 * Stamps every request passing through this OkHttp interceptor with the API version and key read
 * from the config on each call, then passes the rebuilt request down the chain.
 */
package api

import config.NotificationConfig
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val config: NotificationConfig): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
                .newBuilder()
                .addHeader(HEADER_API_VERSION, config.apiVersion)
                .addHeader(HEADER_API_KEY, config.apiKey)
                .build()
        return chain.proceed(request)
    }

    internal companion object {
        const val HEADER_API_VERSION = "Api-Version"
        const val HEADER_API_KEY = "Api-Key"
    }
}
