/*
 * Runs a password-reset request and reports its progress and outcome to the view and the
 * navigator. The use case's Completable passes through the subscribeOnIo and
 * observeOnMainCompletable helpers. Loading is shown on subscribe. On either completion or error,
 * loading is hidden and the view is told the request finished. Success then shows the confirmation
 * for the email. Failure is reported and mapped to a view error.
 */
package app.recovery

import io.reactivex.disposables.Disposable
import app.user.domain.RequestPasswordResetUseCase
import app.ui.helpers.observeOnMainCompletable
import com.jalsanix.dap.core.domain.validation.exception.InvalidEmailAddressException
import threading.subscribeOnIo
import io.reactivex.rxkotlin.subscribeBy
import logging.ErrorReporter

class RecoverPasswordPresenterImpl(
    private val view: RecoverPasswordView,
    private val navigator: RecoverPasswordNavigator,
    private val recoverPassword: RequestPasswordResetUseCase
) : RecoverPasswordPresenter {

    /**
     * Holds the latest subscription; each recoverPassword call replaces it.
     */
    private var disposable: Disposable? = null

    override fun recoverPassword(email: String) {
        disposable = recoverPassword.requestPasswordReset(email)
            .subscribeOnIo()
            .observeOnMainCompletable()
            .doOnSubscribe { view.showLoading() }
            .doOnEvent { view.hideLoading(); view.onRequestFinished() }
            .subscribeBy(onError = { onRecoverPasswordError(it) },
                onComplete = { navigator.showConfirmation(email) })
    }

    /**
     * Every error is reported first; only InvalidEmailAddressException gets the invalid-email
     * message, and any other error gets the generic one.
     */
    private fun onRecoverPasswordError(error: Throwable) {
        ErrorReporter.reportError(error)
        if (error is InvalidEmailAddressException) {
            view.showInvalidEmailError()
        } else {
            view.showGenericError()
        }
    }
}
