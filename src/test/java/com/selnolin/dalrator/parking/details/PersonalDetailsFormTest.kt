/*
 * Builds the parking personal details form through PersonalDetailsFormFactory and checks which
 * fields validate() rejects and why. The form gets real label, email, phone and password
 * validators, a user repository proxy that always reports a logged-out user, and an email checker
 * that accepts every address. fill() gives every ordinary field a valid value, so each test varies
 * only the plate confirmation, the terms, "remember my details", the password or the modify flag.
 * Test bodies run in runBlocking, and the form's scope uses Dispatchers.Unconfined, so coroutines
 * it starts begin on the test's own thread.
 */
package com.selnolin.dalrator.parking.details

import account.LoginState
import android.app.Application
import app.account.details.PersonalDetailsArgs
import app.user.domain.IsLoggedInUseCase
import app.user.domain.UserRepository
import app.user.domain.UserStateObserver
import app.validation.EmailChecker
import app.validation.PasswordValidator
import app.validation.model.EmailCheckResult
import app.validation2.PhoneValidatorWrapper
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import com.selnolin.R
import com.selnolin.dalrator.parking.details.model.PersonalDetailsForm
import com.selnolin.user.validation.ValidateEmailAddress
import details.PhoneNumberValidator
import details.StringResourceLabels
import io.reactivex.Observable
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import text.ParkingLocation
import validation.EmailValidator

/** The parking personal details form's rules, as PersonalDetailsFormFactory builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalDetailsFormTest {

    // A logged-out user: the only thing the form asks of the user repository.
    private val loggedOut = Proxy.newProxyInstance(
        UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "currentUserState" -> LoginState.LoggedOut
            "userStateStream" -> Observable.just<LoginState>(LoginState.LoggedOut)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserRepository

    // libphonenumber-android reads its metadata from its AAR's assets, which the test's resources lack
    private val phoneMetadata = generateSequence(File("").absoluteFile) { it.parentFile }
        .map { File(it, "android-deps/target/aars/libphonenumber-android-8.13.35-aar/assets") }
        .first { it.isDirectory }

    /**
     * Returns Valid for every address, so no test's outcome depends on this check.
     */
    private val acceptingEmailChecker = object : EmailChecker {
        override suspend fun checkEmail(email: String) = EmailCheckResult.Valid
    }

    /**
     * Each call builds a fresh form. The phone library asks for metadata by name, and
     * trimStart('/') maps a name such as "/x" to the file "x" in phoneMetadata. SupervisorJob
     * keeps one failed child from cancelling the others in the scope.
     */
    private fun form(isModifyFlow: Boolean = false): PersonalDetailsForm = PersonalDetailsFormFactory(
        StringResourceLabels(RuntimeEnvironment.getApplication()),
        PersonalDetailsArgs(isModifyFlow),
        ValidateEmailAddress(EmailValidator(), acceptingEmailChecker),
        PhoneValidatorWrapper(PhoneNumberValidator(PhoneNumberUtil.createInstance { name -> File(phoneMetadata, name.trimStart('/')).inputStream() })),
        PasswordValidator(),
        UserStateObserver(loggedOut),
        IsLoggedInUseCase(loggedOut),
    ).createForm(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined))

    /**
     * The default confirmPlate equals the main plate, so only a caller passing another value, such
     * as "ABC124", gets a mismatch. Terms, remember-details and password are left untouched.
     */
    private fun PersonalDetailsForm.fill(confirmPlate: String = "ABC123") {
        firstName.setValue("Jane")
        lastName.setValue("Doe")
        email.setValue("jane@example.com")
        phoneNumber.setValue("+1 202 456 1111")
        address.setValue("1 Main St")
        city.setValue("Dallas")
        usState.setValue("Texas")
        zipCode.setValue("75201")
        licensePlate.mainFormField.setValue("ABC123")
        licensePlate.confirmFormField.setValue(confirmPlate)
    }

    /**
     * Errors are compared as ParkingStatusText values built from the same resource id the form
     * uses.
     */
    private fun text(id: Int) = ParkingLocation.ParkingStatusText(id)

    @Test
    fun emptyFormNamesEachMissingFieldAndLeavesThePasswordAlone() = runBlocking {
        val form = form()

        // An untouched form fails; the asserts below pin the message each field carries after that
        // one validate() call.
        assertFalse(form.validate())
        assertEquals(text(R.string.account_first_name_required), form.firstName.error.value)
        assertEquals(text(R.string.account_last_name_required), form.lastName.error.value)
        // the phone field starts from the provider's prefilled value, which is no phone number
        assertEquals(text(R.string.account_phone_invalid), form.phoneNumber.error.value)
        assertEquals(text(R.string.account_state_required), form.usState.error.value)
        assertEquals(text(R.string.account_zip_code_required), form.zipCode.error.value)
        assertEquals(text(R.string.personal_details_plate_required), form.licensePlate.mainFormField.error.value)
        // logged out without "remember my details": no account is made, so the password is not checked
        assertNull(form.password.mainFormField.result.value)
    }

    @Test
    fun filledFormIsValidOnlyOnceTheTermsAreAccepted() = runBlocking {
        val form = form()
        form.fill()

        assertFalse(form.validate())
        // After validation the terms field reports false rather than null, and this alone keeps an
        // otherwise filled form invalid.
        assertEquals(false, form.termsAndCond.result.value)

        form.termsAndCond.setValue(true)
        assertTrue(form.validate())
    }

    @Test
    fun differentConfirmationPlateIsRejectedWithTheMismatchText() = runBlocking {
        val form = form()
        form.fill(confirmPlate = "ABC124")
        form.termsAndCond.setValue(true)

        assertFalse(form.validate())
        assertEquals(text(R.string.personal_details_plates_not_matching), form.licensePlate.confirmFormField.error.value)
    }

    @Test
    fun rememberingDetailsWhileLoggedOutAsksForAStrongMatchingPassword() = runBlocking {
        val form = form()
        form.fill()
        form.termsAndCond.setValue(true)
        // Opting in while logged out is what turns the password checks on, unlike the first test,
        // where the password result stays null.
        form.rememberDetails.setValue(true)
        form.password.mainFormField.setValue("short")
        form.password.confirmFormField.setValue("short")

        assertFalse(form.validate())
        // a too-short password has its own message
        assertEquals(text(R.string.register_password_short_error), form.password.mainFormField.error.value)

        // A password that passes the same validator where the five-letter "short" failed, typed
        // identically into both fields.
        form.password.mainFormField.setValue("Abcdefg1!")
        form.password.confirmFormField.setValue("Abcdefg1!")
        assertTrue(form.validate())
    }

    @Test
    fun modifyFlowDoesNotAskForTheTerms() = runBlocking {
        // In the modify flow the terms are never set, yet the filled form validates.
        val form = form(isModifyFlow = true)
        form.fill()

        assertTrue(form.validate())
    }
}
