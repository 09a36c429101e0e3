/*
 * Runs background data maintenance on the io scheduler, tied to a lifecycle owner: one-off
 * deletions of outdated flights and bookmarked flights, and repeating syncs of airlines, airports,
 * generic content and flights. Two disposable containers split the work so that pausing stops only
 * the repeating syncs while the deletions keep running until destroy. Each repeating stream wraps
 * its sources with withErrorLogging, which reports and swallows errors so that one failed round
 * does not end the repetition. Full and incremental flight syncs read the same config so that
 * incremental ticks can skip multiples of the full interval.
 */
package com.jalsanix.dap.core.service.sync

import airline.AirlineUpdater
import app.airport.info.AirportSync
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bookmarks.CompletableSupplier
import content.page.ContentSupplier
import contentsync.ContentSyncConfig
import flight.usecase.BookmarkCleanup
import flight.usecase.FlightDaysRefresher
import flight.usecase.FlightDaysSync
import app.search.config.FlightSyncConfig
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import logging.ErrorReporter

/**
 * Lifecycle observer: deletions start on start, periodic syncs run from resume until pause,
 * and deletions are disposed on destroy.
 */
class DataSyncer internal constructor(

	private val updateAirlines: AirlineUpdater,
	private val updateGenericContent: ContentSupplier,
	private val updateAirports: AirportSync,
	private val fullSyncFlights: FlightDaysSync,
	private val incrementalSyncFlights: FlightDaysRefresher,
	private val deleteOutdatedFlights: BookmarkCleanup,
	private val deleteOutdatedBookmarkedFlights: CompletableSupplier,
	private val contentSyncConfig: ContentSyncConfig,
	private val flightSyncConfig: FlightSyncConfig
) : DefaultLifecycleObserver {

	/**
	 * Holds the deletion subscriptions started in onStart and is cleared only in onDestroy.
	 */
	private val compositeDisposable = CompositeDisposable()

	/**
	 * Holds the repeating sync subscriptions; onPause uses clear() rather than dispose(), which
	 * keeps the container usable so the next onResume can add new subscriptions to it.
	 */
	private val syncDisposable = CompositeDisposable()

	private fun subscribeBookmarkedFlightDeletion() {
		// Runs once per onStart; success and failure are only logged, with no retry.
		deleteOutdatedBookmarkedFlights()
				.subscribeOn(Schedulers.io())
				.subscribe({
							   ErrorReporter.log("Old bookmarked flights have been deleted")
						   },
						   { error -> ErrorReporter.logFailure("content update failed: $error") }
				)
				.addTo(compositeDisposable)
	}

	private fun subscribeFlightDeletion() {
		deleteOutdatedFlights()
				.subscribeOn(Schedulers.io())
				.subscribe({
							   ErrorReporter.log("Old flights have been deleted")
						   },
						   { error -> ErrorReporter.logFailure("content update failed: $error") }
				)
				.addTo(compositeDisposable)
	}

	private fun subscribeContentSync() {
		// mergeArray subscribes to all three updates and completes when all have completed;
		// because each is wrapped in withErrorLogging, one failing update counts as completed and
		// does not cancel the others. repeatWhen resubscribes syncIntervalSeconds after each round
		// ends, so the interval runs from completion, not start.
		Completable.mergeArray(
			updateAirlines().withErrorLogging(),
			updateAirports.getAirportCompletable().withErrorLogging(),
			updateGenericContent().withErrorLogging()
					   )
				.repeatWhen { it.delay(contentSyncConfig.syncIntervalSeconds, TimeUnit.SECONDS) }
				.subscribeOn(Schedulers.io())
				.subscribe({
							   ErrorReporter.log("content updated")
						   },
						   { error -> ErrorReporter.logFailure("content update failed: $error") }
				)
				.addTo(syncDisposable)
	}

	private fun subscribeFullFlightSync() {
		// withErrorLogging sits before repeatWhen, so a failed full sync still schedules the next
		// one fullSyncIntervalSeconds later.
		fullSyncFlights.sync()
				.withErrorLogging()
				.repeatWhen { it.delay(flightSyncConfig.fullSyncIntervalSeconds, TimeUnit.SECONDS) }
				.subscribeOn(Schedulers.io())
				.subscribe({
							   ErrorReporter.log("Full flight sync completed")
						   },
						   { error -> ErrorReporter.logFailure("Full flight sync failed: $error") }
				)
				.addTo(syncDisposable)
	}

	/**
	 * Reports the error, then turns it into completion; without onErrorComplete the error would
	 * terminate repeatWhen or flatMapCompletable and stop all later syncs.
	 */
	private fun Completable.withErrorLogging(): Completable {
		return this.doOnError { ErrorReporter.e(it) }
				.onErrorComplete()
	}

	private fun scheduleIncrementalFlightSync() {
		// An initial delay of 0 emits tick 0 at once, then one tick per incremental interval, so
		// tick n falls n * interval seconds after resume. With incremental 60 and full 300, ticks
		// 0, 5 and 10 (0 s, 300 s, 600 s) are filtered out and ticks 1 to 4 refresh, so the first
		// incremental refresh comes after 60 s. flatMapCompletable does not wait for one refresh
		// to finish before starting the next tick's refresh.
		Flowable.interval(0, flightSyncConfig.incrementalSyncIntervalSeconds, TimeUnit.SECONDS)
				// Skips the ticks that fall on a full sync interval
				.filter { tick -> tick * flightSyncConfig.incrementalSyncIntervalSeconds % flightSyncConfig.fullSyncIntervalSeconds != 0L }
				.flatMapCompletable { incrementalSyncFlights.refreshAll().withErrorLogging() }
				.subscribeOn(Schedulers.io())
				.subscribe({
							   ErrorReporter.log("Flights synced")
						   },
						   ErrorReporter.Companion::e
				)
				.addTo(syncDisposable)
	}

	/**
	 * Sync subscriptions were already cleared by onPause, which the lifecycle dispatches before
	 * destroy.
	 */
	override fun onDestroy(owner: LifecycleOwner) {
		compositeDisposable.clear()
	}

	override fun onStart(owner: LifecycleOwner) {
		subscribeFlightDeletion()
		subscribeBookmarkedFlightDeletion()
	}

	override fun onResume(owner: LifecycleOwner) {
		subscribeContentSync()
		subscribeFullFlightSync()
		scheduleIncrementalFlightSync()
	}

	override fun onPause(owner: LifecycleOwner) {
		syncDisposable.clear()
	}
}
