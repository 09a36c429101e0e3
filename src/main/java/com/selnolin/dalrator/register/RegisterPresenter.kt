/*
 * Drives the registration screen by turning view events into validation, view updates, navigation
 * and a registration request. Every handler reads the current form from the UI state provider
 * instead of keeping a copy. Field errors come from the form validator, while form validity comes
 * from terms acceptance. Registration runs on the IO scheduler and reports back on the main
 * thread. Its subscription is kept in one field so that stop can dispose it.
 */
package com.selnolin.dalrator.register

import app.register.RegisterForm
import app.register.RegisterFormValidator
import app.register.RegisterFormView
import app.register.RegisterNavigator
import app.register.RegisterUiState
import app.ui.helpers.observeOnMainCompletable
import app.user.domain.RegisterUseCase
import threading.subscribeOnIo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.Disposable
import timber.log.Timber

class RegisterPresenter(
        private val view: RegisterView,
        private val registerFormValidator: RegisterFormValidator,
        private val navigator: RegisterNavigator,
        private val provider: RegisterUiState,
        private val register: RegisterUseCase
): RegisterFormView {

    /**
     * Holds the running registration so that stop can dispose it and cancel the request.
     */
    private var disposable: Disposable? = null

    /**
     * Disposing cancels a running registration, so its completion navigation does not fire; before
     * any registration the null-safe call does nothing.
     */
    override fun stop() {
        disposable?.dispose()
    }

    override fun onPrivacyNoticeClicked() {
        navigator.openPage(PRIVACY_NOTICE)
    }

    /**
     * For example, an invalid email with terms accepted gives false and true. No request is sent,
     * but the email error and the valid-form state are both shown.
     */
    override fun onRegisterClicked() {
        val userDetails = provider.form
        // Non-short-circuit so that both checks update the view
        val isFormValid = validateForm(userDetails) and applyFormValidity()

        if (isFormValid) {
            registerAccount(userDetails)
        }
    }

    override fun onTermsToggled() {
        applyFormValidity()
        updateSubmitButton()
    }

    override fun onTermsClicked() {
        navigator.openPage(TERMS_AND_CONDITIONS)
    }

    /**
     * Only the changed field's error is shown or cleared, but the button state is recomputed from
     * the whole form.
     */
    override fun onFieldChanged(registerFormField: RegisterFormField) {
        val result = registerFormValidator.validateField(registerFormField, provider.form)

        if (result.valid)
            view.clearFieldError(registerFormField)
        else
            view.showFieldError(registerFormField, result.error)

        updateSubmitButton()
    }

    /**
     * The button is enabled only when the validator finds no invalid fields and the terms are
     * accepted; any other combination disables it.
     */
    private fun updateSubmitButton() {
        val form = provider.form
        val isFormValid = registerFormValidator.findInvalidFields(form).isEmpty()
        val isTermsAccepted = form.termsAndConditionsAccepted

        if (isFormValid && isTermsAccepted) {
            view.enableRegisterButton()
        } else {
            view.disableRegisterButton()
        }
    }

    private fun registerAccount(registerForm: RegisterForm) {
        // Loading is shown on subscribe and hidden in doFinally after either outcome. An error
        // shows the registration message and is then logged. Success passes the email and
        // booking-flow flag to the navigator.
        disposable = register
            .register(
                registerForm.toPersonalDetails(),
                registerForm.password
            )
            .subscribeOnIo()
            .observeOnMainCompletable()
            .doOnSubscribe { view.showLoading() }
            .doFinally { view.hideLoading() }
            .doOnError { view.showRegistrationError() }
            .subscribeBy(
                onComplete = { navigator.onRegistered(registerForm.email, provider.isBookingFlow()) },
                onError = Timber.Forest::e
            )
    }

    /**
     * Each invalid field gets an error with no specific cause, and the method returns true only
     * for an empty result.
     */
    private fun validateForm(form: RegisterForm): Boolean {
        val invalidFields = registerFormValidator.findInvalidFields(form)

        for (field in invalidFields) {
            view.showFieldError(field)
        }

        return invalidFields.isEmpty()
    }

    /**
     * Validity here depends only on terms acceptance, not on field contents.
     */
    private fun applyFormValidity(): Boolean {
        val form = provider.form
        val isValid = form.termsAndConditionsAccepted

        if (isValid) {
            view.showFormValid()
        }
        else {
            view.showFormInvalid()
        }

        return isValid
    }

    private companion object {
        private const val PRIVACY_NOTICE = "privacy-notice"
        private const val TERMS_AND_CONDITIONS = "terms-and-conditions"
    }
}
