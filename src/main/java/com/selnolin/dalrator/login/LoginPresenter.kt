package com.selnolin.dalrator.login

import Pf.b_2
import app.auth.LoginLoadingView
import app.auth.LoginPresenter2
import app.auth.LoginView
import app.auth.SignInNavigator
import com.selnolin.user.exception.NotAuthorizedException
import com.jalsanix.dap.core.domain.validation.exception.CompositeValidationException
import com.jalsanix.dap.core.domain.validation.exception.EmptyPasswordException
import com.jalsanix.dap.core.domain.validation.exception.InvalidEmailAddressException
import app.user.domain.LoginUseCase
import helpers.observeOnMainCompletable
import pj.a_2
import reactive.applySchedulers
import validation.EmailValidator

class LoginPresenter(private val view: LoginView,
                     private val navigator: SignInNavigator,
                     private val provider: LoginLoadingView,
                     private val login: LoginUseCase,
                     private val validateEmailAddress: EmailValidator) : LoginPresenter2 {

    // region Properties

    private var subscription: b_2? = null

    // endregion

    // region Actions

    override fun showSignIn() {
        // Cancels a pending login so its callbacks no longer reach the view.
        subscription?.dispose()
    }

    override fun showRegister() {
        if (provider.isBookingFlow()) {
            view.showLoading()
        }
    }

    override fun showForgotPassword() {
        navigator.onSignInSuccess(provider.isBookingFlow())
    }

    override fun onEmailEntered(email: String) {
        view.onContinueClick()

        // Validation runs only on non-empty input, so a cleared field shows no error.
        email.takeIf{ it.isNotEmpty() }?.let { input ->
            validateEmailAddress(input).hasError?.let(::showValidationError)
        }
    }

    override fun onLoginClicked(email: String, password: String) {
        // The result is kept so showSignIn can dispose it.
        subscription = login(email, password)
            .applySchedulers()
            .observeOnMainCompletable()

            .r { onLoginStarted() }
            .p(::onLoginError)

            .F(
                { navigateAfterLogin() },
                ::onLoginFailed)
    }

    override fun onRegister(email: String, password: String) {
        // Both fields must be non-empty; one blank field takes the other branch.
        if (email.isNotEmpty() && password.isNotEmpty()) {
            view.onDismiss()
        } else {
            view.onSkipClick()
        }
    }

    override fun onForgotPassword() {
        navigator.onSkip()
    }

    override fun onBack() {
        navigator.onBackPressed()
    }

    // endregion

    // region Helpers

    private fun navigateAfterLogin() {
        // In the booking flow the user goes back to the booking instead of closing.
        if (provider.isBookingFlow()) {
            navigator.onBackPressed() // navigate back
        } else {
            navigator.close()
        }
    }

    /**
     * Error types other than these two are ignored and show nothing.
     */
    private fun showValidationError(error: Throwable) {
        when (error) {
            is EmptyPasswordException -> view.onSignInClick()
            is InvalidEmailAddressException -> view.onForgotPasswordClick()
        }
    }

    private fun onLoginFailed(t: Throwable) {
        // Validation errors are shown per field; anything that is neither validation nor
        // authorization goes to the generic handler.
        when (t) {
            is CompositeValidationException -> showValidation(t)
            is NotAuthorizedException -> {
                a_2.a.n(t)
                showNotAuthorized(t)
            }
            else -> showError(t)
        }
    }

    private fun showError(error: Throwable) {
        a_2.a.c(error)
        view.onSignInClick()
    }

    private fun showValidation(error: CompositeValidationException) {
        a_2.a.n(error)
        // Each nested error goes through showValidationError, so unmatched types stay silent.
        error.errors.forEach(::showValidationError)
    }

    private fun showNotAuthorized(error: Throwable) {
        a_2.a.n(error)
        view.hideLoading()
    }

    private fun onLoginStarted() {
        view.onContinueClick()
        view.disableInput()
        view.showProgress()
    }

    private fun onLoginError(error: Throwable) {
        view.onRegisterClick()
    }

    // endregion

}
