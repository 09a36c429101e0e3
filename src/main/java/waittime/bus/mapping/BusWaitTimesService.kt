/*
 * Retrofit GET endpoint that fetches the bus stops, wrapped in a Response.
 */
package waittime.bus.mapping

import app.busstop2.BusStopsResponse
import com.jalsanix.lunr.Response
import retrofit2.http.GET

interface BusWaitTimesService {
  @GET("bus-routes/stops")
  suspend fun fetchBusStops(): Response<BusStopsResponse>
}
