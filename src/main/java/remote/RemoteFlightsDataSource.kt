/*
 * Implements FlightListSource by calling PrimaryApi and mapping each converted response item
 * through FlightMapper.
 */
package remote

import app.dramelin.FlightMapper
import app.flight.data.FlightListSource
import app.remote.PrimaryApi
import flight.data.FlightDataModel
import io.reactivex.Single
import network.ResponseConverter

/**
 * Flights from the platform's flight API, turned into the rows they are stored as.
 */
class RemoteFlightsDataSource(
    private val api: PrimaryApi,
    private val flightMapper: FlightMapper,
) : FlightListSource {

    /**
     * Passes the three filters to the API as given, including a null updatedTimespan. The mapping
     * runs only on success, so an API error reaches the subscriber unchanged through the Single.
     */
    override fun loadFlights(
        baseAirport: String,
        updatedTimespan: String?,
        flightTimespan: String,
    ): Single<List<FlightDataModel>> =
        api.getFlights(baseAirport, updatedTimespan, flightTimespan)
            .map { response -> ResponseConverter.convert(response).map(flightMapper::toFlightDataModel) }
}
