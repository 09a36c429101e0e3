/*
 * Sits in an OkHttp chain: intercept hands the incoming request to chain.proceed and returns the
 * downstream response, doing no work of its own.
 */
package network.logging

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Accepts logging options but passes every request through unchanged.
 */
public class HttpLogInterceptor(
    context: Context,
    collector: Any? = null,
    maxContentLength: Any? = null,
    headersToRedact: Any? = null,
    alwaysReadResponseBody: Any? = null,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
