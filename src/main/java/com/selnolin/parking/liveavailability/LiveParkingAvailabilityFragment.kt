/*
 * Shows live parking availability in three Epoxy lists (filter items, a generic content list and
 * availability rows), each fed by its own view-model stream. On view creation it records the
 * screen view, gives the view model to the data-bound layout, attaches the controllers, wires
 * toolbar, retry text and pull-to-refresh, and then starts collecting. Taps on filters and rows go
 * straight to view-model methods, while one-off view-model events are handed to the navigator. On
 * stop it records the close and empties the generic content list.
 */
package com.selnolin.parking.liveavailability

import app.parking.availability2.ParkingAnalytics
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.parking.liveavailability.LiveParkingAvailabilityViewModel
import com.selnolin.databinding.FragmentLiveParkingAvailabilityBinding
import com.jalsanix.dap.ui.genericcontent.controller.GenericContentController
import com.jalsanix.utility.utils.android.extensions.collectIn
import com.jalsanix.utility.utils.android.extensions.launchAndCollectInWith
import javax.inject.Inject

/**
 * Fragment responsible for showing the Live Parking Availability.
 * Uses EpoxyRecyclerView with 3 separate controllers for different data types.
 */
class LiveParkingAvailabilityFragment : BaseFragment(R.layout.fragment_live_parking_availability) {


    @Inject
    lateinit var navigator: LiveAvailabilityNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var contentController: GenericContentController

    @Inject
    lateinit var tracker: ParkingAnalytics

    private val viewModel: LiveParkingAvailabilityViewModel by viewModels { viewModelFactory }
    private val ui: FragmentLiveParkingAvailabilityBinding by viewBinding()


    /**
     * Lazy, so the view model is first built from the injected factory when bindControllers
     * touches this controller.
     */
    private val availabilityController by lazy {
        LiveParkingAvailabilityController(
            onDirectionClick = viewModel::onDirectionsClicked,
            onBookOnlineClick = viewModel::onRetryClicked
        )
    }
    private val filterController by lazy { LiveParkingFilterController(onType = viewModel::onFilterSelected) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackScreenView()
        // Lets the binding observe lifecycle-aware values in the layout against the view's
        // lifecycle rather than the fragment's.
        ui.lifecycleOwner = viewLifecycleOwner
        ui.viewModel = viewModel
        bindControllers()
        bindListeners()
        startCollecting()
    }

    override fun onStop() {
        tracker.trackScreenClose()
        // Leaves the injected content controller with no rows while stopped; the sections
        // collector fills it again on its next emission.
        contentController.setData(emptyList())
        super.onStop()
    }

    private fun bindControllers() {
        ui.thirdRecyclerView.setController(availabilityController)   // live parking availability
        ui.recyclerView.setController(filterController) // filters
        ui.secondRecyclerView.setController(contentController) // the generic content list
    }

    private fun bindListeners() {
        ui.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        ui.secondTextView.setOnClickListener { viewModel.refresh() }
        ui.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
            // The spinner is cleared at once and does not wait for the refresh to finish.
            ui.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun startCollecting() {
        // Every collector is scoped to viewLifecycleOwner, so it stops with the view instead of
        // outliving it inside the fragment.
        viewModel.filters.launchAndCollectInWith(viewLifecycleOwner, filterController::setData)
        viewModel.sections.launchAndCollectInWith(viewLifecycleOwner, contentController::setData)
        viewModel.parkingAvailability.launchAndCollectInWith(viewLifecycleOwner, availabilityController::setData)
        viewModel.events.collectIn(viewLifecycleOwner) { navigator.handleAction(it) }
    }
}
