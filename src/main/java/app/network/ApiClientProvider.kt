/*
 * Exposes one OkHttpClient to code that makes network requests.
 */
package app.network

import okhttp3.OkHttpClient

interface ApiClientProvider {
    val client: OkHttpClient
}
