/*
 * Builds an editable account form with one validated field per personal detail, then collects the
 * entered values into a PersonalDetails object. Each field runs on the shared coroutine scope and
 * takes its error messages from the text provider. A field given an initial value launches its
 * validation as soon as it is created. The entries list hands all eight fields, in declaration
 * order, to the Form base class. getPersonalDetails reads each field's current value directly,
 * whether or not that value passed validation.
 */
package com.selnolin.dalrator.account.modify

import app.account.ModifyAccountNavigation
import app.validation.model.EmailCheckResult
import app.validation2.PhoneValidatorWrapper
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.user.model.USState
import com.selnolin.user.model.UserDetails
import com.selnolin.user.validation.ValidateEmailAddress
import com.jalsanix.utility.utils.android.form.Form
import com.jalsanix.utility.utils.android.form.FormEntry
import com.jalsanix.utility.utils.android.form.FormField

class ModifyAccountForm(
    textProvider: ModifyAccountNavigation,
    override val coroutineScope: CoroutineScope,
    private val validateEmail: ValidateEmailAddress,
    private val validatePhoneNumber: PhoneValidatorWrapper,
    initialFirstName: String? = null,
    initialLastName: String? = null,
    initialEmail: String? = null,
    initialPhoneNumber: String? = null,
    initialAddress: String? = null,
    initialCity: String? = null,
    initialState: String? = null,
    initialZipCode: String? = null
) : Form() {

    val firstName = FormField<String>(
        coroutineScope,
        validations = persistentListOf(
            FormField.notBlankWithMessage(
                textProvider.firstNameRequired()
            )
        ),
        initialValue = initialFirstName
    ).apply {
        // A field whose initial value is null does not start validating here, so a blank new form
        // raises no required-field errors at creation.
        if (initialFirstName != null) {
            this.launchValidation()
        }
    }

    val lastName = FormField<String>(
        coroutineScope,
        validations = persistentListOf(
            FormField.notBlankWithMessage(
                textProvider.lastNameRequired()
            )
        ),
        initialValue = initialLastName
    ).apply {
        if (initialLastName != null) {
            this.launchValidation()
        }
    }

    val email = FormField<String>(
        coroutineScope,
        validations = persistentListOf(
            FormField.notBlankWithMessage(
                textProvider.emailRequired()
            ),
            FormField.validationWithMessage<String>(
                textProvider.emailInvalid()
            ) {
                // The email has to pass both the not-blank rule and this checker. Only
                // EmailCheckResult.Valid passes; every other result shows the invalid-email
                // message. A null value is checked as an empty string.
                validateEmail.validate(it.orEmpty()) is EmailCheckResult.Valid
            }
        ),
        initialValue = initialEmail
    ).apply {
        if (initialEmail != null) {
            this.launchValidation()
        }
    }

    val phoneNumber = FormField<String>(
        coroutineScope,
        validations = persistentListOf(
            FormField.validationWithMessage<String>(
                textProvider.phoneInvalid()
            ) {
                // Phone number is the only field without a not-blank rule. Whether a blank number
                // is accepted therefore depends entirely on what the phone validator returns for
                // an empty string.
                validatePhoneNumber.validate(it.orEmpty()).valid
            }
        ),
        initialValue = initialPhoneNumber
    ).apply {
        if (initialPhoneNumber != null) {
            this.launchValidation()
        }
    }

    val address = FormField<String>(
        coroutineScope,
        validations = persistentListOf(
            FormField.notBlankWithMessage(
                textProvider.addressRequired()
            )
        ),
        initialValue = initialAddress
    ).apply {
        if (initialAddress != null) {
            this.launchValidation()
        }
    }

    val city = FormField<String>(
        coroutineScope,
        validations = persistentListOf(
            FormField.notBlankWithMessage(
                textProvider.cityRequired()
            )
        ),
        initialValue = initialCity
    ).apply {
        if (initialCity != null) {
            this.launchValidation()
        }
    }

    val state = FormField<String>(
        coroutineScope,
        validations = persistentListOf(
            FormField.notBlankWithMessage(
                textProvider.stateRequired()
            )
        ),
        initialValue = initialState
    ).apply {
        if (initialState != null) {
            this.launchValidation()
        }
    }

    val zipCode = FormField<String>(
        coroutineScope,
        validations = persistentListOf(
            FormField.notBlankWithMessage(
                textProvider.zipCodeRequired()
            )
        ),
        initialValue = initialZipCode
    ).apply {
        if (initialZipCode != null) {
            this.launchValidation()
        }
    }

    /**
     * A field declared above but left out of this list is not one of the form's entries, so a new
     * field must be added both here and as a property.
     */
    override val entries: ImmutableList<FormEntry> = persistentListOf(
        firstName,
        lastName,
        email,
        phoneNumber,
        address,
        city,
        state,
        zipCode
    )

    /**
     * Null field values become empty strings. The state goes through toString() instead, so a null
     * state reaches USState.fromLongName as the text "null", not as an empty string. The trailing
     * false is passed positionally to UserDetails.
     */
    fun getPersonalDetails() = PersonalDetails(
        firstName = firstName.valueFlow.value.orEmpty(),
        lastName = lastName.valueFlow.value.orEmpty(),
        email = email.valueFlow.value.orEmpty(),
        details = UserDetails(
            phoneNumber = phoneNumber.valueFlow.value.orEmpty(),
            address = address.valueFlow.value.orEmpty(),
            city = city.valueFlow.value.orEmpty(),
            usState = USState.fromLongName(state.valueFlow.value.toString()),
            zipCode = zipCode.valueFlow.value.orEmpty(),
            false
        )
    )
}
