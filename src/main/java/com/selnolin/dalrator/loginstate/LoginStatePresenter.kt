/*
 * Shows a view the user's login state while started, but only while the login prompt applies. The
 * prompt flag comes from the ongoing-booking stream for logged-in users and drives switchMap,
 * which swaps in or drops the login-state subscription as the flag changes. Work subscribes on IO
 * and results reach the view on the main thread, while onStart adds the subscription and onStop
 * clears it.
 */
package com.selnolin.dalrator.loginstate

import parking.booking.ObserveOngoingBookingUseCase
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import account.LoginState
import account.LoginState.LoggedIn
import account.LoginState.LoggedOut
import loginstatemvp.LoginStateNavigator
import loginstatemvp.LoginStatePresenterContract
import loginstatemvp.LoginStateProvider
import loginstatemvp.LoginStateTracker
import loginstatemvp.LoginStateView
import result.ResultWrapper
import result.ResultWrapper.Value
import schedulers.observeOnMain
import threading.subscribeOnIo
import timber.log.Timber
import app.user.domain.LogoutUseCase
import app.user.domain.UserStateObserver

internal class LoginStatePresenter(
    private val view: LoginStateView,
    private val navigator: LoginStateNavigator,
    private val tracker: LoginStateTracker,
    private val observeLoginState: UserStateObserver,
    private val logOut: LogoutUseCase,
    private val provider: LoginStateProvider,
    private val observeOngoingBooking: ObserveOngoingBookingUseCase
) : LoginStatePresenterContract {
    /**
     * Cleared rather than disposed in onStop, so the same container can take the new subscription
     * made by the next onStart.
     */
    private var disposables = CompositeDisposable()

    // Logged-out users always see the prompt; logged-in users only while they have no original booking.
    private fun shouldShowLoginPrompt(): Observable<Boolean> = Observable.defer {
        // Inside defer, the logged-in check runs at each subscription, so every onStart reads the
        // current state.
        if (provider.isLoggedIn()) {
            observeOngoingBooking.observeOngoingBooking()
                .map { it.hasOriginalBooking.not() }
        } else Observable.just(true)
    }

    private fun handleState(newState: LoginState) {
        when (newState) {
            is LoggedIn -> view.showLoggedIn()
            is LoggedOut -> view.showLoggedOut()
        }
    }

    /**
     * When a result has no value, the subscriber shows the view's error; stream failures are only
     * logged through Timber.
     */
    private fun startObserving() {
        // switchMap disposes the earlier inner stream. Each new prompt flag replaces the login-state
        // stream rather than adding another one.
        shouldShowLoginPrompt()
            .switchMap { shouldShow ->
                if (shouldShow) {
                    observeLoginState.userStateFlowable()
                        .map(::Value)
                } else Observable.just(ResultWrapper.Empty)
            }
            .subscribeOnIo()
            .observeOnMain()
            .subscribe(
                { result ->
                    result.value?.let { state ->
                        handleState(state)
                    } ?: view.showError()
                },
                Timber::e
            ).addTo(disposables)
    }

    override fun onStop() {
        disposables.clear()
    }

    override fun onStart() {
        // Each call adds one subscription, and only onStop removes them.
        startObserving()
    }
}
