/*
 * Shows the confirmation screen that follows a password-recovery request. The email to confirm
 * comes from the navigation arguments through getEmail, and the presenter is started and stopped
 * with the fragment's start and stop. When the presenter calls showEmail, the description text is
 * filled in and the resend button is wired to that address.
 */
package com.selnolin.login.passwordrecovery.confirm

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.databinding.FragmentConfirmPasswordRecoveryBinding
import app.login.PasswordRecoveryConfirmView
import app.login.PasswordRecoveryPresenter
import app.login.PasswordRecoveryView
import app.recovery2.ConfirmPasswordRecoveryFragmentArgs
import ui.extensions.showSnackbarRes

class ConfirmPasswordRecoveryFragment : BaseFragment(R.layout.fragment_confirm_password_recovery),
    PasswordRecoveryConfirmView, PasswordRecoveryView {

    private val navArgs: ConfirmPasswordRecoveryFragmentArgs by navArgs()
    private val ui by viewBinding<FragmentConfirmPasswordRecoveryBinding>(CreateMethod.BIND)

    @javax.inject.Inject
    lateinit var presenter: PasswordRecoveryPresenter

    override fun showError() {
        ui.coordinatorLayout.showSnackbarRes(R.string.something_went_wrong)
    }

    /**
     * Taken directly from the navigation arguments; this screen offers no way to edit it.
     */
    override fun getEmail(): String = navArgs.email

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
    }

    /**
     * The click listener is set here rather than in onViewCreated, so the confirm button does
     * nothing until showEmail runs; each call replaces the previous listener with one that resends
     * to the email just given.
     */
    override fun showEmail(email: String) {
        with(ui) {
            titleText.text = getString(R.string.password_recovery_confirm_description, email)
            confirmButton.setOnClickListener { presenter.resendEmail(email) }
        }
    }
}
