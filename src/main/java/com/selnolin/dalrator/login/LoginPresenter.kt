/*
 * Drives the login screen: it enables the login button only when both fields are filled, checks
 * the email when it is submitted, and runs the login use case on the io scheduler with results
 * observed on main. The subscription from submitLogin is kept so stop can dispose it. The
 * provider's booking flow flag decides whether start shows the forgot password link and where a
 * successful login leads. Failures are sorted by exception type into specific view errors.
 */
package com.selnolin.dalrator.login

import app.auth.LoginLoadingView
import app.auth.LoginPresenter2
import app.auth.LoginView
import app.auth.SignInNavigator
import com.selnolin.user.exception.NotAuthorizedException
import com.jalsanix.dap.core.domain.validation.exception.CompositeValidationException
import com.jalsanix.dap.core.domain.validation.exception.EmptyPasswordException
import com.jalsanix.dap.core.domain.validation.exception.InvalidEmailAddressException
import app.user.domain.LoginUseCase
import app.ui.helpers.observeOnMainCompletable
import io.reactivex.disposables.Disposable
import threading.subscribeOnIo
import timber.log.Timber
import validation.EmailValidator

class LoginPresenter(private val view: LoginView,
                     private val navigator: SignInNavigator,
                     private val provider: LoginLoadingView,
                     private val login: LoginUseCase,
                     private val validateEmailAddress: EmailValidator) : LoginPresenter2 {

    // region Properties

    private var subscription: Disposable? = null

    // endregion

    // region Actions

    override fun stop() {
        subscription?.dispose()
    }

    override fun start() {
        // Outside the booking flow start does nothing.
        if (provider.isBookingFlow()) {
            view.showForgotPasswordLink()
        }
    }

    override fun createAccount() {
        // Forwards the booking flow flag to the register navigation.
        navigator.navigateToRegister(provider.isBookingFlow())
    }

    override fun onEmailSubmitted(email: String) {
        // The old error is cleared first, so an empty email ends with no error shown.
        view.clearEmailError()

        // An empty string skips validation, and only a non-null error from the validator reaches
        // the view.
        email.takeIf{ it.isNotEmpty() }?.let { input ->
            validateEmailAddress.validate(input).error?.let(::showValidationError)
        }
    }

    /**
     * doOnSubscribe clears errors and shows loading. doOnError hides loading before onLoginFailed
     * runs, and the success path navigates without hiding it.
     */
    override fun submitLogin(email: String, password: String) {
        // The result is kept so stop can dispose it.
        subscription = login.login(email, password)
            .subscribeOnIo()
            .observeOnMainCompletable()

            .doOnSubscribe { onLoginStarted() }
            .doOnError(::onLoginError)

            .subscribe(
                { navigateAfterLogin() },
                ::onLoginFailed)
    }

    override fun onCredentialsChanged(email: String, password: String) {
        // Both fields must be non-empty; for example, a filled email with an empty password
        // disables the button.
        if (email.isNotEmpty() && password.isNotEmpty()) {
            view.enableLoginButton()
        } else {
            view.disableLoginButton()
        }
    }

    override fun signInWithProvider() {
        navigator.navigateToRegisterDefault()
    }

    override fun continueAsGuest() {
        navigator.navigateToParkingAvailability()
    }

    // endregion

    // region Helpers

    private fun navigateAfterLogin() {
        // In the booking flow the user goes to parking availability; otherwise the screen closes.
        if (provider.isBookingFlow()) {
            navigator.navigateToParkingAvailability() // navigate back
        } else {
            navigator.close()
        }
    }

    private fun showValidationError(error: Throwable) {
        // Only these two types change the view; any other throwable is ignored here.
        when (error) {
            is EmptyPasswordException -> view.showSomething()
            is InvalidEmailAddressException -> view.showEmailError()
        }
    }

    private fun onLoginFailed(t: Throwable) {
        // A composite error is split into its parts, not authorized shows the empty error, and
        // anything else is logged as an error and shown generically.
        when (t) {
            is CompositeValidationException -> showValidation(t)
            is NotAuthorizedException -> {
                Timber.w(t)
                showNotAuthorized(t)
            }
            else -> showError(t)
        }
    }

    private fun showError(error: Throwable) {
        Timber.e(error)
        view.showSomething()
    }

    private fun showValidation(error: CompositeValidationException) {
        Timber.w(error)
        // Each nested error goes through showValidationError, so only email and password types
        // reach the view.
        error.errors.forEach(::showValidationError)
    }

    private fun showNotAuthorized(error: Throwable) {
        Timber.w(error)
        view.showEmptyError()
    }

    private fun onLoginStarted() {
        view.clearEmailError()
        view.clearPasswordError()
        view.showLoading()
    }

    private fun onLoginError(error: Throwable) {
        // Runs for every failure, whatever its type.
        view.hideLoading()
    }

    // endregion

}
