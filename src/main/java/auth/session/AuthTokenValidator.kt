package auth.session

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.user.domain.EnsureLoggedOutUseCase
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import logging.ErrorReporter
import app.ui.helpers.observeOnMainCompletable
import threading.subscribeOnIo

/**
 * Validates the authentication tokens through the lifecycle.
 *
 * @param validateAuthTokens Use case that validates the current auth tokens.
 */
class AuthTokenValidator(
    private val validateAuthTokens: EnsureLoggedOutUseCase
) : DefaultLifecycleObserver {

    /** Current token validation subscription. */
    private var disposable: Disposable? = null

    /** Validates the current auth tokens. */
    override fun onStart(owner: LifecycleOwner) {
        // Each start replaces the previous subscription, and onStop disposes it, so one validation
        // is tied to each foreground period. The info log fires once per subscription.
        disposable = validateAuthTokens.ensureLoggedOut()
            .subscribeOnIo()
            .observeOnMainCompletable()
            .doOnSubscribe { ErrorReporter.info("Validating auth tokens") }
            .subscribeBy(
                onError = { ErrorReporter.error("Failed to validate auth tokens", error = it) },
                onComplete = { ErrorReporter.info("Finished validating auth tokens") }
            )
    }

    /** Cancels token validation subscription. */
    override fun onStop(owner: LifecycleOwner) {
        // This is null until the first onStart. Disposing a subscription that has already
        // completed has no effect.
        disposable?.dispose()
        super.onStop(owner)
    }

}
