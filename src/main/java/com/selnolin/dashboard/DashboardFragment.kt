/*
 * Shows the home dashboard: a pager of bookmarked flights, alert and quick-tile lists, a search
 * field and two Compose sections, all driven by flows from DashboardViewModel. onViewCreated
 * postpones the enter transition, wires the lists, pager and Compose content, then starts
 * collecting; flight states go through handleState, and one-shot actions go through handleAction.
 * The first flight state is drawn without animation, and the postponed transition is released at
 * the next pre-draw; later states are drawn with an automatic transition. Three flags shared
 * across these methods track whether the view has rendered once, whether a detail screen was
 * opened, and whether the shared-flight entry transition from the navigation args has already run.
 */
package com.selnolin.dashboard

import analytics.AnalyticsTracker
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.doOnLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.selnolin.R
import com.selnolin.dalrator.dashboard.DashboardAction
import com.selnolin.dalrator.dashboard.DashboardViewModel
import com.selnolin.dalrator.flights.model.FlightUIModel
import com.selnolin.dashboard.model.QuickTileType
import com.selnolin.databinding.FragmentDashboardBinding
import com.selnolin.generic.transition.TransitionDefaults
import com.selnolin.flights.list.FlightListDirections
import com.jalsanix.utility.utils.android.extensions.collectWhenStarted
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dimens.actionBarHeight
import app.ui.helpers.getDimensionPixelSize
import app.ui.helpers.hide
import extensions.setMarginTop
import app.ui.helpers.show
import app.ui.helpers.showDialog
import ui.extensions.navigateIfAt
import fragments.setToolbarHidden
import javax.inject.Inject
import kotlinx.coroutines.Job
import app.ui.bindings.FadePageTransformer
import app.ui.bindings.QuickTileItemDecoration
import lists.ScrollOnBuildListener
import app.theme.localEventTracker
import app.theme.LocalFragment
import app.theme.LocalViewModelFactory
import app.ui.model.Resource2
import app.theme3.setThemedContent
import app.alert.HomeAnalyticsTracker
import transitions.addTargetIds
import transitions.autoTransition
import app.transitions.transitionSet
import utils.indexOfFirstOrNull
import utils.openUrl
import ui.extensions2.setShown

@Suppress("TooManyFunctions")
class DashboardFragment : BaseFragment(R.layout.fragment_dashboard) {

    companion object

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker
    @Inject
    lateinit var tracker: HomeAnalyticsTracker
    @Inject
    lateinit var quickTileNavigator: QuickTileNavigator

    /**
     * The factory is read lazily, so the view model is created only after injection has filled
     * viewModelFactory.
     */
    private val viewModel by viewModels<DashboardViewModel> { viewModelFactory }
    private val binding by viewBinding<FragmentDashboardBinding>(CreateMethod.BIND)

    /**
     * Both controllers are lazy fields of the fragment and outlive any single view, which is why
     * onDestroyView detaches the build listeners it registered on them.
     */
    private val alertController by lazy {
        DashboardAlertsController(requireContext(), viewModel::onAlertClicked)
    }
    private val quickTilesController by lazy {
        DashboardQuickTilesController(::handleQuickTileClick)
    }
    private val args by navArgs<DashboardFragmentArgs>()
    private val bookmarksAdapter by lazy {
        BookmarkedFlightsAdapter(viewModel::onFlightClicked, viewModel::onFlightMenuRequested)
    }

    /**
     * Set when a detail screen is opened and cleared in handleSharedReturn; while set, a Loading
     * state is not drawn, so returning from details does not flash the loading animation.
     */
    private var hasNavigatedToDetail = false
    /**
     * Stays false until renderState has run once for the current view; handleState uses it to pick
     * the immediate or the animated render path.
     */
    private var isLaidOut = false
    /**
     * Makes the entry transition for args.sharedFlightId run only once, so later refreshes fall
     * through to showFlightList.
     */
    private var hasSharedElementBeenApplied = false
    private var alertBuildListener: ScrollOnBuildListener? = null
    private var tileBuildListener: ScrollOnBuildListener? = null

    private fun FragmentDashboardBinding.setupPager() {
        bookmarkPager.adapter = bookmarksAdapter
        // Keeps the bookmark pages bound, not recycled, while the user swipes.
        bookmarkPager.offscreenPageLimit = 1000

        val margin = requireContext().getDimensionPixelSize(R.dimen.dashboard_pager_margin)

        val compositePageTransformer = CompositePageTransformer().apply {
            addTransformer(MarginPageTransformer(margin))
            addTransformer(FadePageTransformer())
        }

        bookmarkPager.setPageTransformer(compositePageTransformer)

        val indicator = bookmarkIndicator
        // The indicator follows the pager's adapter, and updateSectionVisibility hides it unless
        // there are at least two pages.
        indicator.attachToRecyclerView(bookmarkPager)
    }

    private fun FragmentDashboardBinding.updateSectionVisibility() {
        alertList.show()
        tileList.show()
        search.show()
        // Uses the adapter's count, so callers must assign bookmarksAdapter.flights before calling
        // this.
        bookmarkIndicator.setShown(bookmarksAdapter.itemCount > 1)
    }

    private fun FragmentDashboardBinding.showBookmarks(bookmarks: List<FlightUIModel>) {
        headerContainer.setMarginTop(0)
        bookmarkPager.show()
        lottieView.hide()
        bookmarkIndicator.setShown(bookmarks.size > 1)
        search.setText(R.string.dashboard_search_more)
        // With two or more bookmarks, the indicator is visible and the search field takes the
        // indicator overlap margin; otherwise it takes the plain overlap margin.
        if (bookmarks.size > 1) setSearchTopMargin() else resetSearchTopMargin()
        updateSectionVisibility()
    }

    private fun FragmentDashboardBinding.showLoading() {
        lottieView.show()
        bookmarkPager.hide()
        bookmarkIndicator.hide()

        resetSearchTopMargin()
        updateSectionVisibility()
    }

    private fun FragmentDashboardBinding.showEmptyState() {
        // Clearing the adapter also makes updateSectionVisibility hide the indicator, since
        // itemCount becomes 0.
        bookmarksAdapter.flights = emptyList()
        headerContainer.setMarginTop(requireContext().getDimensionPixelSize(R.dimen.dashboard_header_margin_top))

        lottieView.hide()
        bookmarkPager.hide()

        bookmarkIndicator.hide()
        search.setText(R.string.dashboard_search_hint)

        resetSearchTopMargin()
        updateSectionVisibility()
    }

    /**
     * Each collector runs only while the view lifecycle is at least STARTED; alerts and tiles go
     * straight into their controllers, and flight states go to handleState.
     */
    private fun startCollecting(): Job = with(viewModel) {
        news.collectWhenStarted(viewLifecycleOwner) {
            alertController.alerts = it
        }
        quickTiles.collectWhenStarted(viewLifecycleOwner) {
            quickTilesController.quickTiles = it
        }
        actions.collectWhenStarted(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { handleAction(it) }
        }
        // Only the Job of this last collector is returned as the result of the with block.
        flights.collectWhenStarted(viewLifecycleOwner, ::handleState)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSearchClicked(ignored: View) {
        viewModel.onSearchClicked()
        tracker.trackFlightSearchTap()
    }

    /**
     * The first state after the view is created goes through renderState, which also starts the
     * postponed enter transition; every later one is animated.
     */
    private fun handleState(state: Resource2<List<FlightUIModel>>) {
        when {
            isLaidOut -> binding.renderStateAnimated(state)
            else -> renderState(state)
        }
    }

    private fun observeResults() {
        // Reads the More menu's reply from this destination's saved state; LiveData delivers the
        // last value again to a new observer, so handleMoreMenuResult relies on consume() to act
        // only once.
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<MoreMenuFragment.MoreMenuResult>("KEY_RESULT_OPTION")
            ?.let { handler ->
                handler.observe(viewLifecycleOwner) { result ->
                    handleMoreMenuResult(result)
                }
            }
    }

    private fun FragmentDashboardBinding.renderStateAnimated(state: Resource2<List<FlightUIModel>>) {
        val transition = autoTransition()
        // Views whose visibility or margins change in the when block below are animated by the
        // auto transition within the container's parent.
        TransitionManager.beginDelayedTransition(rootContainer.parent as ViewGroup, transition)

        when (state) {
            is Resource2.Idle -> showEmptyState()
            is Resource2.Error -> showEmptyState()
            is Resource2.Loading -> showLoading()
            is Resource2.Normal -> {
                if (state.data.isEmpty()) {
                    showEmptyState()
                } else {
                    // The adapter is filled before showBookmarks, because updateSectionVisibility
                    // reads its item count.
                    bookmarksAdapter.flights = state.data
                    showBookmarks(state.data)
                }
            }
        }

        TransitionManager.endTransitions(rootContainer)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onScrollChanged(
        binding: FragmentDashboardBinding,
        scrollView: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Example: with content 2000 px tall and a 168 px action bar, the toolbar hides once
        // scrollY passes 1832 and shows again at or below it.
        val contentHeight = binding.content.height
        val viewportHeight = resources.actionBarHeight()
        // The toolbar hides once the content has scrolled underneath it
        val canScroll = scrollY > contentHeight - viewportHeight
        setToolbarHidden(canScroll)
    }

    private fun handleMoreMenuResult(result: MoreMenuFragment.MoreMenuResult) {
        // A null from consume() means the result was already handled, so nothing happens.
        val menuResult = result.consume() ?: return
        when (menuResult.option) {
            MoreMenuFragment.Option.OPEN_FLIGHT_DETAILS -> viewModel.onFlightClicked(menuResult.flight)
            MoreMenuFragment.Option.SHARE_FLIGHT -> viewModel.onShare(menuResult.flight)
            MoreMenuFragment.Option.REMOVE_FLIGHT -> viewModel.onRemoveBookmark(menuResult.flight)
        }
    }

    /**
     * Only records analytics; other tile types record nothing, and navigation happens through the
     * view model's OpenQuickTile action.
     */
    private fun handleQuickTile(tile: QuickTileType) {
        when (tile) {
            QuickTileType.SignInRegister -> tracker.trackSignInTap()
            QuickTileType.MyAccount -> tracker.trackAccountEntryTap()
            QuickTileType.BusWaitTimes -> tracker.trackBusWaitTime()
            QuickTileType.SecurityWaitTimes -> tracker.trackTsaEntryTap()
            QuickTileType.ParkingAvailability -> tracker.trackLpaEntryTap()
            QuickTileType.LoyaltyProgram -> tracker.trackLoyaltyProgramInfo()
            else -> Unit
        }
    }

    private fun handleAction(action: DashboardAction) {
        when (action) {
            DashboardAction.OpenBookmarkRemovalFailed -> {
                context?.showDialog { configureDialog() }
            }

            is DashboardAction.OpenFlightDetails -> {
                hasNavigatedToDetail = true
                // With non-null extras, the card shared-element transition and the exit transition
                // are used and the destination is told it came from the dashboard; otherwise it
                // navigates without either.
                val extras = with(DashboardTransitions) { binding.rootContainer.buildNavigatorExtras(action.flight.id) }
                if (extras != null) {
                    exitTransition = createExitTransition()
                    findNavController().navigate(
                        DashboardActions.toFlightDetails(
                            action.flight,
                            isFromDashboard = true,
                        ),
                        extras,
                    )
                } else {
                    findNavController().navigate(
                        DashboardActions.toFlightDetails(action.flight)
                    )
                }
            }

            DashboardAction.OpenFlightSearch -> {
                findNavController().navigate(FlightListDirections.actionToSearch())
            }

            is DashboardAction.OpenMore -> {
                // The navigation is tied to the dashboard destination id.
                findNavController().navigateIfAt(
                    R.id.dashboardFragment,
                    DashboardActions.toMoreMenu(action.flight),
                )
            }

            is DashboardAction.OpenQuickTile -> quickTileNavigator.navigate(action.quickTileType)

            is DashboardAction.OpenUrl -> {
                context?.openUrl(action.url)
            }
        }
    }

    private fun renderState(state: Resource2<List<FlightUIModel>>) {
        when (state) {
            is Resource2.Idle, is Resource2.Error -> {
                binding.updateSectionVisibility()
                binding.showEmptyState()
            }

            is Resource2.Loading -> {
                // After returning from details, or when opened with a shared flight, the Loading
                // state draws nothing and returns before isLaidOut is set and before the postponed
                // enter transition is started.
                if (hasNavigatedToDetail || args.sharedFlightId != null) return
                binding.updateSectionVisibility()
                binding.showLoading()
            }

            is Resource2.Normal -> renderSuccess(state)
        }
        // From here on, handleState animates each new state.
        isLaidOut = true
        binding.rootContainer.doOnPreDraw {
            startPostponedEnterTransition()
        }
    }

    private fun renderSuccess(state: Resource2.Normal<List<FlightUIModel>>) {
        // The order of cases matters: an empty list always shows the empty state, a return from
        // details comes before the one-time shared-flight entry, and every other case just shows
        // the list.
        when {
            state.data.isEmpty() -> binding.showEmptyState()
            hasNavigatedToDetail -> handleSharedReturn(state)
            args.sharedFlightId != null && !hasSharedElementBeenApplied -> {
                val sharedFlightId = args.sharedFlightId
                if (sharedFlightId != null) {
                    applySharedElementTransition(sharedFlightId, state)
                } else {
                    showFlightList(state)
                }
            }
            else -> showFlightList(state)
        }
    }

    private fun showFlightList(state: Resource2.Normal<List<FlightUIModel>>) {
        bookmarksAdapter.flights = state.data
        binding.updateSectionVisibility()
        binding.showBookmarks(state.data)
    }

    /**
     * Resets the detail flag and clears the exit transition so later navigations start without it,
     * then defers showing the bookmarks to the next pre-draw.
     */
    private fun handleSharedReturn(state: Resource2.Normal<List<FlightUIModel>>): OneShotPreDrawListener {
        bookmarksAdapter.flights = state.data
        hasNavigatedToDetail = false
        exitTransition = null
        return showBookmarksOnPreDraw(state)
    }

    private fun showBookmarksOnPreDraw(state: Resource2.Normal<List<FlightUIModel>>): OneShotPreDrawListener {
        val rootContainer = binding.rootContainer
        // Bookmarks are made visible just before the frame is drawn, in the same callback that
        // lets the postponed enter transition start.
        return rootContainer.doOnPreDraw {
            binding.showBookmarks(state.data)
            startPostponedEnterTransition()
        }
    }

    private fun applySharedElementTransition(
        sharedFlightId: String,
        state: Resource2.Normal<List<FlightUIModel>>,
    ) {
        hasSharedElementBeenApplied = true

        bookmarksAdapter.flights = state.data
        // Looks up the index of the shared flight in the list that was just assigned; if it is
        // absent, the pager keeps its current page.
        val targetIndex = bookmarksAdapter.flights.indexOfFirstOrNull {
            it.id == args.sharedFlightId
        }

        if (targetIndex != null) {
            // Jumps without smooth scrolling, so the matching card is already on screen when the
            // enter transition starts.
            binding.bookmarkPager.setCurrentItem(targetIndex, false)
            binding.bookmarkPager.postInvalidate()
        }

        sharedElementEnterTransition =
            DashboardTransitions.buildEnterTransition(requireContext(), sharedFlightId)

        showBookmarksOnPreDraw(state)
    }

    /**
     * Used only when navigating to details with shared-element extras, running for 1000 ms: card
     * and footer transitions, a fade on the listed views, and a slide toward the bottom on all of
     * them except the pager indicator.
     */
    private fun createExitTransition(): TransitionSet = transitionSet {
        with(TransitionDefaults) {
            addDefaultTiming()
            setDuration(1000L)
            with(DashboardTransitions) {
                addCardTransitions()
                addFooterTransitions()
            }
            addFadeTransition {
                addTargetIds(R.id.secondComposeView, R.id.epoxyRecyclerView, R.id.secondEpoxyRecyclerView, R.id.pagerIndicator)
            }
            addSlide(0.15f, Gravity.BOTTOM) {
                addTargetIds(R.id.secondComposeView, R.id.epoxyRecyclerView, R.id.secondEpoxyRecyclerView)
            }
        }
    }

    private fun handleQuickTileClick(tile: QuickTileType) {
        // The view model is told first, then the analytics event for the tile type is recorded.
        viewModel.onQuickTileClicked(tile)
        handleQuickTile(tile)
    }

    private fun setupControllers() {
        binding.alertList.apply {
            // Each ScrollOnBuildListener is kept in a field so onDestroyView can remove it from
            // the controller that outlives this RecyclerView.
            alertBuildListener = ScrollOnBuildListener(this, alertController).also {
                alertController.addModelBuildListener(it)
            }
            setController(alertController)
            addItemDecoration(QuickTileItemDecoration())
        }

        binding.tileList.apply {
            tileBuildListener = ScrollOnBuildListener(this, quickTilesController).also {
                quickTilesController.addModelBuildListener(it)
            }
            setController(quickTilesController)
            addItemDecoration(QuickTileItemDecoration())
        }
    }

    /**
     * The negative top margin makes the search field overlap the content above it; doOnLayout
     * applies it once the view has been laid out.
     */
    private fun setSearchTopMargin(): TextView = binding.search.apply {
        doOnLayout {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = -context.getDimensionPixelSize(R.dimen.dashboard_search_overlap_indicator)
            }
        }
    }

    private fun setupOffers() {
        // The fragment, the factory and the tracker are provided as composition locals so the
        // composable can reach them without passing parameters.
        binding.offerList.setThemedContent {
            CompositionLocalProvider(
                LocalFragment provides this@DashboardFragment,
                LocalViewModelFactory provides viewModelFactory,
                localEventTracker provides analyticsTracker,
            ) {
                OffersCrosssellingUnit(viewModel)
            }
        }
    }

    private fun setupGreeting() {
        binding.greetingContainer.setThemedContent {
            CompositionLocalProvider(
                LocalFragment provides this@DashboardFragment,
                LocalViewModelFactory provides viewModelFactory,
                localEventTracker provides analyticsTracker,
            ) {
                DashboardGreeter(viewModel)
            }
        }
    }

    /**
     * Same as setSearchTopMargin, but uses the overlap dimension for the case without a page
     * indicator.
     */
    private fun resetSearchTopMargin(): TextView = binding.search.apply {
        doOnLayout {
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = -context.getDimensionPixelSize(R.dimen.dashboard_search_overlap)
            }
        }
    }

    override fun onDestroyView() {
        // A new view must start with an unanimated first render, so the flag is cleared here.
        isLaidOut = false
        alertBuildListener?.let { alertController.removeModelBuildListener(it) }
        alertBuildListener = null
        tileBuildListener?.let { quickTilesController.removeModelBuildListener(it) }
        tileBuildListener = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the dashboard data on every resume, including returns from other screens.
        viewModel.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Shows the toolbar while this screen is started; onStop hides it again when leaving.
        setToolbarHidden(false)
    }

    override fun onStop() {
        setToolbarHidden(true)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Held until renderState or a pre-draw callback calls startPostponedEnterTransition.
        postponeEnterTransition()
        tracker.trackHomeScreen()

        with(binding) {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@DashboardFragment.viewModel
            headerTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

            // Lists, pager and Compose content are set up before startCollecting, so the first
            // values emitted land in views that are already wired.
            setupControllers()
            setupPager()
            setupGreeting()
            setupOffers()
            startCollecting()
            setupClickListeners()
            observeResults()
        }
    }

    private fun FragmentDashboardBinding.setupClickListeners() {
        with(search) {
            setOnClickListener(::onSearchClicked)
        }

        with(rootContainer) {
            // Each scroll change lets onScrollChanged decide, against the content height, whether
            // the toolbar is hidden.
            setOnScrollChangeListener(
                View.OnScrollChangeListener { view, i, i2, i3, i4 ->
                    onScrollChanged(this@setupClickListeners, view, i, i2, i3, i4)
                }
            )
        }
    }

    /**
     * Shown for OpenBookmarkRemovalFailed, with a title, a message and two buttons.
     */
    private fun MaterialAlertDialogBuilder.configureDialog() {
        setTitle(R.string.dashboard_dialog_title)
        setMessage(R.string.dashboard_dialog_message)
        setPositiveButton(R.string.dashboard_dialog_positive, ::onPositiveClick)
        setNegativeButton(R.string.dashboard_dialog_negative, ::onNegativeClick)
    }

    // Both dialog buttons only dismiss the dialog
    @Suppress("UnusedPrivateMember", "UNUSED_PARAMETER")
    private fun onPositiveClick(ignored: DialogInterface, ignored2: Int) = Unit

    @Suppress("UnusedPrivateMember", "UNUSED_PARAMETER")
    private fun onNegativeClick(ignored: DialogInterface, ignored2: Int) = Unit
}
