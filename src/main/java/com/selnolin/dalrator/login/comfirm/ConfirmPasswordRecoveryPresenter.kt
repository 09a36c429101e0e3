package com.selnolin.dalrator.login.comfirm

import Pf.b_2
import app.user.domain.RequestPasswordResetUseCase
import helpers.observeOnMainCompletable
import app.login.PasswordRecoveryConfirmView
import app.login.PasswordRecoveryPresenter
import app.login.PasswordRecoveryView
import pj.a_2
import reactive.applySchedulers

class ConfirmPasswordRecoveryPresenter(private val provider: PasswordRecoveryConfirmView,
                                       private val view: PasswordRecoveryView,
                                       private val recoverPassword: RequestPasswordResetUseCase) : PasswordRecoveryPresenter {

    // region Properties

    private var subscription: b_2? = null

    // endregion

    // region Abstract Actions

    override fun onClear() {
        // Disposing stops a pending resend from calling back into a cleared view.
        subscription?.dispose()
    }

    override fun onSubmit() {
        view.submitEmail(provider.getEmail())
    }

    override fun onResendEmailClicked(email: String) {
        // Success does nothing; only failure changes the view.
        subscription = recoverPassword(email)
            .applySchedulers()
            .observeOnMainCompletable()
            .F({}, ::onRecoverPasswordFailed)
    }

    // endregion

    // region Actions

    private fun onRecoverPasswordFailed(error: Throwable) {
        // Logs the error before clearing the form.
        a_2.a.c(error)
        view.clearForm()
    }

    // endregion

}
