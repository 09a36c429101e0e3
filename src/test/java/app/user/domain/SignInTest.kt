package app.user.domain

import auth.AccountTestSupport
import auth.AccountTestSupport.PASSWORD
import account.LoginState
import com.amplifyframework.auth.cognito.exceptions.service.UserNotConfirmedException
import com.jalsanix.dap.core.domain.validation.exception.CompositeValidationException
import com.selnolin.parking.booking.model.LoginException
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.parking.booking.model.RegisterException
import com.selnolin.user.exception.NotAuthorizedException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Registering and signing in through the app's use cases, against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val repository by lazy { AccountTestSupport.userRepository() }
    private val login by lazy { AccountTestSupport.login(repository) }
    private val register by lazy { RegisterUseCase(repository, login) }

    @Before
    fun setUp() {
        AccountTestSupport.start(RuntimeEnvironment.getApplication())
    }

    @Test
    fun registeringSignsTheNewUserInAndSendsTheAddressItsCode() {
        register.register(PersonalDetails("Ada", "Lovelace", "ada@example.com"), PASSWORD).blockingAwait()

        assertEquals(LoginState.LoggedIn, repository.currentUserState())
        assertEquals("ada@example.com", AccountTestSupport.pool.signedInUsername)
        val code = AccountTestSupport.pool.lastCode("ada@example.com", "email")
        assertTrue(code!!.matches(Regex("\\d{6}")))
    }

    @Test
    fun aWrongPasswordIsRefused() {
        AccountTestSupport.pool.addUser("ada@example.com", PASSWORD)

        val error = login.login("ada@example.com", "Wrong#1234").blockingGet()

        assertEquals(NotAuthorizedException, error)
        assertEquals(LoginState.LoggedOut, repository.currentUserState())
    }

    @Test
    fun aMalformedAddressAndAnEmptyPasswordAreRefusedTogether() {
        val error = login.login("ada", "").blockingGet() as CompositeValidationException

        assertEquals(2, error.errors.size)
    }

    @Test
    fun anUnconfirmedUserIsRegisteredButNotSignedIn() {
        AccountTestSupport.pool.autoConfirmSignUp = false

        val error = register.register(PersonalDetails("Ada", "Lovelace", "ada@example.com"), PASSWORD).blockingGet()

        assertTrue(error is LoginException && error.cause is UserNotConfirmedException)
        assertEquals(LoginState.LoggedOut, repository.currentUserState())
    }

    @Test
    fun anAddressCanOnlyBeRegisteredOnce() {
        AccountTestSupport.pool.addUser("ada@example.com", PASSWORD)

        val error = register.register(PersonalDetails("Ada", "Lovelace", "ada@example.com"), PASSWORD).blockingGet()

        assertTrue(error is RegisterException && error.cause is com.amplifyframework.auth.cognito.exceptions.service.UsernameExistsException)
    }
}
