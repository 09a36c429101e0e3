/*
 * Adapters that give the flight list and the completion of its sync the same Flowable type, so the
 * two can be combined into one stream.
 */
package publishing

import flight.data.FlightDataModel
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Puts the two halves of a day's flights on one stream: the flights, and the end of the day's sync.
 */
object FlightDayPublisher {

    /**
     * Returns the stream unchanged. Only its role alongside fromCompletable sets it apart.
     */
    fun fromFlights(flights: Flowable<List<FlightDataModel>>): Flowable<List<FlightDataModel>> = flights

    /**
     * Emits no flights: completes with the sync, or fails with its error.
     */
    fun fromCompletable(sync: Completable): Flowable<List<FlightDataModel>> = sync.toFlowable()
}
