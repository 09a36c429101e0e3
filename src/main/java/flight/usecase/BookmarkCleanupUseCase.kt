/*
 * Deletes cached flights for stored days that are no longer in the sync config, while sparing
 * bookmarked flights. Repository day entries become days, and configured days are removed. If any
 * days remain, they are paired with the ids of recent bookmarks, and each leftover day then gets
 * its own delete.
 */
package flight.usecase

import app.bookmarks.FlightsSupplier
import app.search.config.FlightSyncConfig
import com.jalsanix.dap.core.domain.extension.pairWithFlowable
import com.jalsanix.dap.core.domain.flight.entity.Flight
import flight.model.FlightDay
import flight.model.FlightDayEntry
import flight.repository.FlightRepository
import java.time.Clock
import java.time.ZonedDateTime
import io.reactivex.Completable
import io.reactivex.Maybe

class BookmarkCleanupUseCase(
  private val getAllBookmarkedFlights: FlightsSupplier,
  private val repository: FlightRepository,
  private val config: FlightSyncConfig,
  private val clock: Clock
) : BookmarkCleanup {

  override operator fun invoke(): Completable {
    // An empty leftover list is filtered out, so nothing downstream runs when every stored day is
    // still configured.
    val hasFavouritesToRemove = repository.getFlightDaysLastUpdated()
      .map(toFlightDays())
      .map { excludeKnownDays(it) }
      .filter { isNotEmpty(it) }

    return hasFavouritesToRemove
      .pairWithFlowable(loadBookmarkIds())
      .flatMapCompletable { deleteForDays(it) }
  }

  private fun isNotEmpty(days: List<FlightDay>) = days.isNotEmpty()

  private fun toFlightDays(): (List<FlightDayEntry>) -> List<FlightDay> =
    FlightDayMapper()

  /**
   * Example: if today and yesterday are stored and only today is configured, yesterday is left for
   * deletion.
   */
  private fun excludeKnownDays(days: List<FlightDay>): List<FlightDay> =
    days.filter { day -> day !in config.flightDays }

  private fun loadBookmarkIds(): Maybe<Set<String>> {
    val mapper = ::extractBookmarkIds

    // If loading bookmarks fails, no id set is emitted and no flight is deleted.
    return getAllBookmarkedFlights()
      .map { filterRecentBookmarks(it) }
      .map { mapper(it) }
      .firstElement()
      .onErrorComplete()
  }

  // Bookmarked flights are kept; other flights older than 24 hours are deleted.
  private fun deleteForDays(pair: Pair<List<FlightDay>, Set<String>>): Completable {
    val (flightDays, bookmarkIds) = pair
    // The cutoff comes from the injected clock: at noon it is noon of the previous day.
    val deleteFlightsOlderThan = ZonedDateTime.now(clock).minusHours(24)
    // All day deletes run merged, and because each one ignores its own error, one failing day does
    // not stop the others.
    return Completable.merge(
      flightDays.map { deleteOlderBookmarks(it, bookmarkIds, deleteFlightsOlderThan) }
    )
  }

  private fun deleteOlderBookmarks(
    day: FlightDay,
    bookmarks: Set<String>,
    deleteFlightsOlderThan: ZonedDateTime
  ): Completable =
    repository.deleteOutdatedFlights(
      day = day,
      excludeFlightIds = bookmarks,
      lastUpdatedBefore = deleteFlightsOlderThan
    )
      .onErrorComplete()

  // Only bookmarks on or after the oldest synced day are kept.
  private fun filterRecentBookmarks(bookmarks: List<Flight>): List<Flight> {
    // minOf needs a non-empty config.flightDays; an empty list throws, which loadBookmarkIds turns
    // into no ids and so no deletion.
    val oldestDayFetched = config.flightDays.minOf { it.date }

    return bookmarks.filter { it.scheduledDateTime.toLocalDate() >= oldestDayFetched }
  }

  private fun extractBookmarkIds(bookmarks: List<Flight>) =
    bookmarks.map { it.id }.toSet()

  /**
   * Function object that keeps only each entry's day, in entry order.
   */
  class FlightDayMapper : (List<FlightDayEntry>) -> List<FlightDay> {
    override operator fun invoke(entries: List<FlightDayEntry>) =
      entries.map { it.flightDay }
  }

  private companion object
}
