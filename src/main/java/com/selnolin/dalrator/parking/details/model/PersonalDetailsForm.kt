/*
 * Holds the personal-details fields of a parking booking, keeps a live validity flag, prefills the
 * fields from saved PersonalDetails and builds PersonalDetails back from them. Which entries count
 * toward validity depends on the modify flow, the login state and the remember-details selection.
 * The reactive isValid and the one-shot validateInput both pick their entries through
 * determineEntriesToCheck. The reactive path reads login from the Rx user-state stream, while
 * validateInput asks IsLoggedInUseCase at call time.
 */
package com.selnolin.dalrator.parking.details.model

import app.user.domain.IsLoggedInUseCase
import app.user.domain.UserStateObserver
import account.LoginState
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.user.model.AccountVehicle
import com.selnolin.user.model.TravelPurpose
import com.selnolin.user.model.USState
import com.selnolin.user.model.UserDetails
import com.jalsanix.utility.utils.android.form.ConfirmedFormField
import com.jalsanix.utility.utils.android.form.Form
import com.jalsanix.utility.utils.android.form.FormEntry
import com.jalsanix.utility.utils.android.form.FormField
import com.jalsanix.utility.utils.android.form.FormSelection
import com.jalsanix.utility.utils.extensions.toStateFlow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.asFlow

data class PersonalDetailsForm(
    override val coroutineScope: CoroutineScope,
    private val isModifyFlow: Boolean,
    private val observeLoginState: UserStateObserver,
    private val isLoggedIn: IsLoggedInUseCase,
    val firstName: FormField<String>,
    val lastName: FormField<String>,
    val email: FormField<String>,
    val phoneNumber: FormField<String>,
    val address: FormField<String>,
    val city: FormField<String>,
    val usState: FormField<String?>,
    val zipCode: FormField<String>,
    val licensePlate: ConfirmedFormField<String>,
    val travelPurpose: FormField<TravelPurpose>,
    val offers: FormSelection,
    val rememberDetails: FormSelection,
    val termsAndCond: FormSelection,
    val password: ConfirmedFormField<String>
) : Form() {

    /**
     * The flag is wrapped in a MutableStateFlow that is never changed, so the entry list is
     * recomputed only when the login state or the rememberDetails value emits.
     */
    private val entriesToCheck: Flow<List<FormEntry>> = combine(
        MutableStateFlow(isModifyFlow),
        observeLoginState.userStateFlowable().asFlow()
            .map { it == LoginState.LoggedIn },
        rememberDetails.valueFlow
    ) { isModifyFlow, isUserLoggedIn, shouldRemember ->
        determineEntriesToCheck(
            isModifyFlow = isModifyFlow,
            isUserLoggedIn = isUserLoggedIn,
            shouldRememberDetails = shouldRemember
        )
    }

    /**
     * Built on first read rather than at construction.
     */
    val isValid: StateFlow<Boolean> by lazy { buildIsValid() }

    private fun buildIsValid(): StateFlow<Boolean> {
        // Each entry list is turned into its list of result flows. flatMapLatest drops the
        // previous combination whenever the list changes, so an entry that leaves the list stops
        // affecting validity. A null result counts as invalid, because only a value equal to true
        // passes.
        val validity = entriesToCheck.map { formEntries ->
            formEntries.map { it.result }
        }.flatMapLatest { formEntryValidity ->
            combine(formEntryValidity) { it.toList() }
        }.map { value ->
            value.all { it == true }
        }

        // Readers see false until the combined flows first emit.
        return validity.toStateFlow(coroutineScope, false)
    }

    // Entries that take part in validation for the current flow and login state.
    private fun determineEntriesToCheck(
        isModifyFlow: Boolean,
        isUserLoggedIn: Boolean,
        shouldRememberDetails: Boolean?
    ): List<FormEntry> = when {
        // In the modify flow, offers, rememberDetails, termsAndCond and password are always left
        // out, whatever the login state.
        isModifyFlow -> entries - listOf(
            offers,
            rememberDetails,
            termsAndCond,
            password
        )
        // Password is required only when logged out and remember is exactly true; a null selection
        // counts as false. For example, logged out with remember true checks all 14 entries, and
        // with remember null it checks 13.
        isUserLoggedIn || shouldRememberDetails != true -> entries - password
        else -> entries
    }

    /**
     * Each text field is validated right after it is set, so prefilled values are checked at once.
     */
    suspend fun preFill(user: PersonalDetails) {
        firstName.setValue(user.firstName)
        firstName.validate()
        lastName.setValue(user.lastName)
        lastName.validate()
        email.setValue(user.email)
        email.validate()

        // Without details, only the name and email are filled.
        val userDetails = user.details ?: return

        phoneNumber.setValue(userDetails.phoneNumber)
        phoneNumber.validate()
        address.setValue(userDetails.address)
        address.validate()
        city.setValue(userDetails.city)
        city.validate()
        // The state is stored by its long name and is not validated, and neither is offers below.
        usState.setValue(userDetails.usState?.longName)
        zipCode.setValue(userDetails.zipCode)
        zipCode.validate()
        offers.setValue(userDetails.isRetailOffersEnabled)

        // A missing vehicle or plate leaves both plate fields as they are.
        val vehicle = user.vehicle ?: return
        val license = vehicle.licensePlate ?: return

        licensePlate.mainFormField.apply {
            setValue(license)
            validate()
        }
        licensePlate.confirmFormField.apply {
            setValue(license)
            validate()
        }
        licensePlate.validate()
    }

    /**
     * Null text values become empty strings and a null offers value becomes false. The plate is
     * read from the main field only, and the state is looked up by the long name that preFill
     * stores.
     */
    fun toPersonalDetails(usedPrefilledVehicle: Boolean): PersonalDetails {
        return PersonalDetails(
            firstName = firstName.valueFlow.value ?: "",
            lastName = lastName.valueFlow.value ?: "",
            email = email.valueFlow.value ?: "",
            vehicle = AccountVehicle(
                licensePlate = licensePlate.mainFormField.valueFlow.value ?: "",
                isPrefilled = usedPrefilledVehicle
            ),
            details = UserDetails(
                phoneNumber = phoneNumber.valueFlow.value ?: "",
                address = address.valueFlow.value ?: "",
                city = city.valueFlow.value ?: "",
                usState = USState.fromLongName(usState.valueFlow.value.toString()),
                zipCode = zipCode.valueFlow.value ?: "",
                isRetailOffersEnabled = offers.valueFlow.value ?: false
            ),
            travelPurpose = travelPurpose.valueFlow.value
        )
    }

    /**
     * The getter builds a new list on each read, in this fixed order.
     */
    override val entries: ImmutableList<FormEntry>
        get() = persistentListOf(
            firstName,
            lastName,
            email,
            phoneNumber,
            address,
            city,
            usState,
            zipCode,
            licensePlate,
            travelPurpose,
            offers,
            rememberDetails,
            termsAndCond,
            password
        )

    /**
     * Every selected entry is validated without stopping at the first failure, so each one can
     * show its own result. Login and remember are read at the moment of the call.
     */
    override suspend fun validateInput(): Boolean {
        var isValid = true
        val toCheck = determineEntriesToCheck(
            isModifyFlow = isModifyFlow,
            isUserLoggedIn = isLoggedIn.isLoggedIn(),
            shouldRememberDetails = rememberDetails.valueFlow.value as Boolean?
        )
        toCheck.forEach {
            if(!it.validate()) {
                isValid = false
            }
        }
        return isValid
    }
}
