/*
 * Signs in the way a user does from the app's start. setUp starts the account server, adds one
 * user, launches, opens the Account tab, taps Sign in on the composed screen, waits for
 * LoginFragment and keeps its binding. signIn fills the form and waits until the screen has either
 * left login or made the button clickable again, which covers both success and refusal. The tests
 * check which user the server signed in and where navigation ended.
 */
package com.selnolin.login

import android.os.Looper
import androidx.databinding.DataBindingUtil
import auth.AccountTestSupport
import auth.AccountTestSupport.PASSWORD
import com.selnolin.R
import com.selnolin.account.ComposeNodes
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStart.texts
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.application.SessionLifecycleBinding
import com.selnolin.databinding.FragmentLoginBinding
import com.selnolin.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Signing in as the user does from the app's start: the Account tab's Sign in, then the login
 * screen, against the sign-in stand-in.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class LoginFragmentTest {

    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private lateinit var ui: FragmentLoginBinding

    @Before
    fun setUp() {
        AccountTestSupport.start(app)
        // The user is added before launch, so the server knows the account when the form is sent.
        AccountTestSupport.pool.addUser("ada@example.com", PASSWORD, mapOf("given_name" to "Ada"))
        SessionLifecycleBinding.install()
        activity = AppStart.launch()
        activity.openTab(R.id.accountNavigationFragment)
        ComposeNodes { activity.screen.requireView() }.click(app.getString(R.string.loyalty_guest_account_sign_in_button))
        AccountTestSupport.awaitUntil { activity.screen is LoginFragment }
        ui = DataBindingUtil.getBinding(activity.screen.requireView())!!
    }

    private fun signIn(password: String) {
        ui.usernameInput.setText("ada@example.com")
        ui.passwordInput.setText(password)
        // The button must be enabled with both fields filled before the click.
        assertTrue(ui.loadingButton.isEnabled)
        ui.loadingButton.performClick()
        // A clickable button on a screen still showing login means the request finished without
        // success.
        AccountTestSupport.awaitUntil { activity.screen !is LoginFragment || ui.loadingButton.isClickable }
    }

    @Test
    fun aMemberSignsInAndReturnsToTheAccount() {
        signIn(PASSWORD)

        assertEquals("ada@example.com", AccountTestSupport.pool.signedInUsername)
        // A successful sign-in navigates to the account overview.
        assertEquals(R.id.overviewFragment, activity.getNavController().currentDestination?.id)
    }

    @Test
    fun aWrongPasswordIsRefused() {
        signIn("Wrong#123")

        assertNull(AccountTestSupport.pool.signedInUsername)
        assertTrue(activity.screen is LoginFragment)
        // Idling the main looper lets the error message be posted before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        // The refusal text is searched for among all views of the window, not only in the form.
        assertTrue(app.getString(R.string.login_screen_no_email) in texts(ui.root.rootView))
    }
}
