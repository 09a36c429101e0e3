/*
 * Builds the flight list screen from an inflated binding. Callers place getRootView in the
 * hierarchy themselves. Flight data goes through setFlights into an Epoxy controller, which
 * rebuilds the rows. setState toggles the error, loading and refresh views. Both calls end in
 * updateVisibility, because the empty state depends on the list and the state together, so they
 * may come in either order.
 */
package com.selnolin.flights.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.helpers.getDrawableCompat
import com.selnolin.R
import com.selnolin.dalrator.flights.model.FlightUIModel
import com.selnolin.databinding.ViewFlightStatesBinding
import com.jalsanix.utility.utils.android.mvvm.model.UIState
import progress.hideLinearProgressIndicator
import progress.setLinearProgressIndicatorVisibility

/**
 * View that represent the different states for the Flights List: retry, normal, loading. This view
 * also takes care of showing an empty state when the list is empty.
 */
class FlightStatesView(
    context: Context,
    onFlightsItem: (FlightUIModel) -> Unit,
    onShowEarlierFlights: () -> Unit,
    onRefresh: () -> Unit
) {

    private val binding = ViewFlightStatesBinding.inflate(LayoutInflater.from(context), null, false)
    private var state: UIState? = null
    /**
     * The controller is lazy, but init passes it to the RecyclerView, so it is always created
     * during construction.
     */
    private val controller: FlightsController by lazy {
        FlightsController(context, onFlightsItem, onShowEarlierFlights)
    }

    init {
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        with(binding.recyclerView) {
            val itemDecorator =
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    context.getDrawableCompat(R.drawable.line_divider)?.let { setDrawable(it) }
                }
            addItemDecoration(itemDecorator)
            // After this call the RecyclerView's models come from the controller, so list changes
            // go through the controller and never through an adapter.
            setController(controller)
        }
    }

    fun getRootView(): View {
        return binding.root
    }

    fun setFlights(flights: List<FlightUIModel>?) {
        controller.flights = flights
        updateVisibility()
    }

    fun setShouldShowEarlier(shouldShow: Boolean) {
        // This call rebuilds the models but does not re-check visibility, since the earlier row
        // has no effect on the empty state.
        controller.shouldShowEarlier = shouldShow
    }

    private fun updateVisibility() {
        val flightsList = controller.flights
        // The empty state needs a non-null, empty list while the state is NORMAL. A null list or
        // any other state shows the RecyclerView.
        if (flightsList != null && flightsList.isEmpty() && state == UIState.NORMAL) {
            binding.emptyState.root.isVisible = true
            binding.recyclerView.isVisible = false
        } else {
            binding.emptyState.root.isVisible = false
            binding.recyclerView.isVisible = true
        }
    }

    fun setState(state: UIState) {
        this.state = state

        binding.errorState.root.isVisible = state == UIState.ERROR
        // While loading, the progress indicator's visibility follows whether the swipe-refresh
        // spinner is active. Any other state stops the spinner and hides the indicator.
        if (state == UIState.LOADING) {
            binding.loadingState.root.setLinearProgressIndicatorVisibility(
                binding.swipeRefreshLayout.isRefreshing
            )
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
            binding.loadingState.root.hideLinearProgressIndicator()
        }

        updateVisibility()
    }

}
