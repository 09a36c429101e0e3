package com.selnolin.login.passwordrecovery

import android.os.Looper
import androidx.databinding.DataBindingUtil
import auth.AccountScreen
import auth.AccountTestApplication
import auth.AccountTestSupport
import com.selnolin.R
import com.selnolin.databinding.FragmentConfirmPasswordRecoveryBinding
import com.selnolin.databinding.FragmentPasswordRecoveryBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Recovering a forgotten password from the recovery screen, injected by the app's graph, against
 * the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountTestApplication::class)
class PasswordRecoveryFragmentTest {

    private lateinit var screen: AccountScreen
    private lateinit var ui: FragmentPasswordRecoveryBinding

    @Before
    fun setUp() {
        AccountTestSupport.start(RuntimeEnvironment.getApplication())
        AccountTestSupport.pool.addUser("ada@example.com", AccountTestSupport.PASSWORD, mapOf("email" to "ada@example.com"))
        screen = AccountScreen.open(R.id.passwordRecoveryFragment)
        ui = DataBindingUtil.getBinding(screen.view)!!
    }

    @Test
    fun aResetCodeIsSentAndTheConfirmationNamesTheAddress() {
        ui.editText.setText("ada@example.com")
        ui.loadingButton.performClick()
        AccountTestSupport.awaitUntil { screen.navController.currentDestination?.id == R.id.confirmPasswordRecoveryFragment }
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(AccountTestSupport.pool.lastCode("ada@example.com", "RESET_PASSWORD"))
        val confirm = DataBindingUtil.getBinding<FragmentConfirmPasswordRecoveryBinding>(screen.view)!!
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.password_recovery_confirm_description, "ada@example.com"),
            confirm.titleText.text.toString(),
        )
    }
}
