package app.parking.live

import app.parking.availability.ParkingAvailabilityListResponse
import com.jalsanix.lunr.Response
import nj.GET

interface LorveRio {

    /**
     * One call returns every lot in a single list, with no paging parameters.
     */
    @GET("parking/availability/CLT")
    suspend fun fetchAvailability(): Response<ParkingAvailabilityListResponse>
}
