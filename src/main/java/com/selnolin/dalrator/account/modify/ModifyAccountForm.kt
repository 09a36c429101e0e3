package com.selnolin.dalrator.account.modify

import phonevalidation.PhoneNumberValidator
import emailvalidation.EmailValidationResult
import text.TextProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.immutableListOf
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
    textProvider: TextProvider,
    override val coroutineScope: CoroutineScope,
    private val validateEmail: ValidateEmailAddress,
    private val validatePhoneNumber: PhoneNumberValidator,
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
            FormField.required<String>(
                textProvider.firstNameRequired()
            )
        ),
        initialValue = initialFirstName
    ).apply {
        // Prefilled fields are validated immediately so existing values show their errors at once;
        // empty fields stay unvalidated until the user edits them.
        if (initialFirstName != null) {
            this.validate()
        }
    }

    val lastName = FormField<String>(
        coroutineScope,
        validations = persistentListOf(
            FormField.required<String>(
                textProvider.lastNameRequired()
            )
        ),
        initialValue = initialLastName
    ).apply {
        if (initialLastName != null) {
            this.validate()
        }
    }

    val email = FormField<String>(
        coroutineScope,
        validations = persistentListOf(
            FormField.required<String>(
                textProvider.emailRequired()
            ),
            FormField.custom<String>(
                textProvider.emailInvalid()
            ) {
                // A null input is checked as an empty string, so the required rule and this format
                // rule both apply to a missing email.
                validateEmail.validate(it.orEmpty()) is EmailValidationResult.Valid
            }
        ),
        initialValue = initialEmail
    ).apply {
        if (initialEmail != null) {
            this.validate()
        }
    }

    /**
     * Phone number has no required rule, yet an empty value still goes through the validator and
     * fails if the validator rejects empty strings.
     */
    val phoneNumber = FormField<String>(
        coroutineScope,
        validations = persistentListOf(
            FormField.custom<String>(
                textProvider.phoneInvalid()
            ) {
                validatePhoneNumber.validate(it.orEmpty()).isValid()
            }
        ),
        initialValue = initialPhoneNumber
    ).apply {
        if (initialPhoneNumber != null) {
            this.validate()
        }
    }

    val address = FormField<String>(
        coroutineScope,
        validations = persistentListOf(
            FormField.required<String>(
                textProvider.addressRequired()
            )
        ),
        initialValue = initialAddress
    ).apply {
        if (initialAddress != null) {
            this.validate()
        }
    }

    val city = FormField<String>(
        coroutineScope,
        validations = persistentListOf(
            FormField.required<String>(
                textProvider.cityRequired()
            )
        ),
        initialValue = initialCity
    ).apply {
        if (initialCity != null) {
            this.validate()
        }
    }

    val state = FormField<String>(
        coroutineScope,
        validations = persistentListOf(
            FormField.required<String>(
                textProvider.stateRequired()
            )
        ),
        initialValue = initialState
    ).apply {
        if (initialState != null) {
            this.validate()
        }
    }

    val zipCode = FormField<String>(
        coroutineScope,
        validations = persistentListOf(
            FormField.required<String>(
                textProvider.zipCodeRequired()
            )
        ),
        initialValue = initialZipCode
    ).apply {
        if (initialZipCode != null) {
            this.validate()
        }
    }

    /**
     * The order here is the order of the form's entries, so reordering changes the field sequence
     * the form works through.
     */
    override val entries: ImmutableList<FormEntry> = immutableListOf(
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
     * Missing inputs become empty strings, so this never fails on null and can return blank
     * details if the form was not validated first.
     */
    fun getPersonalDetails() = PersonalDetails(
        firstName = firstName.input.value.orEmpty(),
        lastName = lastName.input.value.orEmpty(),
        email = email.input.value.orEmpty(),
        userDetails = UserDetails(
            phoneNumber = phoneNumber.input.value.orEmpty(),
            address1 = address.input.value.orEmpty(),
            city = city.input.value.orEmpty(),
            state = USState.fromString(state.input.value.toString()),
            zipCode = zipCode.input.value.orEmpty(),
            false
        )
    )
}
