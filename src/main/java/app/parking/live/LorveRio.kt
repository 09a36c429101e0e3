/*
 * Declares a Retrofit endpoint that suspends while fetching the CLT parking availability list.
 */
package app.parking.live

import app.parking.availability.ParkingAvailabilityListResponse
import com.jalsanix.lunr.Response
import retrofit2.http.GET

interface LorveRio {

    @GET("parking/availability/CLT")
    suspend fun fetchAvailability(): Response<ParkingAvailabilityListResponse>
}
