/*
 * Serves as the view side of a presenter pair. It gives the current form through form, forwards
 * every field edit, terms toggle, link tap and register tap to the presenter, and draws what the
 * RegisterView callbacks ask for: field errors, loading, form validity and the register button's
 * state. Analytics calls sit beside each user action.
 */
package com.selnolin.register

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.navargs.RegisterFragmentArgs
import app.register.RegisterAnalytics
import app.register.RegisterForm
import app.register.RegisterFormView
import app.register.RegisterUiState
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.selnolin.R
import com.selnolin.dalrator.register.RegisterFormField
import com.selnolin.dalrator.register.RegisterView
import com.selnolin.databinding.FragmentRegisterBinding
import com.selnolin.user.exception.PasswordTooShortException
import javax.inject.Inject

/**
 * Creates an account: name, e-mail address, password twice and the accepted terms. Each field is
 * checked as it changes and the register button waits for a valid form; a registration in the
 * booking flow goes on with the booking afterwards.
 */
class RegisterFragment : BaseFragment(R.layout.fragment_register), RegisterView, RegisterUiState {

    /**
     * The navigation arguments; only isBookingFlow is read from them.
     */
    private val navArgs: RegisterFragmentArgs by navArgs()
    /**
     * BIND binds to the view the base class inflates from fragment_register; no second view is
     * inflated here.
     */
    private val ui by viewBinding<FragmentRegisterBinding>(CreateMethod.BIND)

    @Inject
    lateinit var presenter: RegisterFormView

    @Inject
    lateinit var tracker: RegisterAnalytics

    /**
     * Built afresh from the widgets on every read, so it always reflects the current input.
     */
    override val form: RegisterForm
        get() = with(ui) {
            // Names and e-mail are trimmed, while passwords are kept as typed, so spaces in them
            // count. Null text becomes an empty string.
            RegisterForm(
                firstName = firstNameInput.text?.toString().orEmpty().trim(),
                lastName = lastNameInput.text?.toString().orEmpty().trim(),
                email = emailInput.text?.toString().orEmpty().trim(),
                password = passwordInput.text?.toString().orEmpty(),
                confirmPassword = confirmPasswordInput.text?.toString().orEmpty(),
                termsAndConditionsAccepted = termsCheckBox.isChecked,
            )
        }

    /**
     * Read from the navigation arguments on each call.
     */
    override fun isBookingFlow(): Boolean = navArgs.isBookingFlow

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackScreenView()
        with(ui) {
            toolbar.setNavigationOnClickListener {
                tracker.trackScreenClose()
                findNavController().navigateUp()
            }
            // Disabled at the start. Only enableRegisterButton turns it back on.
            registerButton.isEnabled = false
            // Each text field reports only its own RegisterFormField after every edit. A layout
            // without an EditText gets no listener.
            fields.forEach { (field, layout) ->
                layout.editText?.doAfterTextChanged { presenter.onFieldChanged(field) }
            }
            // Both listener arguments are ignored. The checked state is available through form.
            termsCheckBox.setOnCheckedChangeListener { _, _ -> presenter.onTermsToggled() }
            termsLink.setOnClickListener {
                // The link name sent to analytics is a companion constant, for example
                // terms-and-conditions.
                tracker.trackLinkTap(TERMS_AND_CONDITIONS)
                presenter.onTermsClicked()
            }
            privacyLink.setOnClickListener {
                tracker.trackLinkTap(PRIVACY_NOTICE)
                presenter.onPrivacyNoticeClicked()
            }
            registerButton.setOnClickListener {
                tracker.trackButtonTap()
                presenter.onRegisterClicked()
            }
        }
    }

    override fun onStop() {
        // presenter.stop runs before super.onStop each time the fragment stops.
        presenter.stop()
        super.onStop()
    }

    /**
     * Pairs each text field with its layout. The list is rebuilt from the binding on every access,
     * and the terms checkbox is not in it.
     */
    private val fields: List<Pair<RegisterFormField, TextInputLayout>>
        get() = with(ui) {
            listOf(
                RegisterFormField.FIRST_NAME to firstNameLayout,
                RegisterFormField.LAST_NAME to lastNameLayout,
                RegisterFormField.EMAIL to emailLayout,
                RegisterFormField.PASSWORD to passwordLayout,
                RegisterFormField.CONFIRM_PASSWORD to confirmPasswordLayout,
            )
        }

    /**
     * first throws NoSuchElementException for a field missing from fields. All five fields handled
     * in showFieldError are listed there.
     */
    private fun layoutOf(field: RegisterFormField) = fields.first { it.first == field }.second

    override fun showLoading() {
        // INVISIBLE keeps the button's space, so the layout does not shift while the progress
        // shows.
        ui.registerButton.visibility = View.INVISIBLE
        ui.registerProgress.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // The progress is GONE while the button is shown, so the two never show together after
        // this call.
        ui.registerProgress.visibility = View.GONE
        ui.registerButton.visibility = View.VISIBLE
    }

    /**
     * A PASSWORD error that is a PasswordTooShortException gets the short-password text. Any other
     * error, or null, gets the general password text.
     */
    override fun showFieldError(field: RegisterFormField, error: Throwable?) {
        val message = getString(
            when (field) {
                RegisterFormField.FIRST_NAME -> R.string.register_first_name_error
                RegisterFormField.LAST_NAME -> R.string.register_last_name_error
                RegisterFormField.EMAIL -> R.string.register_email_error
                RegisterFormField.PASSWORD ->
                    if (error is PasswordTooShortException) R.string.register_password_short_error
                    else R.string.register_password_error
                RegisterFormField.CONFIRM_PASSWORD -> R.string.register_confirm_password_error
            }
        )
        // The message goes on the field's TextInputLayout, and the same text is tracked under the
        // enum constant's name.
        layoutOf(field).error = message
        tracker.trackValidationError(field.name, message)
    }

    override fun clearFieldError(field: RegisterFormField) {
        layoutOf(field).error = null
    }

    override fun showFormValid() {
        // Form validity is shown only on the terms checkbox, and a valid form clears its error.
        ui.termsCheckBox.error = null
    }

    override fun showFormInvalid() {
        // An invalid form puts the accept-terms message on the checkbox, not on the text fields.
        ui.termsCheckBox.error = getString(R.string.register_accept_terms)
    }

    override fun showRegistrationError() {
        // Shown on rootLayout for a long duration, with no action button.
        Snackbar.make(ui.rootLayout, R.string.register_error, Snackbar.LENGTH_LONG).show()
    }

    override fun enableRegisterButton() {
        ui.registerButton.isEnabled = true
    }

    override fun disableRegisterButton() {
        ui.registerButton.isEnabled = false
    }

    private companion object {
        /**
         * Link names passed to trackLinkTap.
         */
        const val PRIVACY_NOTICE = "privacy-notice"
        const val TERMS_AND_CONDITIONS = "terms-and-conditions"
    }
}
