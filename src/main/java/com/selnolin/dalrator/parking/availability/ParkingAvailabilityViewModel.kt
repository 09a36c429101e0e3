/*
 * Collects a parking entry and exit date range plus entry and exit times, validates each complete
 * selection, and requests a priced product list for it. The inputs are first filled from the
 * navigation arguments or the original booking, and several lazy properties run side effects the
 * first time they are read. Setting the dates or either time revalidates the selection once all
 * three inputs are present. Results reach the screen through uiState, errorMessage and datesValid,
 * while navigation and offer visibility go out through event channels. Every Rx subscription is
 * kept in disposables and disposed in onCleared.
 */
package com.selnolin.dalrator.parking.availability

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import parking.booking.ModifyBookingUseCase
import parking.booking.QuoteConfirmationUseCase
import parking.booking.QuoteUseCase
import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.parking.availability.exception.InvalidEntryTimeException
import com.selnolin.parking.availability.exception.InvalidExitDateTimeException
import com.selnolin.parking.booking.model.Booking
import com.selnolin.user.model.LoyaltyPromoCode
import com.jalsanix.presentation.date.DateFormatter
import com.jalsanix.utility.utils.android.extensions.bindUIState
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import dates.isSameYear
import events.EventFlow
import events.EventChannel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import loyalty.LoyaltyOfferUIModel
import app.parking.search.ParkingAvailabilityArgs
import app.parking.search.ParkingSearchSelection
import parkingui.ParkingAvailabilityTracker
import parkingui.ParkingProductListUIModelMapper
import parkingui.TextProvider
import validation.ValidationResult
import app.ui.helpers.observeOnMainCompletable
import app.ui.helpers.observeOnMainSingle
import threading.subscribeOnIo
import threading.subscribeOnIoSingle
import timber.log.Timber
import app.user.domain.IsLoggedInUseCase
import validation.ValidateEntryExitDateTimeUseCase

class ParkingAvailabilityViewModel(
    private val dateFormatter: DateFormatter,
    private val validateEntryExitDateTime: ValidateEntryExitDateTimeUseCase,
    private val retrieveParkingProductsQuote: QuoteUseCase,
    private val addQuoteToBooking: QuoteConfirmationUseCase,
    private val startBooking: ModifyBookingUseCase,
    private val textProvider: TextProvider,
    private val tracker: ParkingAvailabilityTracker,
    private val zoneId: ZoneId,
    private val isLoggedIn: IsLoggedInUseCase,
    private val args: ParkingAvailabilityArgs,
    private val parkingProductListUIModelMapper: ParkingProductListUIModelMapper,
) : ViewModel() {
    /**
     * Holds the quote, booking-start and validation subscriptions so onCleared can dispose them
     * and drop any callbacks still pending.
     */
    private val disposables = CompositeDisposable()
    /**
     * Shared by three writers: bindUIState in getParkingProducts, a fully valid result setting
     * NORMAL, and handleError setting ERROR.
     */
    private val uiState = MutableLiveData(UIState.NORMAL)

    // The booking is started the first time the UI state is requested.
    private val uiStateLiveData by lazy {
        initializeBooking()
        uiState
    }

    private val navigationRelay = EventChannel<ParkingSearchSelection>()
    /**
     * tracker.trackOpened runs once, on the first read through navigationEventsObservable, not
     * when the view model is built.
     */
    private val navigationEvents by lazy {
        tracker.trackOpened()
        navigationRelay.asFlow()
    }

    private val stateRelay = EventChannel<OfferVisibility>()
    private val states = stateRelay.asFlow()

    private val dateRangeInput = MutableLiveData<Pair<LocalDate, LocalDate>?>()
    /**
     * The first read seeds dateRangeInput from resolveDateRange, which also starts a validation;
     * later reads reuse the mapped LiveData.
     */
    val selectedDates: LiveData<String?> by lazy {
        resolveDateRange()?.let { dateRangeInput.value = it }
        dateRangeInput.map(::formatDateRange)
    }

    private val entryTimeInput = MutableLiveData<LocalTime?>()
    /**
     * Args entryDateTime wins over the booking's, so the entry time shown can come from a
     * different source than the exit time.
     */
    val selectedEntryTime: LiveData<String?> by lazy {
        resolveEntryTime()?.let { entryTimeInput.value = it }
        entryTimeInput.map(::formatTime)
    }

    private val exitTimeInput = MutableLiveData<LocalTime?>()
    val selectedExitTime: LiveData<String?> by lazy {
        resolveExitTime()?.let { exitTimeInput.value = it }
        exitTimeInput.map(::formatTime)
    }

    private val errorMessage = MutableLiveData<String?>(null)
    /**
     * Starts false and becomes true only when a validation returns no invalid result.
     */
    private val datesValid = MutableLiveData<Boolean>(false)

    // The booking's dates are validated the first time validity is requested.
    private val datesValidLiveData by lazy {
        validateBookingDateTimes()
        datesValid
    }

    /**
     * Seeded from the navigation arguments; setPromoCode and clearPromoCode replace it.
     */
    private val promoCodeState = MutableStateFlow<LoyaltyPromoCode?>(args.promoCode)
    private val promoCode: StateFlow<LoyaltyPromoCode?> = promoCodeState.asStateFlow()
    /**
     * Exposed mutable through getManualPromoCode; searchParkingProducts reads it only when no
     * loyalty promo code is set.
     */
    private val manualPromoCode = MutableStateFlow<String?>(null)


    /**
     * Sets the first offer visibility from the login state; updateOffersState can override it
     * later.
     */
    init {
        if (isLoggedIn.isLoggedIn()) {
            stateRelay.send(OfferVisibility.ShowOffers)
        } else {
            stateRelay.send(OfferVisibility.HideOffers)
        }
    }

    val promoCodeObservableValue: StateFlow<LoyaltyPromoCode?>
        get() = promoCode

    val uiStateLiveDataInstance: LiveData<UIState>
        get() = uiStateLiveData

    val errorMessageLiveData: LiveData<String?>
        get() = errorMessage

    val datesValidLiveDataInstance: LiveData<Boolean>
        get() = datesValidLiveData

    fun onScreenShown() {
        tracker.trackScreen()
    }

    fun onPrimaryActionClicked() {
        tracker.trackScreen()
        navigationRelay.send(ParkingSearchSelection.ResetSelection)
    }

    fun statesObservable(): EventFlow<OfferVisibility> = states

    fun navigationEventsObservable(): EventFlow<ParkingSearchSelection> = navigationEvents

    fun setSelectedDates(entryDate: LocalDate, exitDate: LocalDate) {
        dateRangeInput.value = entryDate to exitDate
        revalidateSelection()
    }

    fun openDateRangeSelection() {
        val selection = dateRangeInput.value
        // Passes the current range, or two nulls when none is chosen, so the picker can open on
        // it.
        navigationRelay.send(ParkingSearchSelection.OpenDateRangeSelection(selection?.first, selection?.second))
    }

    fun clearPromoCode() {
        promoCodeState.update { null }
    }

    fun emitEntryTimePicker() {
        navigationRelay.send(ParkingSearchSelection.OpenEntryTimeSelection(entryTimeInput.value))
    }

    fun setEntryTime(time: LocalTime) {
        entryTimeInput.value = time
        revalidateSelection()
    }

    fun emitExitTimePicker() {
        navigationRelay.send(ParkingSearchSelection.OpenExitTimeSelection(exitTimeInput.value))
    }

    fun setExitTime(time: LocalTime) {
        exitTimeInput.value = time
        revalidateSelection()
    }

    /**
     * Only a non-null empty list hides offers: null shows them, an empty list hides them, and a
     * list of two offers shows them.
     */
    fun updateOffersState(offers: List<LoyaltyOfferUIModel>?) {
        if (offers != null && offers.isEmpty()) {
            stateRelay.send(OfferVisibility.HideOffers)
        } else {
            stateRelay.send(OfferVisibility.ShowOffers)
        }
    }

    fun setPromoCode(promoCode: LoyaltyPromoCode?) {
        promoCodeState.update { promoCode }
    }

    fun getManualPromoCode(): MutableStateFlow<String?> = manualPromoCode

    /**
     * Returns without a request if dates or either time are missing; datesValid is not checked
     * here, so an invalid selection can still be searched.
     */
    fun searchParkingProducts() {
        val code = promoCode.value?.promoCode ?: manualPromoCode.value
        val (entryDate, exitDate) = dateRangeInput.value ?: return
        val entryTime = entryTimeInput.value ?: return
        val exitTime = exitTimeInput.value ?: return
        val entryDateTime = combineDateTime(entryDate, entryTime)
        val exitDateTime = combineDateTime(exitDate, exitTime)
        getParkingProducts(entryDateTime, exitDateTime, code)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    private fun getParkingProducts(
        entryDateTime: ZonedDateTime,
        exitDateTime: ZonedDateTime,
        promoCode: String?,
    ) {
        // confirmQuote is a Completable, so toSingleDefault re-emits the quote for the mapper; a
        // failed quote or confirmation goes to onError and nothing is navigated.
        retrieveParkingProductsQuote
            .getQuote(entryDateTime, exitDateTime, promoCode)
            .flatMap { quote -> addQuoteToBooking.confirmQuote(quote).toSingleDefault(quote) }
            .map(parkingProductListUIModelMapper::mapToUIModel)
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .bindUIState(uiState)
            .subscribeBy(
                onError = Timber.Forest::e,
                onSuccess = { productList ->
                    tracker.trackEntry(entryDateTime)
                    tracker.trackExit(exitDateTime)
                    tracker.trackSearch()

                    val selection = productList.products.isEmpty().let { isEmpty ->
                        if (isEmpty) ParkingSearchSelection.IdleSelection
                        else ParkingSearchSelection.OpenParkingProductsSelection(productList)
                    }
                    navigationRelay.send(selection)
                },
            )
            .addTo(disposables)
    }

    /**
     * Starts modifying args.originalBooking; a failure is only logged and leaves uiState
     * unchanged.
     */
    private fun initializeBooking() {
        startBooking
            .startModification(args.originalBooking)
            .subscribeOnIo()
            .observeOnMainCompletable()
            .subscribeBy(
                onError = Timber.Forest::e,
                onComplete = { Timber.d("new booking created") },
            )
            .addTo(disposables)
    }

    /**
     * Each end falls back on its own, so an args entry can pair with the booking's exit; either
     * missing returns null and skips validation.
     */
    private fun resolveDateRange(): Pair<LocalDate, LocalDate>? {
        val entry = args.entryDateTime ?: getBookingInternal()?.entryDateTime ?: return null
        val exit = args.exitDateTime ?: getBookingInternal()?.exitDateTime ?: return null
        // Validates the stored date-times with their own zones, whereas revalidateSelection
        // rebuilds them in zoneId.
        validateDateTimes(entry, exit)
        return entry.toLocalDate() to exit.toLocalDate()
    }

    private fun resolveEntryTime(): LocalTime? =
        (args.entryDateTime ?: getBookingInternal()?.entryDateTime)?.toLocalTime()

    private fun resolveExitTime(): LocalTime? =
        (args.exitDateTime ?: getBookingInternal()?.exitDateTime)?.toLocalTime()

    /**
     * Copies the date and time onto the current moment in zoneId. If today is the 31st and the
     * target month has 30 days, withMonth clamps the day to 30 before withDayOfMonth sets the
     * target day, so the result is still correct.
     */
    private fun combineDateTime(date: LocalDate, time: LocalTime): ZonedDateTime =
        ZonedDateTime
            .now(zoneId)
            .withYear(date.year)
            .withMonth(date.monthValue)
            .withDayOfMonth(date.dayOfMonth)
            .withHour(time.hour)
            .withMinute(time.minute)
            .withSecond(time.second)
            .withNano(time.nano)

    /**
     * While any of the three inputs is null this does nothing, and datesValid keeps its last
     * value.
     */
    private fun revalidateSelection() {
        val (entryDate, exitDate) = dateRangeInput.value ?: return
        val entryTime = entryTimeInput.value ?: return
        val exitTime = exitTimeInput.value ?: return

        validateDateTimes(
            combineDateTime(entryDate, entryTime),
            combineDateTime(exitDate, exitTime),
        )
    }

    /**
     * For dates in the same year only the end date shows the year, for example "day month" then
     * "day month year"; dates spanning two years show it on both.
     */
    private fun formatDateRange(range: Pair<LocalDate, LocalDate>?): String? {
        val (startDate, endDate) = range ?: return null
        // The year is only left out of the start date when both dates share it.
        val pattern = if (startDate.isSameYear(endDate)) {
            CLTDatePattern.DATE_DAY_MONTH_SHORT
        } else {
            CLTDatePattern.DATE_DAY_MONTH_SHORT_YEAR
        }
        val start = dateFormatter.formatTemporal(startDate, pattern)
        val end = dateFormatter.formatTemporal(endDate, CLTDatePattern.DATE_DAY_MONTH_SHORT_YEAR)
        return textProvider.dateRange(start, end)
    }

    /**
     * Null time stays null, so the time LiveData emits null until a time is set.
     */
    private fun formatTime(time: LocalTime?): String? =
        time?.let { dateFormatter.formatTemporal(it, CLTDatePattern.TIME_WITH_AM_PM) }

    /**
     * Without an original booking no validation runs and datesValid stays false.
     */
    private fun validateBookingDateTimes() {
        getBookingInternal()?.let { booking ->
            validateDateTimes(booking.entryDateTime, booking.exitDateTime)
        }
    }

    /**
     * Results arrive on the main thread; an earlier validation still in flight is not cancelled,
     * so whichever finishes last sets the state.
     */
    private fun validateDateTimes(
        entryDateTime: ZonedDateTime,
        exitDateTime: ZonedDateTime,
    ) {
        validateEntryExitDateTime
            .validate(entryDateTime, exitDateTime)
            .subscribeOnIoSingle()
            .observeOnMainSingle()
            .subscribeBy(
                onError = Timber.Forest::e,
                onSuccess = ::processValidationResult,
            )
            .addTo(disposables)
    }

    /**
     * An empty list counts as valid, since all is true for no elements.
     */
    private fun processValidationResult(validations: List<ValidationResult<out Throwable>>) {
        // The valid branch also clears an earlier ERROR state and error message.
        if (validations.all { it.valid }) {
            uiState.value = UIState.NORMAL
            errorMessage.value = null
            datesValid.value = true
        } else {
            datesValid.value = false
            // Only the first error found is shown; results with no error are skipped.
            validations
                .mapNotNull { result -> result.error }
                .firstOrNull()
                ?.let { error -> handleError(error) }
        }
    }

    /**
     * Known date errors become a message and leave uiState alone; any other error switches uiState
     * to ERROR and leaves errorMessage unchanged.
     */
    private fun handleError(error: Throwable) {
        when (error) {
            is InvalidEntryTimeException -> errorMessage.value = textProvider.invalidEntryTimeMessage()
            is InvalidExitDateTimeException -> errorMessage.value = textProvider.invalidExitDateTimeMessage()
            else -> uiState.value = UIState.ERROR
        }
    }

    /**
     * Nullable; every fallback above treats null as having no booking dates.
     */
    private fun getBookingInternal(): Booking? = args.originalBooking
}
