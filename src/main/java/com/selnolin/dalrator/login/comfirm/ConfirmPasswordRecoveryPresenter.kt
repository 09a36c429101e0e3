/*
 * Presents the password recovery confirmation. start shows the email from provider, and
 * resendEmail requests another reset on the io scheduler, with the result observed on main. The
 * request is kept in subscription so stop can dispose it. Success changes nothing on screen, and a
 * failure is logged and shown as an error.
 */
package com.selnolin.dalrator.login.comfirm

import app.user.domain.RequestPasswordResetUseCase
import app.ui.helpers.observeOnMainCompletable
import app.login.PasswordRecoveryConfirmView
import app.login.PasswordRecoveryPresenter
import app.login.PasswordRecoveryView
import io.reactivex.disposables.Disposable
import threading.subscribeOnIo
import timber.log.Timber

class ConfirmPasswordRecoveryPresenter(private val provider: PasswordRecoveryConfirmView,
                                       private val view: PasswordRecoveryView,
                                       private val recoverPassword: RequestPasswordResetUseCase) : PasswordRecoveryPresenter {

    // region Properties

    private var subscription: Disposable? = null

    // endregion

    // region Abstract Actions

    override fun stop() {
        subscription?.dispose()
    }

    override fun start() {
        view.showEmail(provider.getEmail())
    }

    override fun resendEmail(email: String) {
        // The email argument is what is sent, not the one provider gave in start.
        subscription = recoverPassword.requestPasswordReset(email)
            .subscribeOnIo()
            .observeOnMainCompletable()
            .subscribe({}, ::onRecoverPasswordFailed)
    }

    // endregion

    // region Actions

    private fun onRecoverPasswordFailed(error: Throwable) {
        // Logs the error before showing it.
        Timber.e(error)
        view.showError()
    }

    // endregion

}
