package app.network

import app.api.ApiConfig
import okhttp3.logging.HttpLoggingInterceptor
import ri.s_2
import ri.v_2
import ri.y_2

class HttpClientProvider(
    private val apiConfig: ApiConfig,
    private val chuckerInterceptor: V3.a_2,
) : ApiClientProvider {

    /**
     * Client and interceptors are created once, on first access to client.
     */
    override val client: v_2 by lazy(::createClient)

    private val loggingInterceptor: HttpLoggingInterceptor by lazy(::createLoggingInterceptor)

    private val authInterceptor: s_2 by lazy(::createAuthInterceptor)

 /* ---- ----- logging interceptor ------ ---- */

    private fun createLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }

 /* ---- ----- client construction ------ ---- */

    private fun createClient(): v_2 =
        v_2.a_2()
            .apply {
                a(authInterceptor)
                a(chuckerInterceptor)
            }
            .c()

 /* ---- ----- auth interceptor ------ ---- */

    private fun createAuthInterceptor(): s_2 =
        s_2 { chain -> auth(chain) }

    /**
     * Every request through this interceptor gets the key, API version and client version headers
     * taken from apiConfig.
     */
    private fun auth(chain: s_2.a_2): y_2 =
        chain.h()
            .h()
            .g(API_KEY_HEADER, apiConfig.apiKey)
            .g(API_VERSION_HEADER, apiConfig.apiVersion)
            .g(CLIENT_VERSION_HEADER, apiConfig.clientVersion)
            .b()
            .let(chain::b)

    /**
     * These header names are sent with every request; renaming one changes what the server
     * receives.
     */
    companion object {
        private const val API_KEY_HEADER = "Api-Key"
        private const val API_VERSION_HEADER = "Api-Version"
        private const val CLIENT_VERSION_HEADER = "Client-Version"
    }
}
