/*
 * Runs a parking availability search screen: it binds the layout to ParkingAvailabilityViewModel,
 * embeds two Compose sections (a loyalty greeting and an offer list) in views, and reacts to what
 * the view model emits. Navigation events open a date range picker or a time picker, and their
 * results go back into view model setters. Other events move on to the parking products screen, go
 * back, or show an invalid selection dialog. UI state drives the bottom sheet loading flag, field
 * errors and an error snackbar. All wiring happens once per view in onViewCreated, and every
 * observer is tied to viewLifecycleOwner.
 */
package com.selnolin.parking.availability

import analytics.AnalyticsTracker
import android.app.Activity
import android.app.TimePickerDialog
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import availabilityargs.ParkingAvailabilityFragmentArgs
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.dalrator.loyalty.greeting.model.LoyaltyGreetingType
import com.selnolin.dalrator.loyalty.offer.list.LoyaltyOfferListViewModel
import com.selnolin.dalrator.parking.availability.OfferVisibility
import com.selnolin.dalrator.parking.availability.ParkingAvailabilityViewModel
import com.selnolin.databinding.FragmentParkingAvailabilityBinding
import com.selnolin.generic.view.BottomSheet
import com.selnolin.loyalty.greeting.LoyaltyGreeting
import com.selnolin.loyalty.offer.list.horizontal.LoyaltyOfferList
import com.selnolin.main.MainActivity
import com.jalsanix.presentation.date.DateFormatter
import com.jalsanix.utility.utils.android.extensions.collectWithLifecycle
import com.jalsanix.utility.utils.android.mvvm.Event
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import app.theme.localEventTracker
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import app.theme.AppSpacing
import resource.Resource
import app.datepicker.DateRangePicker
import app.ui.helpers.hide
import app.ui.helpers.show
import app.ui.helpers.showDialog
import java.time.LocalTime
import javax.inject.Inject
import app.parking.search.ParkingSearchSelection
import ui.extensions.showSnackbarRes
import app.theme3.setThemedContent

/**
 * Screen for choosing parking dates and times; it also acts as a back press handler for
 * MainActivity and exposes its bottom sheet to hosts that need it.
 */
class ParkingAvailabilityFragment : BaseFragment(R.layout.fragment_parking_availability),
    MainActivity.BackPressHandler,
    BottomSheet.BottomSheetHost {

    /**
     * Shared factory for both view models and for the Compose sections, which receive it through
     * LocalViewModelFactory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    private val navArgs by navArgs<ParkingAvailabilityFragmentArgs>()
    /**
     * Both view models are scoped to this fragment, so they survive view recreation but not the
     * fragment itself.
     */
    private val viewModel: ParkingAvailabilityViewModel by viewModels { viewModelFactory }
    private val offerViewModel: LoyaltyOfferListViewModel by viewModels { viewModelFactory }
    private val binding: FragmentParkingAvailabilityBinding by viewBinding()
    /**
     * The bottom sheet from the layout is what getSheet hands to BottomSheetHost callers.
     */
    override fun getSheet(): BottomSheet = binding.buttonSheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {

            /**
             * These steps are only launched once, at the creation of the view
             */
            setStateFlag(navArgs.isOverlay)
            applyTitleTypeface()

            // The bottom sheet gets the nested scroll view so it can adjust scroll padding around
            // itself.
            buttonSheet.setScrollPaddingListener(nestedScrollView)
            setupToolbar()
            startObserving()
            // Lifecycle owner and view model are given to the data binding so layout expressions
            // can read view model state for as long as the view lives.
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(this@ParkingAvailabilityFragment.viewModel)
            setupGreeting()
            setupOffers()
        }
    }

    private fun setupGreeting() {
        binding.equipmentWarning.setThemedContent {
            CompositionLocalProvider(
                LocalFragment provides this,
                LocalViewModelFactory provides viewModelFactory,
                localEventTracker provides analyticsTracker,
            ) {
                // Offers are read from the offer list view model, and on every recomposition that
                // sees a Success, the offer list is pushed into the availability view model;
                // loading or error results push nothing.
                val offers by offerViewModel.offersFlow.collectAsState()
                (offers as? Resource.Success)?.data?.let { viewModel.updateOffersState(offers = it.offers) }
                // The same "parking_availability" screen name is used here and as the analytics
                // origin of the offer list, so events from both sections share one label.
                LoyaltyGreeting(
                    greetingType = LoyaltyGreetingType.Tier,
                    screenName = "parking_availability",
                    navigateToLogin = { (activity as? MainActivity)?.startSignIn() },
                    onAccountEntryTap = {
                        findNavController().navigate(R.id.loyaltyInfoFragment)
                    },
                )
            }
        }
    }

    private fun setupOffers() {
        binding.nonNetwork.setThemedContent {
            CompositionLocalProvider(
                LocalFragment provides this,
                LocalViewModelFactory provides viewModelFactory,
                localEventTracker provides analyticsTracker,
            ) {
                // The property is copied into a local val so the method references below bind to
                // one instance.
                val viewModel = viewModel
                val promoCode by viewModel.promoCodeObservableValue.collectAsState()
                val manualPromoCode by viewModel.getManualPromoCode().collectAsState()
                // An empty or null manual promo code enables the offer list; once a manual code
                // exists, offers can no longer be picked or cancelled there.
                val isPromoFieldEnabled = manualPromoCode.isNullOrEmpty()
                LoyaltyOfferList(
                    analyticsOrigin = "parking_availability",
                    navigateToLogin = { (activity as? MainActivity)?.startSignIn() },
                    navigateToOffersOverview = {
                        findNavController().navigate(R.id.offersOverviewFragment)
                    },
                    onPromoCodeReceived = viewModel::setPromoCode,
                    modifier = Modifier.padding(top = AppSpacing.topSpacing),
                    selectedOfferId = promoCode?.id,
                    onCancelOffer = viewModel::clearPromoCode,
                    enabled = isPromoFieldEnabled,
                )
                // The promo code entry is disabled while a promo code from the offers is applied
                LaunchedEffect(key1 = promoCode) {
                    // The effect restarts only when promoCode changes; null gives full opacity and
                    // an enabled layout, while an applied offer gives alpha 0.25 and a disabled
                    // layout.
                    if (promoCode == null) {
                        binding.betterBarcodeLayout.isEnabled = true
                        binding.betterBarcodeLayout.alpha = 1f
                    } else {
                        binding.betterBarcodeLayout.isEnabled = false
                        binding.betterBarcodeLayout.alpha = 0.25f
                    }
                }
            }
        }
    }

    private fun applyTitleTypeface() {
        val context = context
        // Without an attached context the typeface stays null and is still passed to both title
        // states.
        val typeface: Typeface? = if (context != null) {
            ResourcesCompat.getFont(context, R.font.muli_bold)
        } else {
            null
        }
        binding.collapsingToolbar.setCollapsedTitleTypeface(typeface)
        binding.collapsingToolbar.setExpandedTitleTypeface(typeface)
    }

    /**
     * Four streams are wired here: navigation events, offer visibility events, date error text and
     * the overall UI state, each going to its own handler.
     */
    private fun startObserving() {
        with(viewModel) {
            navigationEventsObservable().collectWithLifecycle(viewLifecycleOwner, ::handleNavAction)
            statesObservable().collectWithLifecycle(viewLifecycleOwner, ::handleEvent)
            errorMessageLiveData.observe(viewLifecycleOwner, ::handleDateError)
            uiStateLiveDataInstance.observe(viewLifecycleOwner, ::handleState)
        }
    }


    /**
     * NORMAL also clears field errors, so an earlier date error disappears as soon as the view
     * model returns to the normal state.
     */
    private fun handleState(state: UIState) {
        when (state) {
            UIState.NORMAL -> {
                hideLoading()
                clearFieldErrors()
            }
            UIState.LOADING -> showLoading()
            UIState.ERROR -> showError()
        }
    }

    /**
     * Only the first field shows the message; the other two get an empty error while a message
     * exists, and null when the message is null.
     */
    private fun handleDateError(errorText: String?) {
        binding.inputLayoutButtonOne.error = errorText
        binding.inputLayoutButtonTwo.error = if (errorText != null) "" else null
        binding.inputLayoutButtonThree.error = if (errorText != null) "" else null
    }

    /**
     * Loading is stopped first, then a snackbar anchored to the bottom sheet shows a fixed date
     * selection error.
     */
    private fun showError() {
        hideLoading()
        with(binding) {
            coordinatorLayout.showSnackbarRes(
                R.string.date_selection_error_label,
                buttonSheet
            )
        }
    }

    private fun clearFieldErrors() {
        // Null is set here, not empty strings, so the fields leave the error state set in
        // handleDateError.
        binding.inputLayoutButtonOne.error = null
        binding.inputLayoutButtonTwo.error = null
        binding.inputLayoutButtonThree.error = null
    }

    private fun hideLoading() {
        binding.buttonSheet.setLoading(false)
    }

    private fun handleEvent(event: Event<OfferVisibility>?) {
        // A null event, or one whose content getContentIfNotHandled does not return, stops here,
        // so the offers area is not toggled again for the same event.
        val value = event?.getContentIfNotHandled() ?: return
        when (value) {
            OfferVisibility.HideOffers -> {
                // The spacer is hidden together with the offer list so no gap remains where the
                // offers were.
                binding.nonNetwork.hide()
                binding.space.hide()
            }
            OfferVisibility.ShowOffers -> {
                binding.nonNetwork.show()
                binding.space.show()
            }
        }
    }

    private fun handleNavAction(navigationAction: Event<ParkingSearchSelection>?) {
        // Navigation events use the same Event unwrapping, so each selection is acted on at most
        // once per returned value.
        val action = navigationAction?.getContentIfNotHandled() ?: return
        when (action) {
            is ParkingSearchSelection.OpenDateRangeSelection -> showDateRangePicker(action)
            is ParkingSearchSelection.OpenEntryTimeSelection ->
                showTimePicker(action.time, viewModel::setEntryTime)
            is ParkingSearchSelection.OpenExitTimeSelection ->
                showTimePicker(action.time, viewModel::setExitTime)
            is ParkingSearchSelection.IdleSelection -> showErrorDialog()
            is ParkingSearchSelection.OpenParkingProductsSelection -> navigateToDestination(action)
            is ParkingSearchSelection.ResetSelection -> findNavController().navigateUp()
        }
    }

    private fun showLoading() {
        binding.buttonSheet.setLoading(true)
    }

    private fun showDateRangePicker(action: ParkingSearchSelection.OpenDateRangeSelection) {
        DateRangePicker.show(
            fragment = this,
            entryDate = action.entry,
            exitDate = action.exit,
            onDatesSelected = { (entryDate, exitDate) ->
                viewModel.setSelectedDates(entryDate, exitDate)
            },
        )
    }


    private fun navigateToDestination(
        action: ParkingSearchSelection.OpenParkingProductsSelection
    ) {
        // Navigation happens only while the current destination is availabilityFragment; with no
        // current destination, or any other one, the event is dropped, so the products action is
        // never run from the wrong screen.
        val destination = findNavController().currentDestination ?: return
        when (destination.id) {
            R.id.availabilityFragment -> {
                findNavController().navigate(
                    ParkingAvailabilityDirections.actionToParkingProducts(action.parkingProducts)
                )
            }
        }
    }

    private fun showErrorDialog() {
        context?.showDialog {
            setTitle(R.string.parking_availability_invalid_product_selection_title)
            setMessage(R.string.parking_availability_invalid_product_selection_message)
            // The dialog has a single button, with the cancel label and no listener, which just
            // dismisses it.
            setPositiveButton(R.string.generic_cancel, null)
        }
    }

    private fun showTimePicker(initialTime: LocalTime?, callback: (LocalTime) -> Unit) {
        val activity = this@ParkingAvailabilityFragment.activity
        // A detached fragment gets no dialog, and the selection is ignored.
        if (activity != null) {
            activity.createTimePickerDialog(initialTime, callback)?.apply {
                // The internal pickers are looked up by their names in the platform "android" id
                // resources after the dialog is shown; if a name is not found, the safe calls skip
                // that picker and it keeps its default setup.
                setOnShowListener {
                    val hourPickerId =
                        Resources.getSystem().getIdentifier(HOUR_NUMBER_PICKER_ID, ID, ANDROID)
                    findViewById<NumberPicker>(hourPickerId)?.configureHourPicker()

                    val minutePickerId =
                        Resources.getSystem().getIdentifier(MINUTE_NUMBER_PICKER_ID, ID, ANDROID)
                    findViewById<NumberPicker>(minutePickerId)?.configureMinutePicker()

                    val amPmPickerId =
                        Resources.getSystem().getIdentifier(AM_PM_NUMBER_PICKER_ID, ID, ANDROID)
                    findViewById<NumberPicker>(amPmPickerId)?.configureAmPmPicker()
                }
                // The dialog cannot be dismissed by back or outside taps, only through its
                // buttons.
                setCancelable(false)
                show()
            }
        }
    }

    private fun Activity.createTimePickerDialog(
        initialTime: LocalTime?,
        callback: (LocalTime) -> Unit
    ): TimePickerDialog {
        // Example: with no initial time at 10:45, the start is 11:00; an initial 10:45 gives hour
        // 10 and minute index 45 / 30 = 1, shown as 30.
        val time = initialTime ?: nextHalfHourTime()
        // The minute picker only offers two options, so its value is an index (0 or 1)
        val pickerDialog = TimePickerDialog(
            this,
            { _, hour, minute ->
                val localTime = LocalTime.of(hour, toMinutes(minute))
                // The chosen minute index is turned back into 0 or 30 before the time is built, so
                // callers only ever get whole or half hours.
                callback.invoke(localTime)
            },
            time.hour,
            time.minute / 30,
            false,
        )
        // The dialog runs in 12-hour mode, the last constructor argument being false, which
        // matches the custom hour and AM/PM pickers.
        return pickerDialog
    }

    /**
     * Rounds the current time up to the next half hour; seconds and nanoseconds are kept, but the
     * dialog reads only hour and minute.
     */
    private fun nextHalfHourTime(): LocalTime {
        val now = LocalTime.now()
        // Example: 14:40 gives 15:00 and 14:10 gives 14:30; at 23:45, plusHours wraps around to
        // 00:00.
        return if (now.minute >= 30) {
            now.plusHours(1).withMinute(0)
        } else {
            now.withMinute(30)
        }
    }

    /**
     * Hours 1 to 12 are shown through the injected formatter's TIME_HOUR pattern, with one label
     * per value in order.
     */
    private fun NumberPicker.configureHourPicker() {
        minValue = 1
        maxValue = 12
        val displayValues = (minValue..maxValue).map { value ->
            dateFormatter.formatTemporal(LocalTime.of(value, 0), CLTDatePattern.TIME_HOUR)
        }
        displayedValues = displayValues.toTypedArray()
        // Holding a button steps the value every 100 ms.
        setOnLongPressUpdateInterval(100)
        setOnValueChangedListener { _, _, _ -> }
    }

    private fun NumberPicker.configureMinutePicker() {
        // Only values 0 and 1 exist, labelled as padded minutes for :00 and :30; this is the index
        // that toMinutes decodes.
        minValue = 0
        maxValue = 1
        displayedValues = arrayOf(
            dateFormatter.formatTemporal(LocalTime.of(0, 0), CLTDatePattern.TIME_MINUTE_WITH_PADDING),
            dateFormatter.formatTemporal(LocalTime.of(0, 30), CLTDatePattern.TIME_MINUTE_WITH_PADDING)
        )
        setOnLongPressUpdateInterval(100)
        setOnValueChangedListener { _, _, _ -> }
    }

    private fun NumberPicker.configureAmPmPicker() {
        // Labels come from formatting 01:00 and 13:00 with the AM/PM pattern, in AM then PM order.
        displayedValues = arrayOf(
            dateFormatter.formatTemporal(LocalTime.of(1, 0), CLTDatePattern.TIME_ONLY_AM_PM),
            dateFormatter.formatTemporal(LocalTime.of(13, 0), CLTDatePattern.TIME_ONLY_AM_PM),
        )
    }

    /**
     * Index 0 maps to 0 minutes, and any other index maps to 30.
     */
    private fun toMinutes(option: Int) = if (option == 0) {
        0
    } else {
        30
    }

    private fun setupToolbar() {
        // The toolbar navigation button is handled by the view model, which may answer with a
        // navigation event such as ResetSelection.
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onPrimaryActionClicked()
        }
    }

    /**
     * Notifies the view model, then returns false to MainActivity.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onScreenShown()
        return false
    }

    companion object {
        /**
         * Names of the time picker's internal NumberPicker ids, looked up at runtime in the
         * "android" package under the "id" type.
         */
        private const val AM_PM_NUMBER_PICKER_ID = "amPm"
        private const val HOUR_NUMBER_PICKER_ID = "hour"
        private const val MINUTE_NUMBER_PICKER_ID = "minute"
        private const val ANDROID = "android"
        private const val ID = "id"

        /**
         * Navigate to the Parking Availability Search page
         */
        fun navigateToParkingAvailability(navController: NavController) {
            // Opens the availability screen with no arguments; it slides in from the right, and on
            // pop it slides in from the left.
            navController.navigate(
                resId = R.id.availabilityFragment,
                args = null,
                navOptions = NavOptions.Builder()
                    .setEnterAnim(R.anim.slide_in_right)
                    .setExitAnim(R.anim.slide_out_right)
                    .setPopEnterAnim(R.anim.slide_in_left)
                    .setPopExitAnim(R.anim.slide_out_left)
                    .build()
            )
        }

    }
}
