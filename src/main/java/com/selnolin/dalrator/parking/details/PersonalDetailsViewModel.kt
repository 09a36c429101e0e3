/*
 * Drives the personal-details step of a parking booking by pre-filling a form from either the
 * ongoing booking or the logged-in user, loading the account's vehicles, and submitting the
 * details. On submit the form is validated, analytics are tracked, and one of three paths runs:
 * modify the existing booking, register a new account and then save to the booking, or save to the
 * booking directly and fetch the saved cards. Screen state is exposed as StateFlows, while one-off
 * navigation goes through two event channels. Pre-filling starts only when `form` is first read,
 * and vehicle loading is started only after pre-filling, so the modify flow can match the
 * booking's plate.
 */
package com.selnolin.dalrator.parking.details

import analytics.AnalyticsTracker
import parking.booking.ObserveOngoingBookingUseCase
import parking.booking.PersonalDetailsUseCase
import parking.booking.UpdatePersonalDetailsUseCase
import parking.payment.callbacks.CardDisplayFormatter
import tracking.PaymentTracker
import events.EventChannel
import events.EventSource
import account.LoginState
import app.mapper.VehicleMapper
import app.account.details.PersonalDetailsArgs
import app.account.details.VehicleDetailsUIModel
import optional.Optional
import app.booking.flow.OngoingBooking
import app.parking.booking.GetSavedCardsUseCase
import parking.payment.PaymentMessageListener
import parking.payment.PaymentSelectView
import parking.payment.VehicleItemMapper
import app.tracking.trackEvent
import app.tracking.trackEventParam
import app.user.domain.IsLoggedInUseCase
import app.user.domain.RegisterUseCase
import app.user.domain.RetrieveUserUseCase
import app.user.domain.UserStateObserver
import vehicle.AddVehicleUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selnolin.dalrator.account.vehicle.model.VehicleUIModel
import com.selnolin.dalrator.generic.tracking.KeyEvent
import com.selnolin.dalrator.generic.tracking.KeyEventParam
import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.dalrator.parking.details.model.PersonalDetailsForm
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel
import com.selnolin.parking.booking.model.LoginException
import com.selnolin.parking.booking.model.PersonalDetails
import com.selnolin.user.model.AccountVehicle
import com.selnolin.vehicle.FetchVehicles
import com.jalsanix.dap.core.domain.extension.toOptionalSingle
import com.jalsanix.presentation.date.DateFormatter
import com.jalsanix.utility.utils.android.extensions.launchOnMain
import com.jalsanix.utility.utils.android.extensions.setErrorState
import com.jalsanix.utility.utils.android.extensions.setLoadingState
import com.jalsanix.utility.utils.android.extensions.setNormalState
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import com.jalsanix.utility.utils.extensions.toStateFlow
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.rx2.rxMaybe
import timber.log.Timber

/** A view model that provides the personal details view, submitting personal details to the selected booking. */
class PersonalDetailsViewModel(
    private val args: PersonalDetailsArgs,
    private val observeOngoingBooking: ObserveOngoingBookingUseCase,
    private val addPersonalDetailsToBooking: PersonalDetailsUseCase,
    private val updateUser: app.user.domain.UpdatePersonalDetailsUseCase,
    private val retrieveUser: RetrieveUserUseCase,
    private val isLoggedIn: IsLoggedInUseCase,
    private val register: RegisterUseCase,
    private val retrieveCreditCards: GetSavedCardsUseCase,
    private val modifyBookingPersonalDetails: UpdatePersonalDetailsUseCase,
    private val ecommerceTracker: PaymentTracker,
    private val tracker: AnalyticsTracker,
    private val dateFormatter: DateFormatter,
    private val cardTextProvider: CardDisplayFormatter,
    private val observeLoginState: UserStateObserver,
    private val fetchVehicles: FetchVehicles,
    private val addVehicle: AddVehicleUseCase,
    private val vehicleUIMapper: VehicleMapper,
    private val vehicleDetailsMapper: VehicleItemMapper,
    formFactory: PersonalDetailsFormFactory,
) : ViewModel() {

    /**
     * Screen-wide loading, normal or error state; onSubmit and pre-fill set it to loading, and
     * handleError, their shared failure handler, sets it to error.
     */
    private val uiState: MutableStateFlow<UIState> = MutableStateFlow(UIState.NORMAL)
    val uiStateFlow: StateFlow<UIState> = uiState.asStateFlow()

    private val eventChannel = EventChannel<PaymentSelectView>()
    val events: EventSource<PaymentSelectView> get() = eventChannel

    /**
     * Fixed at construction from args; retrieveVehicles reads it to choose between matching the
     * booking's plate and picking the favourite vehicle.
     */
    val argsState: StateFlow<Boolean> by lazy {
        MutableStateFlow(args.isModifyFlow).asStateFlow()
    }

    private val pageEventChannel = EventChannel<PaymentMessageListener>()
    val pageEvents: EventSource<PaymentMessageListener> get() = pageEventChannel

    /**
     * Created eagerly in viewModelScope; code inside this class uses this field rather than
     * `form`, so internal access never triggers the pre-fill.
     */
    private val personalDetailsForm = formFactory.createForm(coroutineScope = viewModelScope)

    // The first access to the form starts pre-filling it.
    val form: PersonalDetailsForm by lazy {
        // The lazy delegate caches the form, so later reads return the same instance without
        // pre-filling again; showPasswordFields reads `form`, so collecting it can also be what
        // starts the pre-fill.
        maybePreFillPersonalDetails()
        personalDetailsForm
    }

    /**
     * Holds the vehicle list, the selected vehicle, whether manual plate entry and the save option
     * are shown, and the save-new-vehicle choice that processSubmit reads.
     */
    private val viewState = MutableStateFlow(VehicleDetailsUIModel(availableVehicles = persistentListOf()))
    val viewStateFlow: StateFlow<VehicleDetailsUIModel> = viewState.asStateFlow()

    /**
     * True only when remember details is exactly true and the user is logged out; for example,
     * ticking it while logged in gives false, since no account will be created. The flow starts as
     * false until both sources emit.
     */
    val showPasswordFields: StateFlow<Boolean> by lazy {
        combine(
            form.rememberDetails.valueFlow,
            observeLoginState.observeUserState(),
        ) { rememberDetails, loginState ->
            if (loginState is LoginState.LoggedOut) {
                // While logged out, the password is re-validated on every emission of either
                // source, including emissions where the checkbox is unticked.
                personalDetailsForm.password.validate()
            }
            rememberDetails == true && loginState is LoginState.LoggedOut
        }.toStateFlow(viewModelScope, false)
    }

    /**
     * Read once at construction, so unlike showPasswordFields it does not follow a later login or
     * registration.
     */
    val isLoggedInState: StateFlow<Boolean> = MutableStateFlow(isLoggedIn.isLoggedIn())

    fun onClose() {
        // In the modify flow, close is handed to the navigator's setConfirmAction as the action to
        // run, rather than closing at once.
        if (args.isModifyFlow) {
            eventChannel.dispatchEvent { setConfirmAction(this@PersonalDetailsViewModel::close) }
        } else {
            close()
        }
    }

    fun onBack(): Unit = eventChannel.dispatchEvent { close() }

    /** Opens the terms and conditions page (the navigator's showError). */
    fun navigateToTerms(): Unit = eventChannel.dispatchEvent { showError() }

    /** Opens the privacy notice page (the navigator's hideLoading). */
    fun navigateToPrivacy(): Unit = eventChannel.dispatchEvent { hideLoading() }

    fun setTermsAccepted(isSelected: Boolean): Unit = viewState.update { state ->
        state.copy(isSaveNewVehicleSelected = isSelected)
    }

    /**
     * Any exception from processSubmit, including the invalid-form error, reaches handleError,
     * which leaves the screen in error state; setNormalState is reached only on success.
     */
    fun onSubmit() {
        viewModelScope.launchOnMain(::handleError) {
            uiState.setLoadingState()
            processSubmit()
            uiState.setNormalState()
        }
    }

    fun onCancelVehicle(): Unit = eventChannel.dispatchEvent { close() }

    fun onTermsAndConditionsCheckChanged() {
        viewModelScope.launchOnMain(Timber.Forest::e) {
            // Validates the whole form on every checkbox change; failures are only logged.
            personalDetailsForm.validate()
        }
    }

    fun onAddVehicleClicked() {
        eventChannel.dispatchEvent { openAddVehicle() }
    }

    /**
     * Deselects the vehicle, shows the manual-entry section and empties both plate fields so a new
     * plate can be typed.
     */
    fun clearSelectedVehicle() {
        viewState.update { state ->
            state.copy(
                selectedVehicleUIModel = null,
                displayOtherVehicleSection = true
            )
        }
        personalDetailsForm.licensePlate.mainFormField.setValue("")
        personalDetailsForm.licensePlate.confirmFormField.setValue("")
    }

    fun onVehicleClicked(vehicle: VehicleUIModel) {
        viewModelScope.launchOnMain(Timber.Forest::e) {
            viewState.update { state ->
                state.copy(
                    selectedVehicleUIModel = vehicle,
                    displayOtherVehicleSection = false,
                )
            }
            // Writes the plate into both the main and the confirm field so the confirmation
            // matches, then validates only the plate group.
            personalDetailsForm.licensePlate.mainFormField.setValue(vehicle.licensePlate)
            personalDetailsForm.licensePlate.confirmFormField.setValue(vehicle.licensePlate)
            personalDetailsForm.licensePlate.validate()
        }
    }

    private fun close() {
        // Inside the lambda, close() resolves to the navigator's close through the lambda
        // receiver, not to this method.
        eventChannel.dispatchEvent { close() }
    }

    private fun handleError(error: Throwable) {
        uiState.setErrorState()
        pageEventChannel.dispatchEvent { showMessage() }
        Timber.e(error)
    }

    /**
     * A vehicle load failure is only logged and empties the list, with no error state, so the
     * booking can still continue without vehicles.
     */
    private fun handleVehiclesError(error: Throwable) {
        Timber.e(error)
        viewState.update { state ->
            state.copy(
                availableVehicles = persistentListOf(),
                displaySaveVehicle = isLoggedIn.isLoggedIn(),
            )
        }
    }

    /**
     * The steps run in this order: validate, build the details, track, optionally save the
     * vehicle, then exactly one of three submit paths.
     */
    private suspend fun processSubmit() {
        val isValid = personalDetailsForm.validate()
        if (!isValid) {
            // error() throws IllegalStateException, which onSubmit's handler catches.
            error("Form is not valid, not submitting!")
        }
        // usedPrefilledVehicle is true only when a vehicle was picked from the account list rather
        // than typed in.
        val personalDetails = personalDetailsForm.toPersonalDetails(
            usedPrefilledVehicle = viewStateFlow.value.selectedVehicleUIModel != null
        )

        tracker.trackEvent(KeyEvent.PersonalDetailsBookAndPay)
        tracker.trackEventParam(
            event = KeyEvent.PersonalDetailsTravelType,
            param = KeyEventParam.Type,
            value = personalDetailsForm.travelPurpose.valueFlow.value!!.name,
        )
        if (personalDetailsForm.offers.valueFlow.value == true) {
            tracker.trackEvent(KeyEvent.PersonalDetailsEmailOptIn)
        }
        if (personalDetailsForm.rememberDetails.valueFlow.value == true) {
            tracker.trackEvent(KeyEvent.PersonalDetailsRememberDetails)
        }

        // The vehicle is saved before any booking path, and saveVehicle swallows its failures, so
        // a failed save never stops submission.
        val shouldSaveVehicle = viewState.value.isSaveNewVehicleSelected
        if (shouldSaveVehicle) {
            personalDetails.vehicle?.let { vehicle ->
                saveVehicle(vehicle = vehicle)
            }
        }

        if (args.isModifyFlow) {
            modifyBookingDetails(personalDetails)
            return
        }

        // For example, logged out with remember ticked goes to createAccount; logged in with
        // remember ticked goes to addDetailsToOrder with rememberDetails true; unticked goes there
        // with false.
        val shouldCreateAccount = !isLoggedIn.isLoggedIn() && personalDetailsForm.rememberDetails.valueFlow.value == true
        if (shouldCreateAccount) {
            createAccount(personalDetails)
            return
        }

        val shouldAddReferenceToUser = personalDetailsForm.rememberDetails.valueFlow.value == true

        addDetailsToOrder(
            personalDetails = personalDetails,
            rememberDetails = shouldAddReferenceToUser,
        )
    }

    /**
     * A LoginException is logged and the booking continues without an account; other exceptions
     * propagate to handleError. rememberDetails is passed as false, so updateUser is not called
     * after registration.
     */
    private suspend fun createAccount(personalDetails: PersonalDetails) {
        tracker.trackEvent(KeyEvent.PersonalDetailsCreateAccount)
        try {
            val password = form.password.mainFormField.valueFlow.value!!
            register.register(personalDetails, password).await()
        } catch (ex: LoginException) {
            Timber.e(ex)
        }
        addDetailsToOrder(
            personalDetails = personalDetails,
            rememberDetails = false,
        )
    }

    /**
     * Tracks the checkout start, saves the details to the booking, optionally copies them to the
     * user, and then fetches cards to choose the next screen.
     */
    private suspend fun addDetailsToOrder(
        personalDetails: PersonalDetails,
        rememberDetails: Boolean,
    ) {
        trackBeginCheckout()
        addPersonalDetailsToBooking.savePersonalDetails(personalDetails = personalDetails).await()
        if (rememberDetails) {
            updateUser.execute(personalDetails = personalDetails).await()
        }
        retrieveCards()
    }

    private suspend fun saveVehicle(vehicle: AccountVehicle) {
        try {
            // The current list size is passed as userVehicleCount; for example, two listed
            // vehicles give 2.
            val priority = viewState.value.availableVehicles.size
            tracker.trackEventParam(
                event = KeyEvent.AddVehicle,
                param = KeyEventParam.Screen,
                value = "parking",
            )
            addVehicle.execute(vehicle = vehicleDetailsMapper.createVehicleItem(vehicle = vehicle, userVehicleCount = priority))
        } catch (ex: Exception) {
            Timber.e(ex, "Failed to save vehicle to account")
        }
    }

    /**
     * The modify path shows a confirmation built from the updated booking and skips the card step.
     */
    private suspend fun modifyBookingDetails(personalDetails: PersonalDetails) {
        trackBeginCheckout()
        val bookingUiModel = modifyBookingPersonalDetails
            .updatePersonalDetails(personalDetails = personalDetails)
            .await()

        val modification = ModificationConfirmationUIModel.PersonalDetailsModification(
            result = bookingUiModel,
        )
        eventChannel.dispatchEvent { showModificationConfirmation(modification) }
    }

    private suspend fun trackBeginCheckout() {
        // Only the first emission is used; if the stream completes empty, nothing is tracked.
        observeOngoingBooking.observeOngoingBooking().asFlow().firstOrNull()?.also { ongoingBooking ->
            ecommerceTracker.trackBeginCheckout(booking = ongoingBooking)
        }
    }

    private suspend fun retrieveCards() {
        // Only the first emission is used; a completed-empty stream (null) and an empty list both
        // lead to the empty state.
        val cards = retrieveCreditCards.execute().firstElement().awaitSingleOrNull()
        if (cards.isNullOrEmpty()) {
            eventChannel.dispatchEvent { showEmptyState() }
        } else {
            val formattedCards = cards.map { card ->
                CreditCardUIModel(
                    model = card,
                    textProvider = cardTextProvider,
                    dateFormatter = dateFormatter,
                )
            }
            eventChannel.dispatchEvent { showCreditCards(formattedCards) }
        }
    }

    private fun retrieveVehicles() {
        // Launched as its own coroutine, so its errors go to handleVehiclesError, not handleError.
        viewModelScope.launchOnMain(::handleVehiclesError) {
            val vehicles = fetchVehicles()
            val uiVehicles = vehicles.map { vehicle ->
                vehicleUIMapper.toUiModel(vehicle = vehicle)
            }.toImmutableList()
            // In the modify flow, the selected vehicle is the one whose plate equals the plate
            // pre-filled from the booking. Otherwise the favourite vehicle, if any, is selected
            // and its plate is written into both fields.
            val selectedVehicle = if (argsState.value) {
                uiVehicles.firstOrNull { it.licensePlate == personalDetailsForm.licensePlate.mainFormField.valueFlow.value }
            } else {
                uiVehicles.firstOrNull { it.isFavorite }?.also { vehicle ->
                    personalDetailsForm.licensePlate.mainFormField.setValue(vehicle.licensePlate)
                    personalDetailsForm.licensePlate.confirmFormField.setValue(vehicle.licensePlate)
                    personalDetailsForm.licensePlate.validate()
                }
            }
            // displayOtherVehicleSection is true only in the modify flow with no match, for
            // example when the booking's plate is not in the account list.
            viewState.update { state ->
                state.copy(
                    availableVehicles = uiVehicles,
                    selectedVehicleUIModel = selectedVehicle,
                    displayOtherVehicleSection = argsState.value && selectedVehicle == null,
                    displaySaveVehicle = isLoggedIn.isLoggedIn(),
                )
            }
        }
    }

    private fun maybePreFillPersonalDetails() {
        viewModelScope.launchOnMain(::handleError) {
            uiState.setLoadingState()
            // The modify flow reads the booking's original details, and getOngoingBookingDetails
            // throws when they are missing, which ends in handleError.
            val personalDetailsStream = if (args.isModifyFlow) {
                observeOngoingBooking.observeOngoingBooking()
                    .firstOrError()
                    .map { ongoingBooking -> Optional.Some(ongoingBooking.getOngoingBookingDetails()) }
            } else {
                val userStream = rxMaybe {
                    // Logged out yields an empty Maybe, which toOptionalSingle turns into an empty
                    // optional, so nothing is pre-filled.
                    if (!isLoggedIn.isLoggedIn()) {
                        return@rxMaybe null
                    }
                    retrieveUser.execute()
                }
                userStream.map { user -> PersonalDetails(user) }.toOptionalSingle()
            }
            personalDetailsStream.await().toNullable()?.let { details ->
                personalDetailsForm.preFill(user = details)
            }
            // Called after preFill so that plate matching in the modify flow sees the booking's
            // plate.
            retrieveVehicles()
            // Set before the vehicles finish loading, because retrieveVehicles only launches its
            // coroutine.
            uiState.setNormalState()
        }
    }

    /**
     * Throws IllegalArgumentException when originalBooking or its personalDetails is null.
     */
    private fun OngoingBooking.getOngoingBookingDetails(): PersonalDetails {
        return originalBooking?.personalDetails
            ?: throw IllegalArgumentException("ongoing booking has no original booking")
    }
}
