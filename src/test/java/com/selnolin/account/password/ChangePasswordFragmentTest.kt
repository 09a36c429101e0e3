package com.selnolin.account.password

import androidx.lifecycle.ViewModelProvider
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
import com.selnolin.dalrator.account.password.ChangePasswordViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Changing the signed-in user's password from the app's start (the Account tab's change password
 * row), against the sign-in stand-in.
 */
@RunWith(AppStartTestRunner::class)
@Config(application = CLTApplication::class)
class ChangePasswordFragmentTest {

    @Before
    fun setUp() {
        AccountTestSupport.start(RuntimeEnvironment.getApplication())
        AccountTestSupport.signedInUser()
    }

    @Test
    fun theNewPasswordReplacesTheOldOne() {
        SessionLifecycleBinding.install()
        val activity = AppStart.launch()
        activity.openTab(R.id.accountNavigationFragment)
        val account = ComposeNodes { activity.screen.requireView() }
        val row = RuntimeEnvironment.getApplication().getString(R.string.account_my_change_password)
        account.awaitUntil { row in account.texts() }
        account.click(row)
        AccountTestSupport.awaitUntil { activity.screen is ChangePasswordFragment }
        val fragment = activity.screen as ChangePasswordFragment
        // the screen's own view model (the one its composable takes from the fragment)
        val model = ViewModelProvider(fragment, fragment.viewModelFactory)[ChangePasswordViewModel::class.java]
        val form = model.state.value.form
        form.currentPassword.setValue(PASSWORD)
        form.newPassword.setValue("Better#456")
        form.confirmNewPassword.setValue("Better#456")

        model.onChangePasswordClicked()
        AccountTestSupport.awaitUntil { AccountTestSupport.pool.user("ada@example.com")!!.password == "Better#456" }

        assertEquals("ada@example.com", AccountTestSupport.pool.signedInUsername)
    }
}
