/*
 * Supplies one OkHttpClient, created lazily on first access. Each request first goes through an
 * interceptor that adds the API key, API version and client version headers from ApiConfig. It
 * then goes through the injected HttpLogInterceptor.
 */
package app.network

import app.api.ApiConfig
import network.logging.HttpLogInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class HttpClientProvider(
    private val apiConfig: ApiConfig,
    private val chuckerInterceptor: HttpLogInterceptor,
) : ApiClientProvider {

    /**
     * The synchronized lazy builds the client once, so every caller shares the same instance.
     */
    override val client: OkHttpClient by lazy(::createClient)

    private val loggingInterceptor: HttpLoggingInterceptor by lazy(::createLoggingInterceptor)

    private val authInterceptor: Interceptor by lazy(::createAuthInterceptor)

 /* ---- ----- logging interceptor ------ ---- */

    private fun createLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }

 /* ---- ----- client construction ------ ---- */

    private fun createClient(): OkHttpClient =
        OkHttpClient.Builder()
            .apply {
                // Application interceptors run in the order they are added, so the log interceptor
                // sees the request with the headers already set.
                addInterceptor(authInterceptor)
                addInterceptor(chuckerInterceptor)
            }
            .build()

 /* ---- ----- auth interceptor ------ ---- */

    private fun createAuthInterceptor(): Interceptor =
        Interceptor { chain -> auth(chain) }

    /**
     * header() replaces any existing value with the same name, and apiConfig is read again on
     * every request.
     */
    private fun auth(chain: Interceptor.Chain): Response =
        chain.request()
            .newBuilder()
            .header(API_KEY_HEADER, apiConfig.apiKey)
            .header(API_VERSION_HEADER, apiConfig.apiVersion)
            .header(CLIENT_VERSION_HEADER, apiConfig.clientVersion)
            .build()
            .let(chain::proceed)

    companion object {
        private const val API_KEY_HEADER = "Api-Key"
        private const val API_VERSION_HEADER = "Api-Version"
        private const val CLIENT_VERSION_HEADER = "Client-Version"
    }
}
