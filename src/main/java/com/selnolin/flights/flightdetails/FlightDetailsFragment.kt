/*
 * Shows the details of one flight, driven by flows from FlightDetailsViewModel. Quick tiles feed
 * an Epoxy controller, bookmark state drives the save button and the updates section, and one-shot
 * events trigger navigation. The enter transition is postponed in onViewCreated and started only
 * once quick-tile data has arrived and the list is about to draw. When opened from the dashboard,
 * shared-element transitions and a one-time content reveal play. The first bookmark value is drawn
 * without animation and later ones are animated, which is tracked by a flag.
 * setSharedElementsHidden is called with false in onStart and with true in onStop.
 */
package com.selnolin.flights.flightdetails

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import app.bouncer.BouncerSetup
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import com.selnolin.R
import com.selnolin.dalrator.flights.flightdetails.FlightDetailsEvent
import com.selnolin.dalrator.flights.flightdetails.FlightDetailsViewModel
import com.selnolin.dalrator.flights.flightdetails.model.FlightInteraction
import com.selnolin.dashboard.DashboardTransitions
import com.selnolin.dashboard.QuickTileNavigator
import com.selnolin.databinding.FragmentFlightDetailsBinding
import com.selnolin.generic.transition.Grow
import com.selnolin.generic.transition.TransitionDefaults
import com.jalsanix.utility.utils.android.extensions.collectWhenStarted
import androidx.core.graphics.contains
import display.setSharedElementsHidden
import app.ui.helpers.getColorStateListCompat
import app.ui.helpers.show
import javax.inject.Inject
import kotlin.math.roundToInt
import app.ui.bindings.QuickTileItemDecoration
import app.ui.bindings.QuickTileLayoutEqualizer
import transitions.addTargetIds
import transitions.addTargetViews
import transitions.changeBounds
import app.transitions.transitionSet
import ui.extensions2.applyVisibility
import ui.extensions2.setShown

class FlightDetailsFragment : BaseFragment(R.layout.fragment_flight_details) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var quickTileNavigator: QuickTileNavigator

    @Inject
    lateinit var bouncerHandler: BouncerSetup

    private val viewModel by viewModels<FlightDetailsViewModel> { viewModelFactory }
    private val ui: FragmentFlightDetailsBinding by viewBinding(CreateMethod.BIND)
    private val navArgs: FlightDetailsFragmentArgs by navArgs()
    /**
     * Stays false until the first bookmark value is drawn, so that value goes through
     * updateBookmarkState with no animation and every later value goes through applySaveState with
     * transitions.
     */
    private var bookmarkRendered = false
    /**
     * Limits the dashboard reveal in runEnterTransition to one run per fragment instance, even
     * though the quick-tiles flow can emit several times.
     */
    private var transitionPlayed = false
    /**
     * Kept so onDestroyView can detach it, because listController is lazy on the fragment and
     * outlives each view.
     */
    private var equalizer: QuickTileLayoutEqualizer? = null

    /**
     * Built once per fragment instance, and each quick tile click is forwarded to
     * viewModel.onQuickTileClick.
     */
    private val listController by lazy {
        FlightDetailsController(onQuickTileType = viewModel::onQuickTileClick)
    }

    // The passed flight's id, falling back to the flight id argument
    private val sharedElementName: String
        get() = navArgs.flight?.id ?: navArgs.flightId

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback consumes back presses and only calls emitInteractionEvent, so leaving the
        // screen depends on the event the view model emits. It is tied to this fragment's
        // lifecycle, so it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.emitInteractionEvent()
        }
    }

    override fun onStart() {
        super.onStart()
        setSharedElementsHidden(false)
    }

    override fun onStop() {
        setSharedElementsHidden(true)
        super.onStop()
    }

    override fun onDestroyView() {
        // Without this, the long-lived controller would keep a reference to the destroyed
        // RecyclerView, and a new equalizer would pile up each time the view is recreated.
        equalizer?.let { listController.removeModelBuildListener(it) }
        equalizer = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared-element transitions must be assigned before the postponed transition is
        // started in runEnterTransition.
        if (navArgs.isFromDashboard) {
            setupEnterTransitions()
        }

        // Stays postponed until runEnterTransition calls startPostponedEnterTransition after the
        // first non-null quick-tiles value. If none arrives, the screen never starts its enter
        // transition.
        postponeEnterTransition()

        ui.lifecycleOwner = viewLifecycleOwner
        ui.setViewModel(viewModel)

        setupList()

        startCollecting()

        setupListeners()

        ui.codeSharesContainer.anchorView = ui.codeSharesAnchor
        // The names come from sharedElementName, so they match the names on the dashboard card
        // that was tapped.
        with(DashboardTransitions) { ui.flightCard.setTransitionNames(sharedElementName) }

        ui.saveFlightContainer.setScrollPaddingListener(ui.scrollContainer)
    }

    private fun handleAction(action: FlightDetailsEvent) {
        when (action) {
            is FlightDetailsEvent.Close -> {
                when {
                    // Removing a flight opened from the dashboard pops back to flightsFragment
                    // instead of going up one step. Saving goes up and also records the bookmark
                    // event. Every other case, including a removal not opened from the dashboard,
                    // just goes up.
                    action.interaction == FlightInteraction.REMOVED && navArgs.isFromDashboard -> {
                        navigateBackToList()
                    }
                    action.interaction == FlightInteraction.SAVED -> {
                        findNavController().navigateUp()
                        bouncerHandler.registerFlightBookmarkedEvent()
                    }
                    else -> findNavController().navigateUp()
                }
            }

            is FlightDetailsEvent.OpenQuickTile ->
                quickTileNavigator.navigate(action.quickTileType)
        }
    }

    // Hides the code shares bubble when a touch starts outside the bubble and its toggle
    private fun handleTouch(event: MotionEvent) {
        // Only ACTION_DOWN is checked, so moves and lifts within the same gesture never hide the
        // bubble a second time.
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Point needs integers, so the coordinates are rounded, for example 12.5 becomes 13.
            // getHitRect gives each rectangle in its parent's coordinates.
            val pos = Point(event.x.roundToInt(), event.y.roundToInt())
            val infoRect = Rect()
            val buttonRect = Rect()
            ui.codeSharesContainer.getHitRect(infoRect)
            ui.codeshareslistInfo.getHitRect(buttonRect)
            if (!infoRect.contains(pos) && !buttonRect.contains(pos)) {
                setCodeSharesVisible(false)
            }
        }
    }

    private fun navigateBackToList() {
        // The shared-element return transition is cleared so the pop does not play the card
        // animation built in setupEnterTransitions. Passing false keeps flightsFragment itself on
        // the back stack.
        setSharedElementReturnTransition(null)
        findNavController().popBackStack(R.id.flightsFragment, false)
    }

    /**
     * Sets the same selection states and label as applySaveState, but with no transitions, and
     * marks the bookmark as drawn so later values animate.
     */
    private fun updateBookmarkState(isBookmarked: Boolean) {
        bookmarkRendered = true
        ui.backBtn.isSelected = isBookmarked
        ui.saveFlightIcon.isSelected = isBookmarked
        ui.backBtnText.isSelected = isBookmarked
        ui.flightUpdates.setShown(isBookmarked)
        ui.flightUpdatesHeader.setShown(isBookmarked)
        ui.saveFlightDescription.applyVisibility(isBookmarked)
        ui.backBtnText.setText(
            if (isBookmarked) {
                R.string.flight_details_flight_saved
            } else {
                R.string.flight_details_save_flight
            }
        )
    }

    /**
     * The equalizer is registered as a model-build listener before setController, so it sees the
     * first build.
     */
    private fun setupList(): EpoxyRecyclerView = with(ui) {
        listPrepare.apply {
            equalizer = QuickTileLayoutEqualizer(this@apply, listController).also {
                listController.addModelBuildListener(it)
            }
            setController(listController)
            addItemDecoration(QuickTileItemDecoration())
        }
    }

    /**
     * The same builder and name are used for both the enter and the return shared-element
     * transitions. The fragment's own views get the fade, grow and slide set from
     * createReturnTransition.
     */
    private fun setupEnterTransitions() {
        sharedElementEnterTransition = DashboardTransitions.buildEnterTransition(
            requireContext(),
            sharedElementName
        )
        sharedElementReturnTransition = DashboardTransitions.buildEnterTransition(
            requireContext(),
            sharedElementName
        )
        returnTransition = createReturnTransition()
    }

    private fun startCollecting() {
        // Null values are ignored. Each non-null value replaces the list data and schedules
        // runEnterTransition for the next pre-draw of the list, so a repeated value just shows the
        // views again and restarts the postponed transition.
        viewModel.getQuickTilesFlow().collectWhenStarted(viewLifecycleOwner) { flights ->
            if (flights != null) {
                listController.setData(flights)
                ui.listPrepare.doOnPreDraw {
                    runEnterTransition()
                }
            }
        }

        // A flag decides whether the value is drawn directly or animated.
        viewModel.getIsBookmarkedFlow().collectWhenStarted(viewLifecycleOwner) { isBookmarked ->
            if (bookmarkRendered) {
                applySaveState(isBookmarked)
            } else {
                updateBookmarkState(isBookmarked)
            }
        }

        // Only content returned by getContentIfNotHandled is handled. A null wrapper or null
        // content does nothing.
        viewModel.getEventFlow().collectWhenStarted(viewLifecycleOwner) { action ->
            action?.getContentIfNotHandled()?.let { handleAction(it) }
        }
    }

    private fun runEnterTransition() {
        // On the first run from the dashboard, the view changes are recorded in a delayed
        // transition on rootContainer's parent, so the content is revealed with the return
        // transition set. Otherwise the views are simply shown. Both paths then start the
        // postponed enter transition.
        if (navArgs.isFromDashboard && !transitionPlayed) {
            transitionPlayed = true
            ui.rootContainer.apply {
                TransitionManager.beginDelayedTransition(parent as ViewGroup, createReturnTransition())
                showContentViews()
                TransitionManager.endTransitions(this)
            }
        } else {
            showContentViews()
        }

        startPostponedEnterTransition()
    }

    /**
     * In the dashboard path, these visibility changes are what the delayed transition in
     * runEnterTransition animates.
     */
    private fun showContentViews() {
        ui.airlineBackground.show()
        ui.airlineInfoContainer.show()
        ui.prepareHeader.show()
        ui.listPrepare.show()
        ui.flightUpdatesContainer.show()
        ui.saveFlightContainer.show()
        ui.flightCard.badgeContainer.show()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() = with(ui) {
        // Returning false means the listener only observes, and the view's normal touch handling
        // still runs.
        rootContainer.setOnTouchListener { _, event ->
            handleTouch(event)
            false
        }
        supercontainer.setOnTouchListener { _, event ->
            handleTouch(event)
            false
        }
        codeshareslistInfo.setOnClickListener {
            // Toggles based on the bubble's current visibility.
            setCodeSharesVisible(codeSharesContainer.isVisible.not())
        }
        flightUpdates.setOnClickListener {
            viewModel.toggleNotifications()
        }
        backBtn.setOnClickListener {
            viewModel.toggleBookmark()
        }
    }

    private fun setCodeSharesVisible(isVisible: Boolean) = with(ui) {
        // The scene root is contentContainer's parent, with the 100 ms fade from
        // createCodeSharesTransition.
        TransitionManager.beginDelayedTransition(
            contentContainer.parent as ViewGroup,
            createCodeSharesTransition()
        )
        codeSharesContainer.setShown(isVisible)
        TransitionManager.endTransitions(contentContainer)
    }

    /**
     * Runs two separate delayed transitions: the save button group animates within
     * saveFlightContainer's parent, and the updates section within flightUpdatesContainer's
     * parent. Each scene begins before its views change, so the start and end states are both
     * captured.
     */
    private fun applySaveState(isBookmarked: Boolean) {
        ui.saveFlightContainer.apply {
            TransitionManager.beginDelayedTransition(parent as ViewGroup, createSaveTransition())
            ui.backBtn.isSelected = isBookmarked
            ui.saveFlightIcon.isSelected = isBookmarked
            ui.backBtnText.isSelected = isBookmarked
            ui.backBtnText.setText(
                if (isBookmarked) {
                    R.string.flight_details_flight_saved
                } else {
                    R.string.flight_details_save_flight
                }
            )
            ui.saveFlightDescription.applyVisibility(isBookmarked)
            TransitionManager.endTransitions(this)
        }
        ui.flightUpdatesContainer.apply {
            TransitionManager.beginDelayedTransition(parent as ViewGroup, createUpdatesTransition())
            ui.flightUpdatesContainer.setShown(isBookmarked)
            ui.flightUpdates.setShown(isBookmarked)
            ui.flightUpdatesHeader.setShown(isBookmarked)
            TransitionManager.endTransitions(this)
        }
    }

    /**
     * The set lasts 1000 ms. It combines the dashboard card and footer transitions with fades on
     * the content ids, a Y-axis grow on the airline background, a top slide for airline info and a
     * bottom slide for the lower sections. saveFlightContainer slides but is not faded, while
     * close fades but does not slide.
     */
    private fun createReturnTransition() = transitionSet {
        duration = 1000
        with(DashboardTransitions) {
            addCardTransitions()
            addFooterTransitions()
        }
        with(TransitionDefaults) {
            addFadeTransition {
                addTargetIds(
                    R.id.airlineBackground,
                    R.id.airlineInfoContainer,
                    R.id.listPrepare,
                    R.id.prepareHeader,
                    R.id.flightUpdatesContainer,
                    R.id.close
                )
            }
            addGrow(Grow.Axis.Y) {
                addTarget(R.id.airlineBackground)
            }
            addSlide(0.1f, Gravity.TOP) {
                addTarget(R.id.airlineInfoContainer)
            }
            addSlide(0.15f, Gravity.BOTTOM) {
                addTargetIds(
                    R.id.listPrepare,
                    R.id.prepareHeader,
                    R.id.flightUpdatesContainer,
                    R.id.saveFlightContainer
                )
            }
        }
    }

    /**
     * Changed views slide from the bottom and fade, and contentContainer gets changeBounds so
     * surrounding content moves with the section.
     */
    private fun createUpdatesTransition() = with(ui) {
        transitionSet {
            with(TransitionDefaults) {
                addSlide(0.1f, Gravity.BOTTOM)
                addFadeTransition()
            }
            changeBounds {
                addTarget(contentContainer)
            }
        }
    }

    /**
     * contentContainer is excluded from the set, and changeBounds is applied to the save button
     * parts. The color transitions are added only when the color state list resolves to non-null.
     */
    private fun createSaveTransition() = with(ui) {
        transitionSet {
            with(TransitionDefaults) {
                addDefaultTiming()
                excludeTarget(contentContainer, true)
                addFadeTransition {
                    addTarget(saveFlightDescription)
                }
                changeBounds {
                    addTargetViews(
                        saveFlightDescription,
                        saveFlightContainer,
                        backBtnText,
                        saveFlightIcon
                    )
                }
                backBtn.context.getColorStateListCompat(R.color.app_card_selected_background)?.let {
                    addColorStateChange(it) {
                        addTarget(backBtn)
                    }
                }
                backBtnText.context.getColorStateListCompat(R.color.app_card_selected_text)?.let {
                    addColorTransition(it) {
                        addTarget(backBtnText)
                    }
                }
                addChangeBounds {
                    addTarget(backBtn)
                }
            }
        }
    }

    /**
     * duration is set after addDefaultTiming, so the 100 ms value replaces the default duration.
     */
    private fun createCodeSharesTransition() = transitionSet {
        with(TransitionDefaults) {
            addDefaultTiming()
            duration = 100
            addFadeTransition()
        }
    }

}
