/*
 * Periodically recomputes whether cached flights are outdated. On each timer tick, it reads the
 * repository's last-updated timestamp and builds a FlightsUpdateState from the current clock
 * instant and the outdated threshold from FlightOutdatedProvider.
 */
package flight.usecase

import flight.model.FlightsUpdateState
import flight.repository.FlightOutdatedProvider
import flight.repository.FlightRepository
import java.time.Clock
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher
import io.reactivex.Flowable

class FlightsUpdateChecker(
  private val flightRepository: FlightRepository,
  private val flightOutdatedProvider: FlightOutdatedProvider,
  private val clock: Clock,
) {
  // Emits right away, then after 60 seconds and every 30 seconds after that.
  fun observeUpdateState(): Flowable<FlightsUpdateState> = Flowable.interval(
    RECALCULATE_EVERY_SECONDS,
    RECALCULATE_EVERY_SECONDS - 30,
    TimeUnit.SECONDS
  )
    .startWith(0L)
    .flatMap { emitUpdateStates(it) }

  private fun emitUpdateStates(tick: Long): Publisher<FlightsUpdateState> =
    flightRepository.getLastUpdatedTimeStamp()
      .map { updateState(it) }

  /**
   * Example: now 1000, threshold 600, last updated 300; 400 > 300, so the flights are outdated,
   * and updatedSeconds is 700. Because the check is strict, a last-updated value of exactly 400 is
   * not outdated.
   */
  private fun updateState(flightsLastUpdatedSeconds: Long) = clock.instant().run {
    FlightsUpdateState(
      flightsAreOutdated = (minusSeconds(flightOutdatedProvider.outdatedAfterSeconds())).epochSecond >
          flightsLastUpdatedSeconds,
      updatedSeconds = epochSecond - flightsLastUpdatedSeconds
    )
  }

  private companion object {
    const val RECALCULATE_EVERY_SECONDS: Long = 60
  }
}
