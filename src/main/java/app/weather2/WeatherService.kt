/*
 * Retrofit interface that fetches current weather for the given iata path value.
 */
package app.weather2

import io.reactivex.Single
import com.jalsanix.lunr.Response
import retrofit2.http.GET
import retrofit2.http.Path
import weather.CurrentWeatherResponse

interface WeatherService {

    /**
     * The fixed query forecast=0 is sent on every call.
     */
    @GET("weather/{iata}/?forecast=0")
    fun getForecast(@Path("iata") iata: String): Single<Response<CurrentWeatherResponse>>

}
