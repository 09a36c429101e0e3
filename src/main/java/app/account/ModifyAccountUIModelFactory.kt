/*
 * Builds account-edit UI models, each wrapping a new form that shares this factory's text provider
 * and its email and phone validators, and runs in the caller's coroutine scope. One path starts
 * the form blank; the other fills it from an existing user.
 */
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
     * Every field keeps the form's own defaults, and the delete dialog stays hidden.
     */
    fun createEmptyModel(viewModelScope: CoroutineScope): ModifyAccountUIModel =
        ModifyAccountUIModel(
            form = ModifyAccountForm(
                textProvider = textProvider,
                validateEmail = validateEmailAddress,
                validatePhoneNumber = validatePhoneNumber,
                coroutineScope = viewModelScope
            )
        )

    /**
     * When the user has no details, phone, address, city, state and zip code are all passed as
     * null. The state is filled with its longName.
     */
    fun createModelFromUser(
        viewModelScope: CoroutineScope,
        user: User
    ): ModifyAccountUIModel = ModifyAccountUIModel(
        form = ModifyAccountForm(
            textProvider = textProvider,
            validateEmail = validateEmailAddress,
            validatePhoneNumber = validatePhoneNumber,
            coroutineScope = viewModelScope,
            initialFirstName = user.firstName,
            initialLastName = user.lastName,
            initialEmail = user.email,
            initialPhoneNumber = user.details?.phoneNumber,
            initialAddress = user.details?.address,
            initialCity = user.details?.city,
            initialState = user.details?.usState?.longName,
            initialZipCode = user.details?.zipCode
        )
    )
}
