package merging

import flight.data.FlightDataModel
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Joins the stored flights of a day with the sync that refreshes them.
 */
object FlightsMerger {

    /**
     * The stored flights, re-read each time the sync completes: the database stream shows what is
     * there now and again once the remote flights are written. A failed sync leaves the stored
     * flights as they were; the sync's own error is published separately.
     */
    fun merge(localFlights: Flowable<List<FlightDataModel>>, remoteSync: Completable): Flowable<List<FlightDataModel>> =
        Flowable.merge(localFlights.take(1), remoteSync.onErrorComplete().andThen(localFlights))
}
