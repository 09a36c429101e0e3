package api

import Ed.ApiConfig
import ri.Interceptor
import ri.Response2

class HeaderInterceptor(private val config: ApiConfig): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response2 {
        // Every outgoing request is rebuilt with the API version and key taken from the config.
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
