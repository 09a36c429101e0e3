package app.remote

import com.jalsanix.lunr.Response
import flight.FlightResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The platform's flight calls. Time spans are "from..to" in epoch seconds, both ends included.
 */
interface PrimaryApi {

    /**
     * Flights of baseAirport scheduled within flightTimespan; with updatedTimespan, only those
     * changed within it.
     */
    @GET("flights")
    fun getFlights(
        @Query("baseAirport") baseAirport: String,
        @Query("updated") updatedTimespan: String?,
        @Query("scheduled") flightTimespan: String,
    ): Single<Response<List<FlightResponse>>>
}
