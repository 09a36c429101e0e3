package com.selnolin.account.password

import androidx.lifecycle.ViewModelProvider
import auth.AccountScreen
import auth.AccountTestApplication
import auth.AccountTestSupport
import auth.AccountTestSupport.PASSWORD
import com.selnolin.R
import com.selnolin.dalrator.account.password.ChangePasswordViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Changing the signed-in user's password on the change password screen, injected by the app's
 * graph, against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountTestApplication::class)
class ChangePasswordFragmentTest {

    @Before
    fun setUp() {
        AccountTestSupport.start(RuntimeEnvironment.getApplication())
        AccountTestSupport.signedInUser()
    }

    @Test
    fun theNewPasswordReplacesTheOldOne() {
        val screen = AccountScreen.open(R.id.changePasswordFragment)
        val fragment = screen.fragment as ChangePasswordFragment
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
