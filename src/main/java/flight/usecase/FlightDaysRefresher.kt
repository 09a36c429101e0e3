/*
 * Refreshes every flight day the repository has a last-updated entry for. refreshAll merges one
 * refreshFlightDay call per entry, each subscribed on the IO scheduler so the days run
 * concurrently. Each day's failure is ignored, so one bad day does not fail the whole refresh.
 */
package flight.usecase

import flight.model.FlightDay
import flight.model.FlightDayEntry
import flight.repository.FlightRepository
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.schedulers.Schedulers

class FlightDaysRefresher(private val flightRepository: FlightRepository) {

  fun refreshAll(): Completable {
    return flightRepository.getFlightDaysLastUpdated().flatMapCompletable { refreshAll(it) }
  }

  private fun refreshAll(flights: List<FlightDayEntry>): CompletableSource {
    return Completable.merge(flights.map { refreshDay(it.flightDay) })
  }

  private fun refreshDay(flightDay: FlightDay): Completable {
    return flightRepository.refreshFlightDay(flightDay)
      .onErrorComplete()
      .subscribeOn(Schedulers.io())
  }
}
