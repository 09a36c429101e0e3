package app.api

import app.auxiliary.AuxiliaryApi
import app.extended.ExtendedApi
import app.network.ApiClientProvider
import app.remote.PrimaryApi
import app.remote.SecondaryApi
import app.supplementary.SupplementaryApi
import app.weather2.WeatherService
import kj.f_2
import kj.s_2
import lj.g_2
import mj.a_2

class ApiServiceFactory(
    private val apiConfig: ApiConfig,
  private val okHttpClientProvider: ApiClientProvider,
    
) {

    /**
     * Each service is created once, on first access, from its own freshly built instance rather
     * than a shared one.
     */
    val firstApi by lazy { createFirstService() }
    private val secondApi by lazy { createSecondService() }
    val thirdApi by lazy { createThirdService() }
    private val fourthApi by lazy { createFourthService() }
    private val fifthApi by lazy { createFifthService() }
    private val sixthApi by lazy { createSixthService() }

    private fun createFirstService() =
        buildRetrofit().b(PrimaryApi::class.java)
    private fun createSecondService() =
        buildRetrofit().b(SecondaryApi::class.java)
    private fun createThirdService() =
        buildRetrofit().b(WeatherService::class.java)
    private fun createFourthService() =
        buildRetrofit().b(AuxiliaryApi::class.java)
    private fun createFifthService() =
        buildRetrofit().b(SupplementaryApi::class.java)
    private fun createSixthService() =
        buildRetrofit().b(ExtendedApi::class.java)

    /**
     * Builds a new instance on every call; callers may pass another converter factory, else
     * a_2.f() is used.
     */
    fun buildRetrofit(converterFactory: f_2.a_2 = a_2.f()): s_2 =
        s_2.b_2()
            .c(apiConfig.baseUrl)
            .a(g_2.d())
            .b(converterFactory)
            .g(okHttpClientProvider.getClient()) 
            .e()
}
