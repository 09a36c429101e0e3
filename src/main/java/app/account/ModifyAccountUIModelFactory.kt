package app.account

import app.validation2.PhoneValidatorWrapper
import com.selnolin.dalrator.account.modify.ModifyAccountForm
import com.selnolin.user.model.User
import com.selnolin.user.validation.ValidateEmailAddress
import kotlinx.coroutines.CoroutineScope

class ModifyAccountUIModelFactory(
    private val textProvider: ModifyAccountNavigation,
    private val validateEmailAddress: ValidateEmailAddress,
    private val validatePhoneNumber: PhoneValidatorWrapper
) {
    /**
     * Builds a form with only its collaborators set, so every user field keeps the form's default.
     */
    fun createEmptyModel(viewModelScope: CoroutineScope): ModifyAccountUIModel =
        ModifyAccountUIModel(
            form = ModifyAccountForm(
                textProvider = textProvider,
                emailAddressValidator = validateEmailAddress,
                phoneNumberValidator = validatePhoneNumber,
                scope = viewModelScope
            )
        )

    /**
     * Pre-fills the form from the user. When user.details is null, phone, street address, city,
     * state and zip are all passed as null. The state field receives the state's long name.
     */
    fun createModelFromUser(
        viewModelScope: CoroutineScope,
        user: User
    ): ModifyAccountUIModel = ModifyAccountUIModel(
        form = ModifyAccountForm(
            textProvider = textProvider,
            emailAddressValidator = validateEmailAddress,
            phoneNumberValidator = validatePhoneNumber,
            scope = viewModelScope,
            firstName = user.firstName,
            lastName = user.lastName,
            emailAddress = user.email,
            phoneNumber = user.details?.phoneNumber,
            streetAddress = user.details?.address,
            city = user.details?.city,
            state = user.details?.usState?.longName,
            zip = user.details?.zipCode
        )
    )
}
