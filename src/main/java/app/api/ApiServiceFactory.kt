/*
 * Creates Retrofit proxies for six API interfaces, each built lazily the first time its property
 * is read. Every create function calls buildRetrofit, so each service gets its own Retrofit
 * instance. All instances share the configured base URL, the RxJava2 call adapter, a Gson
 * converter and the client from the provider. Only firstApi and thirdApi are exposed outside the
 * class.
 */
package app.api

import app.auxiliary.AuxiliaryApi
import app.extended.ExtendedApi
import app.network.ApiClientProvider
import app.remote.PrimaryApi
import app.remote.SecondaryApi
import app.supplementary.SupplementaryApi
import app.weather2.WeatherService
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiServiceFactory(
    private val apiConfig: ApiConfig,
  private val okHttpClientProvider: ApiClientProvider,
    
) {

    /**
     * The default lazy mode is synchronized, so concurrent first reads build one proxy, and later
     * reads return that same instance.
     */
    val firstApi by lazy { createFirstService() }
    private val secondApi by lazy { createSecondService() }
    val thirdApi by lazy { createThirdService() }
    private val fourthApi by lazy { createFourthService() }
    private val fifthApi by lazy { createFifthService() }
    private val sixthApi by lazy { createSixthService() }

    /**
     * No create function passes a converter, so each service uses the default Gson converter.
     */
    private fun createFirstService() =
        buildRetrofit().create(PrimaryApi::class.java)
    private fun createSecondService() =
        buildRetrofit().create(SecondaryApi::class.java)
    private fun createThirdService() =
        buildRetrofit().create(WeatherService::class.java)
    private fun createFourthService() =
        buildRetrofit().create(AuxiliaryApi::class.java)
    private fun createFifthService() =
        buildRetrofit().create(SupplementaryApi::class.java)
    private fun createSixthService() =
        buildRetrofit().create(ExtendedApi::class.java)

    /**
     * Builds a new instance on every call; callers may pass another converter factory, else
     * GsonConverterFactory.create() is used.
     */
    fun buildRetrofit(converterFactory: Converter.Factory = GsonConverterFactory.create()): Retrofit =
        Retrofit.Builder()
            .baseUrl(apiConfig.baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(converterFactory)
            .client(okHttpClientProvider.client) 
            .build()
}
