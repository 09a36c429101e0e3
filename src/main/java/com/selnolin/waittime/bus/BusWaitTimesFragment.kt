/*
 * Shows bus stop wait times and generic content in two Epoxy lists under a collapsing toolbar,
 * with pull-to-refresh. onViewCreated binds the layout, attaches both controllers to their
 * recycler views, wires link clicks and refresh, and only then starts collecting view model state
 * into the controllers. A screen view is tracked each time the fragment starts.
 */
package com.selnolin.waittime.bus

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.waittime.bus.BusWaitTimesViewModel
import com.selnolin.databinding.FragmentBusWaitTimesBinding
import com.jalsanix.dap.ui.genericcontent.controller.GenericContentController
import com.jalsanix.utility.utils.android.extensions.collectWhenStarted
import app.genericcontent.ui.FragmentLinkHandler
import app.ui.helpers.getFontCompat
import javax.inject.Inject
import app.waittime2.WaitTimeTracker

class BusWaitTimesFragment : BaseFragment(R.layout.fragment_bus_wait_times) {
    private val ui: FragmentBusWaitTimesBinding by viewBinding(CreateMethod.BIND)
    /**
     * Lazily created with the injected factory, so injection must finish before the first access
     * in onViewCreated.
     */
    private val viewModel: BusWaitTimesViewModel by viewModels { viewModelFactory }
    /**
     * Lives as long as the fragment and is reattached to each newly created view.
     */
    private val busStopsController = BusStopsController()

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var contentController: GenericContentController
    @Inject lateinit var contentNavigator: FragmentLinkHandler
    @Inject lateinit var tracker: WaitTimeTracker

    private fun setupToolbar() {
        val binding = ui
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        val toolbar = binding.collapsingToolbar
        toolbar.setCollapsedTitleTypeface(context?.getFontCompat(R.font.barlow_medium))
        toolbar.setExpandedTitleTypeface(context?.getFontCompat(R.font.barlow_medium))
        toolbar.setCollapsedTitleTextAppearance(R.style.BarlowMediumCollapsedToolbar)
        toolbar.setExpandedTitleTextAppearance(R.style.BarlowMediumExpandedToolbar)
    }

    private fun startCollecting() {
        // Scoped to the view lifecycle owner, so collection follows the view rather than the
        // fragment.
        viewModel.busStopsState.collectWhenStarted(viewLifecycleOwner, busStopsController::setData)

        viewModel.genericContentState.collectWhenStarted(viewLifecycleOwner, contentController::setData)
    }

    override fun onStart() {
        super.onStart()
        tracker.trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // Lets the data-bound layout observe LiveData from the view model.
        ui.lifecycleOwner = viewLifecycleOwner
        ui.setViewModel(viewModel)

        viewModel.events.observe(viewLifecycleOwner, this)

        ui.secondaryRecyclerView.setController(busStopsController)
        ui.recyclerView.setController(contentController)
        // Link taps inside the generic content are handed to the navigator.
        contentController.onLinkClicked = contentNavigator::handleLink

        ui.swipeRefreshLayout.apply {
            setOnRefreshListener {
                viewModel.refresh()
                // The spinner is cleared at once, not when the refresh completes.
                isRefreshing = false
            }
        }

        // Runs last, after both controllers are attached, so their first data reaches a list.
        startCollecting()
    }
}
