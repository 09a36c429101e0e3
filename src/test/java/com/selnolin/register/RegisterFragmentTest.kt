/*
 * Reaches the register screen through the Account tab and the login screen, then fills in its
 * form. The tests check the register button's enabled state and the field errors. They also check
 * that a sign-up signs the user in and returns to the Account overview, and that an address
 * already in the pool is refused. setUp keeps the screen's nav controller and binding, which the
 * tests read after clicking. runUntil steps the main looper one task at a time, so a check can
 * stop before the next screen is run.
 */
package com.selnolin.register

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import auth.AccountTestSupport
import auth.AccountTestSupport.PASSWORD
import androidx.databinding.DataBindingUtil
import com.selnolin.R
import com.selnolin.account.ComposeNodes
import com.selnolin.account.overview.AccountFragment
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStart.texts
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.application.SessionLifecycleBinding
import com.selnolin.databinding.FragmentLoginBinding
import com.selnolin.databinding.FragmentRegisterBinding
import com.selnolin.login.LoginFragment
import com.selnolin.main.MainActivity
import com.selnolin.register.success.RegisterSuccessFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Registering from the register screen, reached from the app's start (the Account tab's Sign in,
 * then the login screen's Create account), against the sign-in stand-in: a new user is confirmed
 * by the pool at sign-up and signed in.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class RegisterFragmentTest {

    private lateinit var ui: FragmentRegisterBinding
    private lateinit var navController: NavController
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        AccountTestSupport.start(RuntimeEnvironment.getApplication())
        SessionLifecycleBinding.install()
        activity = AppStart.launch()
        activity.openTab(R.id.accountNavigationFragment)
        ComposeNodes { activity.screen.requireView() }
            .click(RuntimeEnvironment.getApplication().getString(R.string.loyalty_guest_account_sign_in_button))
        AccountTestSupport.awaitUntil { activity.screen is LoginFragment }
        DataBindingUtil.getBinding<FragmentLoginBinding>(activity.screen.requireView())!!.createAccountLink.performClick()
        AccountTestSupport.awaitUntil { activity.screen is RegisterFragment }
        val screen = activity.screen
        navController = screen.findNavController()
        ui = DataBindingUtil.getBinding(screen.requireView())!!
    }

    /**
     * The password and confirmation match by default, and passing confirm on its own makes them
     * differ; the terms box is ticked every time.
     */
    private fun fill(email: String, password: String = PASSWORD, confirm: String = password) = with(ui) {
        firstNameInput.setText("Grace")
        lastNameInput.setText("Hopper")
        emailInput.setText(email)
        passwordInput.setText(password)
        confirmPasswordInput.setText(confirm)
        termsCheckBox.isChecked = true
    }

    /** Runs the main looper task by task until [done] (the next screen is not run). */
    private fun runUntil(done: () -> Boolean) {
        // Gives up after ten seconds of wall time with the IllegalStateException that check
        // throws.
        val end = System.currentTimeMillis() + 10_000
        val looper = shadowOf(Looper.getMainLooper())
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            // When no task is due it sleeps 10 ms instead of spinning, which leaves time for work
            // on other threads to post back.
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
    }

    @Test
    fun aNewUserRegistersAndIsSignedIn() {
        fill("grace@example.com")
        assertTrue(ui.registerButton.isEnabled)

        ui.registerButton.performClick()
        // Stops as soon as the destination is the success screen, before that screen's view work
        // is run.
        runUntil { navController.currentDestination?.id == R.id.registerSuccessFragment }

        // given_name and family_name must hold the first and last names typed by fill.
        val user = AccountTestSupport.pool.user("grace@example.com")!!
        assertEquals("Grace", user.attributes["given_name"])
        assertEquals("Hopper", user.attributes["family_name"])
        assertEquals("grace@example.com", AccountTestSupport.pool.signedInUsername)
        AccountTestSupport.awaitUntil { activity.screen is RegisterSuccessFragment }
        assertTrue(activity.screen.requireView().findViewById<TextView>(R.id.registerSuccessMessage).text.contains("grace@example.com"))

        // Continue goes back to where sign-in began: the Account overview, now signed in
        activity.screen.requireView().findViewById<View>(R.id.registerSuccessContinue).performClick()
        AccountTestSupport.awaitUntil { activity.screen is AccountFragment }
        val account = ComposeNodes { activity.screen.requireView() }
        account.awaitUntil { RuntimeEnvironment.getApplication().getString(R.string.account_sign_out) in account.texts() }
    }

    @Test
    fun theButtonWaitsForAValidFormAndTheFieldsSayWhy() {
        // grace@ has no domain and the confirmation differs from PASSWORD, so both fields show
        // errors and the button stays disabled.
        fill("grace@", confirm = "Other#123")

        assertFalse(ui.registerButton.isEnabled)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_email_error), ui.emailLayout.error)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_confirm_password_error), ui.confirmPasswordLayout.error)

        ui.emailInput.setText("grace@example.com")
        ui.confirmPasswordInput.setText(PASSWORD)
        assertNull(ui.emailLayout.error)
        assertTrue(ui.registerButton.isEnabled)

        // Unticking the terms box is enough on its own to disable the button again.
        ui.termsCheckBox.isChecked = false
        assertFalse(ui.registerButton.isEnabled)
    }

    @Test
    fun anAddressAlreadyRegisteredIsRefused() {
        // The existing user has a different password, which must still be unchanged after the
        // attempt.
        AccountTestSupport.pool.addUser("grace@example.com", "Earlier#123", mapOf("given_name" to "G"))
        fill("grace@example.com")

        ui.registerButton.performClick()
        // The request counts as ended once the button shows again and the progress indicator is
        // gone.
        runUntil { ui.registerButton.visibility == View.VISIBLE && ui.registerProgress.visibility == View.GONE }

        assertEquals(R.id.registerFragment, navController.currentDestination?.id)
        assertEquals("Earlier#123", AccountTestSupport.pool.user("grace@example.com")!!.password)
        assertNull(AccountTestSupport.pool.signedInUsername)
        // Idled so that any message posted to the main looper shows before the root view's texts
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(RuntimeEnvironment.getApplication().getString(R.string.register_error) in texts(ui.root.rootView))
    }
}
