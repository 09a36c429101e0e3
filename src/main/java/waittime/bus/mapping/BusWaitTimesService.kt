package waittime.bus.mapping

import app.busstop2.BusStopsResponse
import com.jalsanix.lunr.Response
import nj.f_2

interface BusWaitTimesService {
  /**
   * Returns every stop in one call; BusStopsMapper turns the result into models.
   */
  @f_2("bus-routes/stops")
  suspend fun fetchBusStops(): Response<BusStopsResponse>
}
