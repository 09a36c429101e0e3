/*
 * Returns an RxJava Single, so each load yields one whole list or one error; only updatedTimespan
 * may be null.
 */
package app.flight.data

import flight.data.FlightDataModel
import io.reactivex.Single

/**
 * Loads a base airport's flights from the platform. Time spans are "from..to" in epoch seconds;
 * without updatedTimespan every flight of flightTimespan comes back.
 */
interface FlightListSource {
    fun loadFlights(
        baseAirport: String,
        updatedTimespan: String?,
        flightTimespan: String,
    ): Single<List<FlightDataModel>>
}
