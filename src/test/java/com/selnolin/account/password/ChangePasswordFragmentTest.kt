/*
 * Walks from the app start to the change password screen and changes the password through its
 * three fields. The Account tab's nodes find and click the row, and AccountTestSupport.awaitUntil
 * waits for the navigation. A second ComposeNodes then reads the form. Success is judged by the
 * password stored for the user in the account pool and by the user staying signed in.
 */
package com.selnolin.account.password

import auth.AccountTestSupport
import auth.AccountTestSupport.PASSWORD
import com.selnolin.R
import com.selnolin.account.ComposeNodes
import com.selnolin.application.AppStart
import com.selnolin.application.AppStart.openTab
import com.selnolin.application.AppStart.screen
import com.selnolin.application.AppStartTestRunner
import com.selnolin.application.CLTApplication
import com.selnolin.application.SessionLifecycleBinding
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Changing the signed-in user's password from the app's start (the Account tab's change password
 * row, then the screen's fields and button), against the sign-in stand-in.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class ChangePasswordFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AccountTestSupport.start(app)
        // The user is signed in before launch, so the Account tab shows the change password row.
        AccountTestSupport.signedInUser()
    }

    @Test
    fun theNewPasswordReplacesTheOldOne() {
        SessionLifecycleBinding.install()
        val activity = AppStart.launch()
        activity.openTab(R.id.accountNavigationFragment)
        val account = ComposeNodes { activity.screen.requireView() }
        val row = app.getString(R.string.account_my_change_password)
        account.awaitUntil { row in account.texts() }
        account.click(row)
        // Navigation is done when the current screen is the change password fragment.
        AccountTestSupport.awaitUntil { activity.screen is ChangePasswordFragment }
        val form = ComposeNodes { activity.screen.requireView() }
        val button = app.getString(R.string.change_password_button)
        // The form is ready once its button text is on screen.
        form.awaitUntil { button in form.texts() }

        // PASSWORD is the signed-in user's current password.
        form.type(app.getString(R.string.current_password), PASSWORD)
        form.type(app.getString(R.string.new_password), "Better#456")
        form.type(app.getString(R.string.confirm_new_password), "Better#456")
        form.click(button)
        // Saving finishes asynchronously, so the test waits for the stored password to change.
        AccountTestSupport.awaitUntil { AccountTestSupport.pool.user("ada@example.com")!!.password == "Better#456" }

        // Changing the password keeps the same user signed in.
        assertEquals("ada@example.com", AccountTestSupport.pool.signedInUsername)
    }
}
