/*
 * Runs the login screen as a passive view for the injected presenter, which receives credential
 * edits, submit actions and link taps, and answers through the LoginView and LoginLoadingView
 * callbacks to show errors, toggle the login button and switch the loading state. The presenter is
 * started in onStart and stopped in onStop, so its active period sits inside the fragment's
 * started state. Email and password are not stored in the fragment; they are read fresh from the
 * input fields each time they are needed. Navigation arguments decide whether this is the booking
 * flow and which toolbar theme is used.
 */
package com.selnolin.login

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.auth.LoginLoadingView
import app.auth.LoginPresenter2
import app.auth.LoginTracker
import app.auth.LoginView
import app.ui.helpers.hideKeyboard
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.analytics.UserPropertyHandler
import com.selnolin.databinding.FragmentLoginBinding
import insets.applyTheme
import ui.extensions2.applyInsets
import javax.inject.Inject
import app.login.navigation.LoginFragmentArgs
import textinput.onTextChanged
import viewextensions.applyLinkStyle
import viewextensions.setOnSubmitListener
import ui.extensions.showSnackbar

class LoginFragment : BaseFragment(R.layout.fragment_login), LoginView, LoginLoadingView {

    private val navArgs: LoginFragmentArgs by navArgs()
    private val ui by viewBinding<FragmentLoginBinding>(CreateMethod.BIND)
    /**
     * Both names lead to the same view-binding object, which is bound to the fragment's view.
     */
    private val binding get() = ui

    /**
     * Null field text becomes an empty string, so the presenter always gets a non-null value;
     * whitespace is passed through untrimmed.
     */
    private val email get() = binding.usernameInput.text?.toString().orEmpty()
    private val password get() = binding.passwordInput.text?.toString().orEmpty()

    @Inject
    lateinit var presenter: LoginPresenter2

    @Inject
    lateinit var tracker: LoginTracker

    @Inject
    lateinit var userPropertyHandler: UserPropertyHandler

    override fun showEmailError() {
        binding.usernameLayout.error = getString(R.string.login_screen_valid_email)
    }

    override fun clearEmailError() {
        binding.usernameLayout.error = null
    }

    override fun clearPasswordError() {
        binding.passwordLayout.error = null
    }

    /**
     * Read from the navigation arguments on each call rather than cached.
     */
    override fun isBookingFlow(): Boolean = navArgs.isBookingFlow

    override fun showForgotPasswordLink() {
        binding.signInLink.isVisible = true
    }

    override fun disableLoginButton() {
        binding.loadingButton.isEnabled = false
    }

    override fun enableLoginButton() {
        binding.loadingButton.isEnabled = true
    }

    /**
     * A single space as error text puts both layouts into their error state without a visible
     * message under either field; the snackbar carries the actual text.
     */
    override fun showEmptyError() {
        with(binding) {
            coordinatorLayout.showSnackbar(getString(R.string.login_screen_no_email))
            usernameLayout.error = " "
            passwordLayout.error = " "
        }
    }

    override fun showSomething() {
        with(binding) {
            coordinatorLayout.showSnackbar(getString(R.string.login_screen_something_happened))
        }
    }

    override fun hideLoading() {
        with(binding) {
            loadingButton.setLoading(value = false)
            setButtonsEnabled(enabled = true)
        }
    }

    /**
     * The input layouts are disabled along with the button's loading state, so credentials can't
     * be edited while a request runs; hideLoading reverses both.
     */
    override fun showLoading() {
        with(binding) {
            loadingButton.setLoading(value = true)
            setButtonsEnabled(enabled = false)
        }
    }

    /**
     * Only the two text layouts are toggled; the login button's own enabled state is left to
     * enableLoginButton and disableLoginButton.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        with(binding) {
            usernameLayout.isEnabled = enabled
            passwordLayout.isEnabled = enabled
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    /**
     * The presenter is stopped before super.onStop, mirroring onStart, where it starts after
     * super.onStart.
     */
    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            appBarLayout.background = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(
                    requireContext().getColor(R.color.primary_blue),
                    requireContext().getColor(R.color.electricity)
                )
            )
            // The overlay flag from the navigation arguments selects the toolbar theme.
            toolbar.applyTheme(navArgs.isOverlay)

            // Top and bottom system insets are applied to the scroll view, plus the default margin
            // as extra bottom spacing.
            scrollView.applyInsets(
                topInsets = true,
                bottomInsets = true,
                bottomSpacing = resources.getDimensionPixelSize(R.dimen.default_margin)
                    .toFloat()
            )
        }
        // Listeners and text watchers are attached only once the view exists; the button label is
        // then set from code.
        bindClickListeners()
        setupTextWatchers()
        setupTitle()
        binding.loadingButton.text = getString(R.string.log_in)
    }

    private fun bindClickListeners() {
        with(binding) {
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

            loadingButton.setOnClickListener {
                // The current field values are read at tap time, not when the view was created.
                presenter.submitLogin(email = email, password = password)
                activity?.hideKeyboard()
            }
            createAccountLink.applyLinkStyle()
            createAccountLink.setOnClickListener {
                tracker.trackRegisterTap()
                presenter.createAccount()
                activity?.hideKeyboard()
            }
            forgotPasswordLink.setOnClickListener {
                tracker.trackForgotPasswordTap()
                presenter.signInWithProvider()
                activity?.hideKeyboard()
            }
            signInLink.applyLinkStyle()
            signInLink.setOnClickListener {
                presenter.continueAsGuest()
            }
        }
    }

    private fun setupTitle() {
        with(binding) {
            collapsingToolbar.title = getString(R.string.title_log_in)
            passwordLabel.text = getString(R.string.title_log_in)
            // If the fragment has no context, a null typeface is passed.
            collapsingToolbar.setCollapsedTitleTypeface(
                context?.let { ResourcesCompat.getFont(it, R.font.hk_grotesk_bold) }
            )
            collapsingToolbar.setExpandedTitleTypeface(context?.let { ResourcesCompat.getFont(it, R.font.hk_grotesk_bold) })
        }
    }

    private fun setupTextWatchers() {
        // One lambda serves both fields and ignores the changed string, rereading both inputs
        // instead, so the presenter always gets the full pair; typing "a" into email with an empty
        // password calls onCredentialsChanged("a", "").
        val onChanged = { _: String ->
            presenter.onCredentialsChanged(email = email, password = password)
        }
        with(binding) {
            usernameInput.onTextChanged(onChanged)
            passwordInput.onTextChanged(onChanged)

            // The keyboard submit action on the email field hands only the email to the presenter.
            usernameInput.setOnSubmitListener {
                presenter.onEmailSubmitted(email)
            }

            passwordLayout.typeface = Typeface.DEFAULT
        }
    }
}
