/*
 * Syncs every flight day in the sync config, with one repository sync per day run concurrently on
 * the IO scheduler. A failed day completes quietly, and an empty day list completes at once.
 */
package flight.usecase

import app.search.config.FlightSyncConfig
import flight.repository.FlightRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class FlightDaysSync(
  private val repository: FlightRepository,
  private val syncConfig: FlightSyncConfig
) {

  fun sync(): Completable {
    val days = syncConfig.flightDays

    return Completable.merge(
      days.map { flightDay ->
        repository.syncFlightDay(flightDay)
          .onErrorComplete()
          .subscribeOn(Schedulers.io())
      }
    )
  }
}
