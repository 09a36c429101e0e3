/*
 * Shows security checkpoint wait times, filter chips and generic content. Each list from the view
 * model is pushed into its own controller, bound to a recycler view or a carousel. User input
 * flows the other way: checkpoint and filter taps update the view model and are logged by the
 * tracker. View-model events are observed with the fragment itself as the observer. The injected
 * factory must be set before viewModel is first read, because the delegate builds the view model
 * from it.
 */
package com.selnolin.waittime.security

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import checkpoint.CheckpointItem
import com.selnolin.R
import com.selnolin.dalrator.waittime.security.SecurityWaitTimeViewModel
import com.selnolin.databinding.FragmentSecurityWaitTimeBinding
import com.selnolin.dorvomex.presentation.model.MapArg
import com.selnolin.waittime.security.model.CheckpointType
import com.jalsanix.dap.ui.genericcontent.controller.GenericContentController
import com.jalsanix.utility.utils.android.extensions.collectWhenStarted
import app.genericcontent.ui.FragmentLinkHandler
import app.ui.helpers.getFontCompat
import javax.inject.Inject
import app.ui.model.SelectableItem
import app.waittime.ui.PoiListener
import app.waittime.ui.WaitTimeAnalytics

class SecurityWaitTimeFragment : BaseFragment(R.layout.fragment_security_wait_time), PoiListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: SecurityWaitTimeViewModel by viewModels { viewModelFactory }

    /**
     * Created on first use, after injection; clicks come back through onSecurityItemClicked.
     */
    private val controller: SecurityWaitTimeController
            by lazy {
                SecurityWaitTimeController(::onSecurityItemClicked)
            }

    @Inject
    lateinit var tracker: WaitTimeAnalytics

    @Inject
    lateinit var contentController: GenericContentController

    @Inject
    lateinit var contentNavigator: FragmentLinkHandler

    private val checkpointTypeController: CheckpointTypeController
            by lazy {
                CheckpointTypeController(::onCheckpointTypeSelected)
            }

    private val ui: FragmentSecurityWaitTimeBinding by viewBinding(CreateMethod.BIND)

    private fun onSecurityItemClicked(item: CheckpointItem.CheckpointUiModel) {
        viewModel.selectCheckpoint(item)
        tracker.trackCheckpointTap(item)
    }

    /**
     * isOverlay is true only when the current destination's id equals tabs_navigation; a null
     * destination gives false.
     */
    override fun onPoiSelected(poiId: String) {
        findNavController().navigate(
            MapFragmentDirections.actionToMap(
                isOverlay = findNavController().currentDestination?.id == R.id.tabs_navigation,
                MapArg.OpenPOI(poiId),
            )
        )
    }

    private fun onCheckpointTypeSelected(item: SelectableItem<CheckpointType>) {
        viewModel.updateFilter(item)
        tracker.trackFilterTap(item.data)
    }

    override fun close() {
        findNavController().navigateUp()
    }

    /**
     * Screen view and close are logged in onStart and onStop, so each visible period yields one
     * pair of events.
     */
    override fun onStart() {
        super.onStart()
        tracker.trackScreenView()
    }

    override fun onStop() {
        tracker.trackScreenClose()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // The link handler is set before the controller is attached to recyclerView2, so link
        // clicks from its content have a target.
        contentController.onLinkClicked = contentNavigator::handleLink
        ui.apply {
            recyclerView.setController(controller)
            recyclerView2.setController(contentController)
            carousel.setController(checkpointTypeController)
            swipeRefresh.setOnRefreshListener {
                // The spinner is turned off at once rather than when data arrives; start() then
                // reloads the view model.
                swipeRefresh.isRefreshing = false
                this@SecurityWaitTimeFragment.viewModel.start()
            }

            // These binding variables let the layout read the view model and update with the
            // view's lifecycle.
            viewModel = this@SecurityWaitTimeFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        viewModel.events.observe(viewLifecycleOwner, this)
        startCollecting()
    }

    private fun setupToolbar() {
        ui.apply {
            toolbar.setNavigationOnClickListener {
                // Back navigation goes through the view model rather than navigating directly.
                this@SecurityWaitTimeFragment.viewModel.close()
            }
            context?.let { context ->
                val typeface = context.getFontCompat(R.font.meta_serif_pro_bold)
                // The serif font is applied to both toolbar title states only when it loads;
                // otherwise the default typeface and styles stay.
                if (typeface != null) {
                    collapsingToolbar.apply {
                        setCollapsedTitleTypeface(typeface)
                        setCollapsedTitleTextAppearance(R.style.CollapsedTitle)
                        setExpandedTitleTypeface(typeface)
                        setExpandedTitleTextAppearance(R.style.ExpandedTitle)
                    }
                }
            }
        }
    }

    /**
     * Each stream replaces the whole data set of one controller, and collection is tied to the
     * view lifecycle owner, not the fragment's.
     */
    private fun startCollecting() {
        viewModel.checkpoints.collectWhenStarted(viewLifecycleOwner) { list ->
            controller.setData(list)
        }
        viewModel.filters.collectWhenStarted(viewLifecycleOwner) { list ->
            checkpointTypeController.setData(list)
        }
        viewModel.content.collectWhenStarted(viewLifecycleOwner) { list ->
            contentController.setData(list)
        }
    }
}
