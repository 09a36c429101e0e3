/*
 * Password recovery screen driven by RecoverPasswordPresenter. The fragment only reads the typed
 * address and passes it on when the button is pressed. The presenter answers through the
 * RecoverPasswordView methods, which show loading, a field or snackbar error, or the end of the
 * request. The field is locked while a request runs.
 */
package com.selnolin.login.passwordrecovery

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.getSystemService
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import app.recovery.RecoverPasswordPresenter
import app.recovery.RecoverPasswordView
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.selnolin.R
import com.selnolin.databinding.FragmentPasswordRecoveryBinding
import javax.inject.Inject

/**
 * Asks for the e-mail address of the account whose password is forgotten and requests the reset
 * mail; on success the presenter's navigator shows where it went.
 */
class PasswordRecoveryFragment : BaseFragment(R.layout.fragment_password_recovery), RecoverPasswordView {

    /**
     * Binds to the view the base fragment already inflated from the layout passed to its
     * constructor, instead of inflating a second one.
     */
    private val ui by viewBinding<FragmentPasswordRecoveryBinding>(CreateMethod.BIND)

    @Inject
    lateinit var presenter: RecoverPasswordPresenter

    /**
     * Read fresh on each access. A null Editable gives an empty string and surrounding spaces are
     * dropped, so input made only of spaces counts as empty.
     */
    private val email get() = ui.editText.text?.toString().orEmpty().trim()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(ui) {
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
            titleText.setText(R.string.password_recovery_title)
            subtitleText.setText(R.string.password_recovery_description)
            inputLayout.hint = getString(R.string.password_recovery_email_hint)
            loadingButton.setText(R.string.password_recovery_send)
            // Starts disabled because doAfterTextChanged fires only after an edit, and an
            // untouched empty field would otherwise leave the button enabled.
            loadingButton.isEnabled = false
            // An edit clears the last error; the button waits for an address
            editText.doAfterTextChanged {
                inputLayout.error = null
                loadingButton.isEnabled = email.isNotEmpty()
            }
            // The address is read at click time; checking its format is left to the presenter,
            // which answers with showInvalidEmailError.
            loadingButton.setOnClickListener { presenter.recoverPassword(email) }
        }
    }

    override fun showInvalidEmailError() {
        // Stays on the field until the next edit clears it in the text listener.
        ui.inputLayout.error = getString(R.string.login_screen_valid_email)
    }

    override fun showGenericError() {
        Snackbar.make(ui.constraintLayout, R.string.something_went_wrong, Snackbar.LENGTH_LONG).show()
    }

    override fun showLoading() {
        ui.loadingButton.setLoading(true)
        // Locking the input keeps the address from changing while its request runs; hideLoading
        // unlocks it.
        ui.inputLayout.isEnabled = false
    }

    override fun hideLoading() {
        ui.loadingButton.setLoading(false)
        ui.inputLayout.isEnabled = true
    }

    override fun onRequestFinished() {
        // Closes the keyboard for the field's window; when getSystemService returns null, nothing
        // happens.
        requireContext().getSystemService<InputMethodManager>()
            ?.hideSoftInputFromWindow(ui.editText.windowToken, 0)
    }
}
