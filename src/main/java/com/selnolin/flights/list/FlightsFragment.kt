/*
 * Shows a three-page pager of flight lists (all, departures, arrivals), each a FlightStatesView
 * wired to the view model's flight-click, shift-back-one-hour and refresh callbacks. onViewCreated
 * builds the header and pager, hooks the search toolbar, then collects the view model's flows into
 * the three views and observes a date result left on this screen's back-stack entry. The selected
 * date is the shared state: it is kept in one fixed zone, shown in the header, handed to the
 * search presenter and sent to the date picker. The lateinit dependencies must be assigned before
 * the view is created.
 */
package com.selnolin.flights.list

import app.ui.extensions.addPageChangeListener
import app.zalritor.ViewPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.date.CLTDatePattern
import com.selnolin.dalrator.flights.list.BookingOverviewActions
import com.selnolin.dalrator.flights.list.FlightsViewModel
import com.selnolin.dalrator.flights.model.FlightUIModel
import com.selnolin.databinding.FragmentFlightsBinding
import com.jalsanix.presentation.date.DateFormatter
import com.jalsanix.presentation.flight.flights.model.FlightListViewModel.Focus
import com.jalsanix.utility.utils.android.extensions.collectWithLifecycle
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import java.time.ZoneId
import java.time.ZonedDateTime
import ui.extensions.navigateIfAt
import app.picker.PickerCallbacks
import picker.FlightListSearchView
import tracking.FlightTracker

class FlightsFragment() : BaseFragment(R.layout.fragment_flights), FlightListSearchView {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The factory lambda runs on first access of viewModel, so viewModelFactory must already be
     * set by then.
     */
    private val viewModel: FlightsViewModel by viewModels { viewModelFactory }

    private val ui: FragmentFlightsBinding by viewBinding(CreateMethod.BIND)

    lateinit var searchPresenter: PickerCallbacks
    lateinit var tracker: FlightTracker
    lateinit var dateFormatter: DateFormatter

    /**
     * Each view is built on first access, which needs an attached context. The same instances live
     * as long as the fragment, so a recreated view reuses them.
     */
    private val allFlightsView by lazy { createAllFlightsView() }
    private val departureFlightStatesView by lazy { createDepartureFlightStatesView() }
    private val arrivalFlightStatesView by lazy { createArrivalFlightStatesView() }

    // Selected dates are kept in the airport's local time zone
    private val zoneId: ZoneId = ZoneId.of("America/New_York")

    /**
     * Starts as the current time in zoneId; updateSelectedDate replaces it.
     */
    private var selectedDate: ZonedDateTime = ZonedDateTime.now(zoneId)

    companion object

    /**
     * One-shot view model events lead either to the details of a flight or to the day picker.
     */
    private fun handleAction(action: BookingOverviewActions) = when (action) {
        is BookingOverviewActions.OpenFlightDetails -> findNavController().navigateIfAt(
            R.id.flightsFragment,
            FlightListDirections.actionToFlightDetails(action.flight)
        )

        // The day picker receives the selected date as epoch seconds, so the zone is not passed
        // along.
        BookingOverviewActions.OpenDatePicker -> findNavController().navigateIfAt(
            R.id.flightsFragment,
            FlightListDirections.actionToThreeDayDatePicker(
                selectedDate.toEpochSecond()
            )
        )
    }

    /**
     * Page index 0 (all) and any index outside 0..2 report a null focus; swiping to page 2 reports
     * ARRIVAL.
     */
    private fun onCategoryChanged(pageIndex: Int) {
        val focus = when (pageIndex) {
            0 -> null
            1 -> Focus.DEPARTURE
            2 -> Focus.ARRIVAL
            else -> null
        }
        tracker.onFilterChanged(focus)
    }

    private fun createArrivalFlightStatesView(): FlightStatesView = FlightStatesView(
        requireContext(),
        viewModel::onFlightClicked,
        viewModel::shiftDateBackOneHour,
        viewModel::onRefresh
    )

    private fun createDepartureFlightStatesView(): FlightStatesView = FlightStatesView(
        requireContext(),
        viewModel::onFlightClicked,
        viewModel::shiftDateBackOneHour,
        viewModel::onRefresh
    )

    private fun createAllFlightsView(): FlightStatesView = FlightStatesView(
        requireContext(),
        viewModel::onFlightClicked,
        viewModel::shiftDateBackOneHour,
        viewModel::onRefresh
    )

    /**
     * Only the all-flights list starts empty-result tracking, and only for a non-null empty list:
     * for null, the safe call yields null, which is not true.
     */
    private fun bindAllFlights(flights: List<FlightUIModel>?) {
        allFlightsView.setFlights(flights)
        if (flights?.isEmpty() == true) {
            tracker.startTrackingEmptyResults()
        }
    }

    /**
     * The same flag goes to all three pages so they stay consistent.
     */
    private fun bindShouldShowEarlier(shouldShow: Boolean) {
        allFlightsView.setShouldShowEarlier(shouldShow)
        departureFlightStatesView.setShouldShowEarlier(shouldShow)
        arrivalFlightStatesView.setShouldShowEarlier(shouldShow)
    }

    /**
     * One UI state drives all three pages; there is no per-category state.
     */
    private fun bindStates(uiState: UIState) {
        allFlightsView.setState(uiState)
        departureFlightStatesView.setState(uiState)
        arrivalFlightStatesView.setState(uiState)
    }

    private fun formatHeaderDate(dateTime: ZonedDateTime): String =
        dateFormatter.formatTemporal(dateTime, CLTDatePattern.DATE_MONTH_DAY)

    private fun initFlightViewPager() {
        ui.viewPager.adapter = ViewPagerAdapter().apply {
            setViews(
                listOf(
                    allFlightsView.getRootView(),
                    departureFlightStatesView.getRootView(),
                    arrivalFlightStatesView.getRootView()
                )
            )
        }
        // With three pages, a limit of 2 keeps every page alive whichever one is shown.
        ui.viewPager.offscreenPageLimit = 2
        ui.viewPager.addPageChangeListener(onSelected = ::onCategoryChanged)

        // The chips are added in the same order as the views in the adapter, and onCategoryChanged
        // relies on that order for its index mapping.
        with(ui.searchToolbar) {
            addChipButton(getString(R.string.all))
            addChipButton(getString(R.string.departures))
            addChipButton(getString(R.string.arrivals))
            setupWithViewPager(ui.viewPager)
        }
    }

    /**
     * Besides setting the header text, this also builds the pager.
     */
    private fun bindHeader() {
        ui.searchToolbar.headerText = formatHeaderDate(selectedDate)
        initFlightViewPager()
    }

    fun updateSelectedDate(date: ZonedDateTime) {
        // withZoneSameLocal keeps the wall-clock time and only swaps the zone, so 10:00 UTC
        // becomes 10:00 in New York, not 06:00.
        selectedDate = date.withZoneSameLocal(zoneId)
        ui.searchToolbar.headerText = formatHeaderDate(selectedDate)
        // selectedDate is assigned first so the view model and tracker both get the converted
        // value.
        viewModel.onDateSelected(selectedDate)
        tracker.onDaySelected(selectedDate)
    }

    private fun startCollecting() {
        viewModel.flights.collectWithLifecycle(viewLifecycleOwner, ::bindAllFlights)
        viewModel.departureFlights.collectWithLifecycle(viewLifecycleOwner, departureFlightStatesView::setFlights)
        viewModel.arrivalFlights.collectWithLifecycle(viewLifecycleOwner, arrivalFlightStatesView::setFlights)

        viewModel.uiState.collectWithLifecycle(viewLifecycleOwner, ::bindStates)
        viewModel.shouldShowEarlierFlights.collectWithLifecycle(viewLifecycleOwner, ::bindShouldShowEarlier)
        // Null events are ignored, and so is any event whose getContentIfNotHandled returns null.
        viewModel.eventFlow.collectWithLifecycle(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let(::handleAction)
        }
    }

    /**
     * The toolbar returned by apply is not used by onViewCreated.
     */
    private fun startListening() = ui.searchToolbar.apply {
        setSearchClickListener(::openSearch)
        setClearInputClickListener(::clearSearch)

        setFilterClickListeners(viewModel::onSearchFilterButtonClicked)
    }

    private fun openSearch() {
        searchPresenter.onDateChanged(selectedDate)
    }

    private fun clearSearch() {
        searchPresenter.onDismiss()
    }

    /**
     * The date picked in the day picker arrives through this screen's own back-stack entry (the
     * current one while its view is made), where the picker leaves it.
     */
    private fun listenForDateResult() {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again on each new view.
        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<ZonedDateTime>("KEY_RESULT_SELECTED_DATE")
            ?.observe(viewLifecycleOwner) { selectedDate ->
                updateSelectedDate(selectedDate)
            }
    }

    override fun showSearchQuery(query: String) {
        ui.searchToolbar.searchInput = query
    }

    /**
     * The presenter is notified and the pager's children are removed before the base class tears
     * the view down.
     */
    override fun onDestroyView() {
        searchPresenter.onConfirm()
        ui.viewPager.removeAllViews()
        super.onDestroyView()
    }

    /**
     * ui.lifecycleOwner is set before any binding or collection that depends on the view
     * lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.lifecycleOwner = viewLifecycleOwner

        tracker.onListScreenShown()

        bindHeader()
        startListening()
        startCollecting()
        listenForDateResult()
        searchPresenter.startPresenting()
    }
}
