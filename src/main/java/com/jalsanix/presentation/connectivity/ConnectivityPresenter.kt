/*
 * Keeps a status view in step with two streams. It shows or hides the view as the internet
 * connection comes and goes. It also shows a time-since-update message while flight data is
 * outdated and dismisses it once the data is fresh. startPresenting subscribes to both streams on
 * the IO scheduler and delivers their values on the main thread. stopPresenting clears the shared
 * CompositeDisposable, which ends both subscriptions but leaves the container usable for a later
 * start.
 */
package com.jalsanix.presentation.connectivity

import flight.model.FlightsUpdateState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import flight.usecase.FlightDaysRefresher
import flight.usecase.FlightsUpdateChecker
import schedulers.observeOnMain
import schedulers.subscribeOnIO
import status.ConnectivityContract
import app.parking.update.StatusReporter
import app.parking.update.UpdateTimeFormatter
import timber.log.Timber
import yd.DapConnectivityService

class ConnectivityPresenter(
    private val hasInternetConnection: DapConnectivityService,
    private val areFlightsUpToDate: FlightsUpdateChecker,
    private val stringProvider: UpdateTimeFormatter,
    private val view: StatusReporter,
    private val incrementalSyncFlights: FlightDaysRefresher
) : ConnectivityContract {

    /**
     * Holds every subscription this presenter opens, so stopPresenting can end them together.
     */
    private val subscriptions = CompositeDisposable()

    private fun observeInternetConnection() {
        hasInternetConnection.observe()
            .subscribeOnIO()
            .observeOnMain()
            .subscribe({ isConnected -> showConnectedToInternet(isConnected) },
                { e -> Timber.e(e) })
            .addTo(subscriptions)
    }

    private fun showConnectedToInternet(isConnected: Boolean) {
        if (!isConnected) {
            view.hide()
        } else {
            view.show()
        }
    }

    override fun stopPresenting() {
        subscriptions.clear()
    }

    /**
     * An error from either stream is only logged. By Rx rules that stream then delivers nothing
     * more until startPresenting runs again.
     */
    override fun startPresenting() {
        areFlightsUpToDate.observeUpdateState()
            .subscribeOnIO()
            .observeOnMain()
            .subscribe({ flightsUpToDateStatus -> showFlightsOutOfDate(flightsUpToDateStatus) },
                { e -> Timber.e(e) })
            .addTo(subscriptions)

        observeInternetConnection()
    }

    private fun showFlightsOutOfDate(flightsUpToDateStatus: FlightsUpdateState) {
        if (flightsUpToDateStatus.flightsAreOutdated) {
            view.showMessage(
                stringProvider.formatTimeSinceUpdate(
                    flightsUpToDateStatus.updatedSeconds
                )
            )
        } else {
            view.dismiss()
        }
    }
}
