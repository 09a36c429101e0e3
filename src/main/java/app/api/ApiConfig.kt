/*
 * Holds connection settings; ApiServiceFactory reads only baseUrl when building Retrofit.
 */
package app.api

data class ApiConfig(
    val baseUrl: String,
    val apiKey: String,
    val apiVersion: String,
    val clientVersion: String
)
