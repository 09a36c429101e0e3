/*
 * Runs bookmark use cases on top of the flight fixture: two flights are served and synced into the
 * database once, then bookmark ids kept in shared preferences decide which flights are listed or
 * cleaned up. Property initialisers run before the init block in textual order, so the repository
 * exists when the day is synced.
 */
package com.jalsanix.dap.core.domain.flight.bookmark

import app.bookmarks.BookmarkIdsSupplierImpl
import app.bookmarks.RemoveBookmarkUseCase
import app.flight.notification.UnregisterFlightNotificationUseCase
import bookmark.BookingRepository
import bookmarks.storage.SharedPrefsBookmarkStore
import com.jalsanix.dap.core.data.data.flight.FlightFixture
import com.jalsanix.dap.core.domain.flight.DAPSortFlights
import favorites.FavoritesRepository
import flight.model.FlightDay
import flight.usecase.CachedFlightsByIdsSource
import flight.usecase.RepositoryFlightsByIdsLoader
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Bookmarked flights are listed in time order as bookmarks change; bookmarks whose flight is no
 * longer known are removed, with their flight notifications.
 */
@RunWith(RobolectricTestRunner::class)
class BookmarkTest {

    private val fixture = FlightFixture(RuntimeEnvironment.getApplication())
    private val bookmarks = BookingRepository(SharedPrefsBookmarkStore(fixture.context))
    private val repository = fixture.repository()

    init {
        // Flight 1 is at 14:00 and flight 2 at 08:00, so time order puts the ids in reverse.
        fixture.server.data.addFlight(fixture.flight("1", "AA 1234", hour = 14))
        fixture.server.data.addFlight(fixture.flight("2", "DL 77", hour = 8))
        // Blocks until the day is stored, so both flights are in the database before any test
        // runs.
        repository.syncFlightDay(FlightDay(fixture.day, fixture.zone)).blockingAwait()
    }

    @After
    fun tearDown() = fixture.close()

    @Test
    fun bookmarkedFlightsAreListedInTimeOrderAsBookmarksChange() {
        val listed = GetBookmarkedFlights(BookmarkIdsSupplierImpl(bookmarks), CachedFlightsByIdsSource(repository), DAPSortFlights())
            .invoke().map { flights -> flights.map { it.id } }.test()

        bookmarks.addBookmark("1").blockingAwait()
        bookmarks.addBookmark("2").blockingAwait()

        // Waits for the empty start plus one emission per bookmark; distinct() drops any repeated
        // list, leaving empty, then 1, then 2 before 1.
        listed.awaitCount(3)
        assertEquals(listOf(emptyList(), listOf("1"), listOf("2", "1")), listed.values().distinct())
    }

    @Test
    fun bookmarksOfUnknownFlightsAreRemovedWithTheirNotifications() {
        val unsubscribed = mutableListOf<String>()
        val notifications = object : FavoritesRepository {
            override fun addFavorite(id: String) = Completable.complete()
            override fun removeFavorite(id: String) = Completable.fromAction { unsubscribed += id }
            override fun isFavorite(id: String) = Single.just(false)
        }
        // Flight 9 was never served, so its bookmark points at no known flight.
        bookmarks.addBookmark("1").blockingAwait()
        bookmarks.addBookmark("9").blockingAwait()

        val cleanup = DapDeleteOutdatedBookmarkedFlights(
            BookmarkIdsSupplierImpl(bookmarks), RepositoryFlightsByIdsLoader(repository),
            RemoveBookmarkUseCase(bookmarks, UnregisterFlightNotificationUseCase(notifications)),
        ).invoke().test()

        // The cleanup keeps running, so the test waits up to 10 seconds for only bookmark 1 to
        // remain before disposing it.
        bookmarks.getBookmarkIds().filter { it == setOf("1") }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        cleanup.dispose()
        // Only 9's notification was unregistered, so the known flight's bookmark and notification
        // were left alone.
        assertEquals(listOf("9"), unsubscribed)
    }
}
