/*
 * Checks that signing in validates the address and the password together. The use case is built on
 * a repository from AccountTestSupport, and setUp starts that support before the first use of the
 * lazy login.
 */
package app.user.domain

import auth.AccountTestSupport
import com.jalsanix.dap.core.domain.validation.exception.CompositeValidationException
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Signing in through the app's use case, against the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Lazy, so the use case and its repository are only built when a test first uses them, which
     * is after setUp has run start.
     */
    private val login by lazy { AccountTestSupport.login(AccountTestSupport.userRepository()) }

    @Before
    fun setUp() {
        AccountTestSupport.start(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aMalformedAddressAndAnEmptyPasswordAreRefusedTogether() {
        // Completable.blockingGet returns the terminal error instead of throwing it. So the cast
        // fails the test if sign-in completes, which gives null, or if it fails with anything
        // other than a composite error.
        val error = login.login("ada", "").blockingGet() as CompositeValidationException

        // Two errors means both the malformed address and the empty password were reported, not
        // only the first one found.
        assertEquals(2, error.errors.size)
    }
}
