/*
 * Builds the personal-details form used for parking details, configuring each field's validation
 * rules, error texts and starting value. createForm needs a coroutine scope and hands that same
 * scope to every field, selection and confirmed pair. Name, address, city and zip fields only need
 * non-blank input. Email and phone add a second check through the injected validators. The license
 * plate and the password are each a pair of fields checked against each other, with a mismatch
 * message. The phone number starts with a prefix, and travel purpose starts from a fixed default.
 */
package com.selnolin.dalrator.parking.details

import app.account.details.PersonalDetailsArgs
import com.selnolin.dalrator.parking.details.model.PersonalDetailsForm
import com.selnolin.user.exception.InvalidPasswordException
import com.selnolin.user.exception.PasswordTooShortException
import com.selnolin.user.model.TravelPurpose
import com.selnolin.user.validation.ValidateEmailAddress
import com.jalsanix.utility.utils.android.form.ConfirmedFormField
import com.jalsanix.utility.utils.android.form.FormField
import com.jalsanix.utility.utils.android.form.FormSelection
import com.jalsanix.utility.utils.android.form.model.FormEntryValidation
import com.jalsanix.utility.utils.android.form.model.ValidationResult
import app.validation.PasswordValidator
import app.validation.model.EmailCheckResult
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import text.ParkingLocation
import app.user.domain.IsLoggedInUseCase
import app.user.domain.UserStateObserver
import app.validation2.PhoneValidatorWrapper
import parking.payment.PaymentTextProvider

/**
 * Collaborators injected for building forms: args supplies the modify-flow flag, the validators
 * back the email, phone and password checks, and the two login dependencies are passed into the
 * form and used for the remember-details default.
 */
class PersonalDetailsFormFactory(
    private val textProvider: PaymentTextProvider,
    private val args: PersonalDetailsArgs,
    private val validateEmailAddress: ValidateEmailAddress,
    private val validatePhoneNumber: PhoneValidatorWrapper,
    private val validatePassword: PasswordValidator,
    private val observeLoginState: UserStateObserver,
    private val isLoggedIn: IsLoggedInUseCase
) {

    /**
     * Every call constructs new field objects, so two forms built by this factory share no field
     * state. The remember-details selection takes isLoggedIn() once, when the form is built, so a
     * later login does not change that starting value. Offers and remember-details are built with
     * required = false. Terms and conditions uses the FormSelection defaults. State and travel
     * purpose are built with validateOnNewInput = true. Travel purpose gets an empty rule list, so
     * no check of its own is attached here.
     */
    fun createForm(coroutineScope: CoroutineScope): PersonalDetailsForm = PersonalDetailsForm(
        coroutineScope = coroutineScope,
        isModifyFlow = args.isModifyFlow,
        observeLoginState = observeLoginState,
        isLoggedIn = isLoggedIn,
        firstName = FormField(
            coroutineScope,
            FormField.notBlankValidation(textProvider::firstNameEmptyError)
        ),
        lastName = FormField(
            coroutineScope,
            FormField.notBlankValidation(textProvider::lastNameEmptyError)
        ),
        email = FormField(
            coroutineScope,
            persistentListOf(
                FormField.notBlankWithMessage(textProvider.emailEmptyError),
                FormField.validationWithMessage(textProvider.emailNotValid) { emailAddress: String ->
                    validateEmailAddress.validate(emailAddress ?: "") is EmailCheckResult.Valid
                }
            )
        ),
        phoneNumber = FormField(
            coroutineScope,
            FormField.notBlankValidation(textProvider::phoneEmptyError),
            FormField.validation(textProvider::phoneNumberNotValid) { phoneNumber: String ->
                validatePhoneNumber.validate(phoneNumber ?: "").valid
            },
            initialValue = textProvider.phoneNumberPrefix
        ),
        address = FormField(
            coroutineScope,
            FormField.notBlankValidation(textProvider::addressEmptyError)
        ),
        city = FormField(
            coroutineScope,
            FormField.notBlankValidation(textProvider::cityEmptyError)
        ),
        usState = FormField(
            coroutineScope,
            FormField.notNullValidation(textProvider::stateEmptyError),
            validateOnNewInput = true
        ),
        zipCode = FormField(
            coroutineScope,
            FormField.notBlankValidation(textProvider::zipCodeEmptyError)
        ),
        licensePlate = ConfirmedFormField(
            coroutineScope,
            FormField(
                coroutineScope,
                FormField.notBlankValidation(textProvider::licensePlateEmptyError)
            ),
            FormField(
                coroutineScope,
                FormField.notBlankValidation(textProvider::licensePlateEmptyError)
            ),
            textProvider::licensePlatesNotMatching
        ),
        travelPurpose = FormField(
            coroutineScope,
            persistentListOf(),
            validateOnNewInput = true,
            initialValue = defaultPurpose
        ),
        offers = FormSelection(coroutineScope, required = false),
        rememberDetails = FormSelection(
            coroutineScope,
            initialValue = isLoggedIn.isLoggedIn(),
            required = false
        ),
        termsAndCond = FormSelection(coroutineScope),
        password = ConfirmedFormField(
            coroutineScope,
            FormField(
                coroutineScope,
                persistentListOf(
                    FormField.notBlankValidation(textProvider::passwordEmptyError),
                    passwordValidation()
                )
            ),
            FormField(
                coroutineScope,
                FormField.notBlankValidation(textProvider::confirmPasswordEmptyError)
            ),
            textProvider::passwordsNotMatching
        )
    )

    // Maps the password validator's failure to the matching error text.
    private fun passwordValidation(): FormEntryValidation<String, ParkingLocation?> =
        FormEntryValidation { password ->
            when (validatePassword.validate(password ?: "").error) {
                // A null error from the validator yields Valid. Any other error yields Invalid:
                // PasswordTooShortException maps to retryText, and InvalidPasswordException or any
                // other exception maps to dismissText.
                null -> ValidationResult.Valid
                is PasswordTooShortException -> ValidationResult.Invalid(textProvider.retryText)
                is InvalidPasswordException -> ValidationResult.Invalid(textProvider.dismissText)
                else -> ValidationResult.Invalid(textProvider.dismissText)
            }
        }

    /**
     * Holds values shared by every form this factory builds.
     */
    companion object {
        /**
         * Starting travel purpose for every new form, so the field begins with BUSINESS selected
         * rather than empty.
         */
        private val defaultPurpose = TravelPurpose.BUSINESS
    }
}
