/*
 * Drives the app from launch to the password recovery screen, then checks that submitting an
 * address makes the account pool record a reset code and opens a confirmation screen that names
 * the address. setUp has to run its steps in order. The pool is started and given the user before
 * the activity launches, and each tap waits until the previous screen is current. `activity` and
 * `ui` are only usable once setUp has finished.
 */
package com.selnolin.login.passwordrecovery

import android.os.Looper
import androidx.databinding.DataBindingUtil
import auth.AccountTestSupport
import com.selnolin.R
import com.selnolin.account.ComposeNodes
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.application.SessionLifecycleBinding
import com.selnolin.databinding.FragmentConfirmPasswordRecoveryBinding
import com.selnolin.databinding.FragmentLoginBinding
import com.selnolin.databinding.FragmentPasswordRecoveryBinding
import com.selnolin.login.LoginFragment
import com.selnolin.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Recovering a forgotten password from the app's start (the Account tab's Sign in, then the login
 * screen's Forgot password), against the sign-in stand-in.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class PasswordRecoveryFragmentTest {

    private lateinit var activity: MainActivity
    /**
     * Binding of the recovery screen, looked up from its root view after that screen is current;
     * the test types into it and clicks through it.
     */
    private lateinit var ui: FragmentPasswordRecoveryBinding

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AccountTestSupport.start(app)
        AccountTestSupport.pool.addUser("ada@example.com", AccountTestSupport.PASSWORD, mapOf("email" to "ada@example.com"))
        SessionLifecycleBinding.install()
        activity = AppStart.launch()
        activity.openTab(R.id.accountNavigationFragment)
        ComposeNodes { activity.screen.requireView() }.click(app.getString(R.string.loyalty_guest_account_sign_in_button))
        AccountTestSupport.awaitUntil { activity.screen is LoginFragment }
        // getBinding returns null for a view that was not inflated through data binding, so the !!
        // fails at once if the login screen's root is not bound.
        DataBindingUtil.getBinding<FragmentLoginBinding>(activity.screen.requireView())!!.forgotPasswordLink.performClick()
        AccountTestSupport.awaitUntil { activity.screen is PasswordRecoveryFragment }
        ui = DataBindingUtil.getBinding(activity.screen.requireView())!!
    }

    @Test
    fun aResetCodeIsSentAndTheConfirmationNamesTheAddress() {
        ui.editText.setText("ada@example.com")
        ui.loadingButton.performClick()
        // Waits on the nav destination rather than the screen, then idles the main looper so the
        // confirmation fragment's view exists before its binding is read.
        AccountTestSupport.awaitUntil { activity.getNavController().currentDestination?.id == R.id.confirmPasswordRecoveryFragment }
        shadowOf(Looper.getMainLooper()).idle()

        // This is non-null only once the pool holds a RESET_PASSWORD code for the address typed
        // above.
        assertNotNull(AccountTestSupport.pool.lastCode("ada@example.com", "RESET_PASSWORD"))
        val confirm = DataBindingUtil.getBinding<FragmentConfirmPasswordRecoveryBinding>(activity.screen.requireView())!!
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.password_recovery_confirm_description, "ada@example.com"),
            confirm.titleText.text.toString(),
        )
    }
}
