/*
 * Exercises the login and password-recovery presenters under Robolectric, backed by an account
 * pool that AccountTestSupport starts before each test with one user. Views and the sign-in
 * navigator are dynamic proxies that append each called method's name to calls. A test can
 * therefore assert the exact sequence of view calls a presenter made. The recovery test takes the
 * reset code the pool recorded, confirms the new password through Amplify's confirmResetPassword,
 * and signs in with it.
 */
package com.selnolin.dalrator.login

import app.auth.LoginLoadingView
import app.auth.LoginView
import app.auth.SignInNavigator
import app.recovery.RecoverPasswordNavigator
import app.recovery.RecoverPasswordPresenterImpl
import app.recovery.RecoverPasswordView
import app.user.domain.RequestPasswordResetUseCase
import auth.AccountTestSupport
import auth.AccountTestSupport.PASSWORD
import com.amplifyframework.core.Amplify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import validation.EmailValidator
import java.lang.reflect.Proxy

/**
 * The login and password-recovery presenters, with views that record what they are told.
 */
@RunWith(RobolectricTestRunner::class)
class SignInPresentersTest {

    /**
     * Shared log in call order: method names from the proxies, plus "showConfirmation <email>"
     * from the recovery navigator.
     */
    private val calls = mutableListOf<String>()
    /**
     * lazy defers building the repository to its first use in a test body, after setUp has started
     * the account support.
     */
    private val users by lazy { AccountTestSupport.userRepository() }

    /** An implementation of [type] that records each call by its method name. */
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        calls += method.name
        // Every proxied call returns null, so these recorders suit interfaces whose called methods
        // return nothing.
        null
    } as T

    @Before
    fun setUp() {
        AccountTestSupport.start(RuntimeEnvironment.getApplication())
        // The same user is added before every test, and the tests sign in with it.
        AccountTestSupport.pool.addUser("ada@example.com", PASSWORD)
    }

    private fun loginPresenter(bookingFlow: Boolean) = LoginPresenter(
        recorder<LoginView>(),
        recorder<SignInNavigator>(),
        object : LoginLoadingView { override fun isBookingFlow() = bookingFlow },
        AccountTestSupport.login(users),
        EmailValidator(),
    )

    @Test
    fun aLoginClosesTheScreenOrGoesBackToTheBooking() {
        loginPresenter(bookingFlow = false).submitLogin("ada@example.com", PASSWORD)
        assertEquals(listOf("clearEmailError", "clearPasswordError", "showLoading", "close"), calls)

        // Logging out lets the booking-flow presenter sign in afresh, and clearing calls leaves
        // only the second run's calls to assert.
        users.logout().blockingAwait()
        calls.clear()
        val booking = loginPresenter(bookingFlow = true)
        booking.start()
        booking.submitLogin("ada@example.com", PASSWORD)
        // After start(), the first call shows the forgot-password link; a booking-flow login ends
        // by going to parking availability instead of closing.
        assertEquals("showForgotPasswordLink", calls.first())
        assertEquals("navigateToParkingAvailability", calls.last())
    }

    @Test
    fun theLoginButtonNeedsBothFieldsAndTheAddressIsChecked() {
        val presenter = loginPresenter(bookingFlow = false)
        // An empty password disables the button and any non-empty one enables it; "ada@" then
        // fails the address check, so the error is cleared and then shown.
        presenter.onCredentialsChanged("ada@example.com", "")
        presenter.onCredentialsChanged("ada@example.com", "x")
        presenter.onEmailSubmitted("ada@")

        assertEquals(listOf("disableLoginButton", "enableLoginButton", "clearEmailError", "showEmailError"), calls)
    }

    private fun recovery() = RecoverPasswordPresenterImpl(
        recorder<RecoverPasswordView>(),
        object : RecoverPasswordNavigator { override fun showConfirmation(email: String) { calls += "showConfirmation $email" } },
        RequestPasswordResetUseCase(users, EmailValidator()),
    )

    @Test
    fun aRecoveredPasswordSignsIn() {
        recovery().recoverPassword("ada@example.com")
        // A valid address gets the loading state shown and hidden, the request finished, and the
        // confirmation with that address.
        assertEquals(listOf("showLoading", "hideLoading", "onRequestFinished", "showConfirmation ada@example.com"), calls)

        // the link in the e-mail sets the new password with the code the pool sent
        val code = AccountTestSupport.pool.lastCode("ada@example.com", "RESET_PASSWORD")!!
        var reset = false
        // The success callback sets reset, and the error callback rethrows so that a refused reset
        // fails the test.
        Amplify.Auth.confirmResetPassword("ada@example.com", "Recovered#789", code, { reset = true }, { throw it })
        assertTrue(reset)

        // Signing in with the new password proves that the reset took effect in the pool.
        AccountTestSupport.login(users).login("ada@example.com", "Recovered#789").blockingAwait()
        assertEquals("ada@example.com", AccountTestSupport.pool.signedInUsername)
    }

    @Test
    fun aMalformedAddressGetsNoResetMail() {
        // The address has no "@", so the presenter reports an invalid email and the pool sends no
        // code.
        recovery().recoverPassword("ada.example.com")

        assertEquals("showInvalidEmailError", calls.last())
        assertTrue(AccountTestSupport.pool.sentCodes.isEmpty())
    }
}
