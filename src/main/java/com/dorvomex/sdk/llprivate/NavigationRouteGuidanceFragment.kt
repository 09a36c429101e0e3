/*
 * Drives a bottom-sheet panel that walks a user through a route one segment at a time, showing the
 * current segment's instruction, the destination, time estimates, previous/next buttons and a list
 * of all segments. Work is driven by Boolean LiveData flags in the state shared with the parent
 * fragment: each observer acts only when its flag turns true, updates the views, and then
 * dispatches the matching Finish action. View references must be bound in onViewCreated before any
 * observer or click handler uses them. populate must run before any step change, because it
 * creates the adapter that updateNavigationInstruction reads. A separate fragment-scoped view
 * model holds the drag bookkeeping that decides when the summary bar slides away or back.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R
import java.util.TimerTask
import kotlin.LazyThreadSafetyMode

/**
 * The LLUIObserver side is initUIObservers, which attaches every state observer to
 * viewLifecycleOwner, so the observers are dropped together with the view.
 */
class NavigationRouteGuidanceFragment : Fragment(), LLUIObserver {

    // Shared with the parent fragment
    private val llViewModelOwner = lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }
    /**
     * Built from the parent fragment's store, creation extras and factory, so it resolves to the
     * same LLViewModel instance the parent uses. Because the owner is a NONE-mode lazy with no
     * locking, first access has to come from the main thread, and requireParentFragment throws if
     * this fragment has no parent.
     */
    internal val llViewModel: LLViewModel by createViewModelLazy(LLViewModel::class, { llViewModelOwner.value.viewModelStore }, { llViewModelOwner.value.defaultViewModelCreationExtras }, { llViewModelOwner.value.defaultViewModelProviderFactory })

    /**
     * Scoped to this fragment alone; it keeps the drag flag, the first slide offset of a gesture,
     * the bar-animation-in-progress flag and the bar animation duration across calls of the sheet
     * callback.
     */
    private val navigationRouteGuidanceViewModel: NavigationRouteGuidanceViewModel by viewModels()

    /**
     * Assigned in initBottomSheet; every click handler and observer that changes the sheet state
     * relies on it, so they must not fire before onViewCreated.
     */
    private lateinit var navigationRouteGuidanceBottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * All view references below are bound in initViewIDs; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var llLevelStatus_MapViewNavigationRoute: View
    private lateinit var llLevelStatusTextView: TextView
    private lateinit var llNavigationPrevButtonLabel: TextView
    private lateinit var llNavigationPrevButtonIcon: ImageView
    private lateinit var llNavigationPrevButtonBackground: View
    private lateinit var llNavigationNextButtonLabel: TextView
    private lateinit var llNavigationNextButtonIcon: ImageView
    private lateinit var llNavigationNextButtonBackground: View
    private lateinit var llNavigationRouteGuidanceHeaderForCurrentInstructionInfoImageView: ImageView
    private lateinit var llNavigationRouteGuidanceHeader: View
    private lateinit var llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView: TextView
    private lateinit var llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView: TextView
    private lateinit var llTotalEstimateTimeTextView: TextView
    private lateinit var llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView: TextView
    private lateinit var llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView: TextView
    private lateinit var llNavigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView: TextView
    private lateinit var llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView: TextView
    private lateinit var llNavigationRouteGuidanceListRecyclerView: RecyclerView

    private lateinit var llNavigationRouteSummaryBar: View
    private lateinit var llNavigationRouteSummaryExpandImageView: ImageView
    private lateinit var llNavigationRouteSummaryMinimizeImageView: ImageView
    private lateinit var llNavigationRouteSummaryButtonBackground: View
    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llBottomSheetHeaderTopRimBackground: View
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView

    private lateinit var llNavigationRouteGuidanceHeaderBackground: View

    /**
     * Replaced by a fresh instance on every populate; updateNavigationInstruction reads and writes
     * its selectedIndex, so a step change before the first populate would fail on this lateinit.
     */
    private lateinit var routeSummaryAdapter: RouteSummaryAdapter

    /**
     * The clicked index goes only into the dispatched actions. The header refresh before it uses
     * the index already in state, and the new step appears later through the
     * isShowNavigationStepXInProgress observer.
     */
    private val navSegmentSelectionListener: RouteSummaryAdapter.OnNavSegmentSelectionListener = object : RouteSummaryAdapter.OnNavSegmentSelectionListener {
        override fun onNavSegmentClick(index: Int) {
            val llState = llState()
            updateNavigationInstruction(llState)
            // Collapsing the sheet makes the state callback show the current-instruction header
            // again.
            navigationRouteGuidanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            llViewModel.dispatchMultipleActions(actionsForShowNavigationStepX(llState, llState.isDirectionsSummaryDisplayed, llState.isRouteGuidanceDisplayed, index, false))
        }
    }

    /**
     * Both the state value and its theme are force-unwrapped, so this throws if either is null; it
     * runs only from the theme observer.
     */
    private fun applyLLUITheme() {
        val llUITheme = llViewModel.llState.value!!.llUITheme!!
        applyLLUIThemeToLevelStatus(llUITheme, llLevelStatus_MapViewNavigationRoute, llLevelStatusTextView)
        applyLLUIThemeToViewBackgroundColor(llUITheme.widgetBackground, llNavigationRouteSummaryBar)
        applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.widgetText, llTotalEstimateTimeTextView)
        applyLLUIThemeToBottomSheetTopRim(llUITheme, llBottomSheetHeaderTopRimBackgroundDropShadow, llBottomSheetHeaderTopRimBackground, llBottomSheetHeaderSelectorCloseControl)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llNavigationRouteGuidanceHeaderBackground)
        applyLLUIThemeToClosedTextView(llUITheme, llNavigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalSecondaryText, llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView)
        applyLLUIThemeToTextView(llUITheme.h1Medium, llUITheme.globalPrimaryText, llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView)
        applyLLUIThemeToEstimatedTimeTextView(llUITheme, llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalSecondaryText, llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView)
        applyLLUIThemeToTextView(llUITheme.h1Medium, llUITheme.globalPrimaryText, llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView)
        applyLLUIThemeToRoundedView(llUITheme.globalSecondaryButton, llUITheme.globalSecondaryButtonHover, llNavigationRouteSummaryButtonBackground)
        applyLLUIThemeToImageView(llUITheme.globalSecondaryButtonText, llNavigationRouteSummaryExpandImageView)
        applyLLUIThemeToImageView(llUITheme.globalSecondaryButtonText, llNavigationRouteSummaryMinimizeImageView)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llNavigationRouteGuidanceListRecyclerView)
    }

    /**
     * Takes the index from the current state and adds one (3 becomes 4), keeping the summary and
     * guidance display flags as they are.
     */
    private fun dispatchShowNextNavigationStep() {
        val llState = llState()
        val newNavSegmentIndex = llState.navSegmentIndex + 1
        llViewModel.dispatchMultipleActions(actionsForShowNavigationStepX(llState, llState.isDirectionsSummaryDisplayed, llState.isRouteGuidanceDisplayed, newNavSegmentIndex, false))
    }

    /**
     * Mirror of the next-step dispatch: index 3 becomes 2, with the same display flags passed
     * through.
     */
    private fun dispatchShowPreviousNavigationStep() {
        val llState = llState()
        val newNavSegmentIndex = llState.navSegmentIndex - 1
        llViewModel.dispatchMultipleActions(actionsForShowNavigationStepX(llState, llState.isDirectionsSummaryDisplayed, llState.isRouteGuidanceDisplayed, newNavSegmentIndex, false))
    }

    /**
     * Moves the summary bar up by its own current height (a 120 px bar ends 120 px above its
     * place); fillAfter keeps it there once the animation ends, since the visibility is left
     * unchanged. A height of 0 gives no visible move.
     */
    private fun hideLayoutNavigationHeader() {
        val animate = TranslateAnimation(0f, 0f, 0f, (-1f * llNavigationRouteSummaryBar.height));
        animate.duration = navigationRouteGuidanceViewModel.navigationRouteSummaryBarDuration.toLong();
        animate.fillAfter = true;
        llNavigationRouteSummaryBar.startAnimation(animate)
    }

    /**
     * Finds the sheet by its own id, so it does not depend on initViewIDs having run.
     */
    private fun initBottomSheet() {
        navigationRouteGuidanceBottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById(R.id.llNavigationRouteGuidanceBottomSheetLayout))
        // The slide handler picks a direction once per gesture, and the state handler resets the
        // gesture once the sheet settles.
        navigationRouteGuidanceBottomSheetBehavior.addBottomSheetCallback(
            LLFaultTolerantBottomSheetCallback({ _: View, yPositionOffsetFromAnchor: Float ->
                if (navigationRouteGuidanceViewModel.isSliding && !navigationRouteGuidanceViewModel.navigationRouteSummaryBarAnimationInProgress) {
                    navigationRouteGuidanceViewModel.navigationRouteSummaryBarAnimationInProgress = true

                    // BottomSheetBehavior slide offsets grow as the sheet moves up. A recorded 0.2
                    // followed by 0.35 gives 0.2 - 0.35 < 0, so the gesture is treated as upward
                    // and the bar hides; 0.35 followed by 0.2 shows it.
                    if (navigationRouteGuidanceViewModel.initialSlideOffsetReading - yPositionOffsetFromAnchor < 0) {
                        // DragUp
                        hideLayoutNavigationHeader()
                    } else {
                        // DragDown
                        showLayoutNavigationHeader()
                    }
                } else {
                    // Starts a new gesture: the offset stored here is the reference for the
                    // comparison above.
                    navigationRouteGuidanceViewModel.isSliding = true
                    navigationRouteGuidanceViewModel.initialSlideOffsetReading = yPositionOffsetFromAnchor
                }
            }, { _: View, newState: Int ->
                if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                    // Settling clears both flags so the next drag starts a new direction check;
                    // the icons swap so that only minimize is offered while expanded.
                    navigationRouteGuidanceViewModel.isSliding = false
                    navigationRouteGuidanceViewModel.navigationRouteSummaryBarAnimationInProgress = false
                    llNavigationRouteSummaryMinimizeImageView.visibility = View.VISIBLE
                    llNavigationRouteSummaryExpandImageView.visibility = View.GONE
                    // true shows the route-summary header while expanded; the collapsed branch
                    // below passes false to show the current instruction instead.
                    toggleNavigationRouteGuidanceHeaderInstruction(true)
                } else if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                    navigationRouteGuidanceViewModel.isSliding = false
                    navigationRouteGuidanceViewModel.navigationRouteSummaryBarAnimationInProgress = false

                    llNavigationRouteSummaryMinimizeImageView.visibility = View.GONE
                    llNavigationRouteSummaryExpandImageView.visibility = View.VISIBLE
                    toggleNavigationRouteGuidanceHeaderInstruction(false)
                }
            })
        )
    }

    /**
     * The controller is not kept in a field. Its two listeners read the behavior only when
     * clicked, so building it before initViewIDs is fine; the final argument is passed as null.
     */
    private fun initBottomSheetHeaderViewController() {
        BottomSheetHeaderViewController(
            requireView(),
            LLFaultTolerantClickListener { navigationRouteGuidanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED },
            LLFaultTolerantClickListener { navigationRouteGuidanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED },
            null)
    }

    private fun initExpandMinimizeButton() {
        // Only the two settled states are toggled; taps during dragging, settling or any other
        // state do nothing.
        val toggleState = LLFaultTolerantClickListener {
            val currentState = navigationRouteGuidanceBottomSheetBehavior.state
            if (BottomSheetBehavior.STATE_COLLAPSED == currentState) {
                navigationRouteGuidanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            } else if (BottomSheetBehavior.STATE_EXPANDED == currentState) {
                navigationRouteGuidanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        // The icon, the other icon and the background share one listener, so the whole button area
        // responds the same way; this needs initViewIDs to have run first.
        llNavigationRouteSummaryExpandImageView.setOnClickListener(toggleState)
        llNavigationRouteSummaryMinimizeImageView.setOnClickListener(toggleState)
        llNavigationRouteSummaryButtonBackground.setOnClickListener(toggleState)
    }

    private fun initNavigationGuidanceList() {
        // Only the layout manager is set here; the adapter is attached in populate.
        llNavigationRouteGuidanceListRecyclerView.layoutManager = LinearLayoutManager(requireView().context)
    }

    private fun initNextNavigationButton() {
        // The label, icon and background share one listener so a tap anywhere on the button
        // advances.
        val listener = LLFaultTolerantClickListener { dispatchShowNextNavigationStep() }
        llNavigationNextButtonLabel.setOnClickListener(listener)
        llNavigationNextButtonIcon.setOnClickListener(listener)
        llNavigationNextButtonBackground.setOnClickListener(listener)
    }

    private fun initPreviousNavigationButton() {
        // Same three-view pattern as the next button, moving one step back.
        val listener = LLFaultTolerantClickListener { dispatchShowPreviousNavigationStep() }
        llNavigationPrevButtonLabel.setOnClickListener(listener)
        llNavigationPrevButtonIcon.setOnClickListener(listener)
        llNavigationPrevButtonBackground.setOnClickListener(listener)
    }

    /**
     * Each lookup goes through requireView, so this may only run while the fragment has a view,
     * which is why it is called from onViewCreated.
     */
    private fun initViewIDs() {
        llLevelStatus_MapViewNavigationRoute = requireView().findViewById(R.id.llLevelStatus_MapViewNavigationRoute)
        llLevelStatusTextView = requireView().findViewById(R.id.llLevelStatusTextView)
        llNavigationPrevButtonLabel = requireView().findViewById(R.id.llNavigationPrevButtonLabel)
        llNavigationPrevButtonIcon = requireView().findViewById(R.id.llNavigationPrevButtonIcon)
        llNavigationPrevButtonBackground = requireView().findViewById(R.id.llNavigationPrevButtonBackground)
        llNavigationNextButtonLabel = requireView().findViewById(R.id.llNavigationNextButtonLabel)
        llNavigationNextButtonIcon = requireView().findViewById(R.id.llNavigationNextButtonIcon)
        llNavigationNextButtonBackground = requireView().findViewById(R.id.llNavigationNextButtonBackground)
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoImageView = requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoImageView)
        llNavigationRouteGuidanceHeader = requireView().findViewById(R.id.llNavigationRouteGuidanceHeader)
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView = requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView)
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView = requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView)
        llTotalEstimateTimeTextView = requireView().findViewById(R.id.llTotalEstimateTimeTextView)
        llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView = requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView)
        llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView = requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView)
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView = requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView)
        llNavigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView = requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView)
        llNavigationRouteSummaryMinimizeImageView = requireView().findViewById(R.id.llNavigationRouteSummaryMinimizeImageView)
        llNavigationRouteSummaryExpandImageView = requireView().findViewById(R.id.llNavigationRouteSummaryExpandImageView)
        llNavigationRouteSummaryButtonBackground = requireView().findViewById(R.id.llNavigationRouteSummaryButtonBackground)
        llNavigationRouteSummaryBar = requireView().findViewById(R.id.llNavigationRouteSummaryBar)
        llBottomSheetHeaderTopRimBackgroundDropShadow = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        llBottomSheetHeaderTopRimBackground = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackground)
        llBottomSheetHeaderSelectorCloseControl = requireView().findViewById(R.id.llBottomSheetHeaderSelectorCloseControl)
        llNavigationRouteGuidanceHeaderBackground = requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderBackground)
        llNavigationRouteGuidanceListRecyclerView = requireView().findViewById(R.id.llNavigationRouteGuidanceListRecyclerView)
    }

    /**
     * Force-unwraps the shared state; a LiveData without a value throws NullPointerException here.
     */
    private fun llState(): LLState {
        return llViewModel.llState.value!!
    }

    /**
     * Order matters: the adapter must be assigned before updateNavigationInstruction, which reads
     * its selectedIndex. The peek-height update is posted last, so it measures the header after
     * its texts have been filled.
     */
    private fun populate(llState: LLState) {
        routeSummaryAdapter = RouteSummaryAdapter(llState.llUITheme!!, navSegmentSelectionListener)
        routeSummaryAdapter.updateDataItems(llState.currentNavSegments)
        llNavigationRouteGuidanceListRecyclerView.adapter = routeSummaryAdapter

        updateNavigationInstruction(llState)
        updateLevelStatusMaybe(llViewModel, llLevelStatus_MapViewNavigationRoute, llLevelStatusTextView)
        updatePeekHeightAfterChildHeightsKnown()
    }

    /**
     * Reapplies the full theme on each call, then fades only the icon and the label (alpha 0.4
     * when disabled, 1.0 otherwise). The background keeps its colours and the click listeners stay
     * attached.
     */
    private fun setNavButtonColor(navButtonBackground: View, navImageView: ImageView, navButtonText: TextView, enabled: Boolean) {
        val llState = llViewModel.llState.value!!
        val llUITheme = llState.llUITheme!!
        applyLLUIThemeToRoundedView(llUITheme.globalSecondaryButton, llUITheme.globalSecondaryButtonHover, navButtonBackground)
        applyLLUIThemeToImageView(llUITheme.globalSecondaryButtonText, navImageView)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalSecondaryButtonText, navButtonText)

        val alpha = if (enabled) 1.0f else 0.4f
        navImageView.alpha = alpha
        navButtonText.alpha = alpha
    }

    /**
     * Index 0 is checked first, so a one-segment route (index 0, lastIndex 0) gets the
     * first-direction look: previous faded, next enabled. Any index that is neither 0 nor
     * lastIndex counts as middle.
     */
    internal fun setPreviousAndNextButtonStateForNavSegmentIndex(llState: LLState) {
        val navSegmentIndex = llState.navSegmentIndex
        if (navSegmentIndex == 0) {
            setPreviousAndNextButtonStateToFirstDirection()
        } else if (navSegmentIndex == llState.currentNavSegments.lastIndex) {
            setPreviousAndNextButtonStateToLastDirection()
        } else {
            setPreviousAndNextButtonStateToMiddleDirection()
        }
    }

    /**
     * Both buttons are faded while a step transition is running; the delayed task in the step
     * observer restores the state for the new index.
     */
    private fun setPreviousAndNextButtonStateToDirectionsInProgress() {
        setNavButtonColor(llNavigationPrevButtonBackground, llNavigationPrevButtonIcon, llNavigationPrevButtonLabel, false)
        setNavButtonColor(llNavigationNextButtonBackground, llNavigationNextButtonIcon, llNavigationNextButtonLabel, false)
    }

    private fun setPreviousAndNextButtonStateToFirstDirection() {
        setNavButtonColor(llNavigationPrevButtonBackground, llNavigationPrevButtonIcon, llNavigationPrevButtonLabel, false)
        setNavButtonColor(llNavigationNextButtonBackground, llNavigationNextButtonIcon, llNavigationNextButtonLabel, true)
    }

    private fun setPreviousAndNextButtonStateToLastDirection() {
        setNavButtonColor(llNavigationPrevButtonBackground, llNavigationPrevButtonIcon, llNavigationPrevButtonLabel, true)
        setNavButtonColor(llNavigationNextButtonBackground, llNavigationNextButtonIcon, llNavigationNextButtonLabel, false)
    }

    private fun setPreviousAndNextButtonStateToMiddleDirection() {
        setNavButtonColor(llNavigationPrevButtonBackground, llNavigationPrevButtonIcon, llNavigationPrevButtonLabel, true)
        setNavButtonColor(llNavigationNextButtonBackground, llNavigationNextButtonIcon, llNavigationNextButtonLabel, true)
    }

    /**
     * Resets the text to GONE and empty first, so a time from an earlier security segment never
     * stays on screen. It is shown again only for a SecurityCheckpoint segment that is not
     * temporarily closed.
     */
    private fun showEstimatedTimeIfSecuritySegment(navigationSegment: NavSegment) {
        val llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView: TextView = requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView)
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView.visibility = View.GONE
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView.text = ""
        if (navigationSegment.navSegmentType == NavSegmentType.SecurityCheckpoint) {
            if (!navigationSegment.isTemporarilyClosed) {
                llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView.visibility = View.VISIBLE
                llNavigationRouteGuidanceHeaderForCurrentInstructionInfoSecurityEstimatedTimeTextView.text = navigationSegment.estimatedTimeText
            }
        }
    }

    private fun showLayoutNavigationHeader() {
        // Sets the animation flag itself as well, so the slide handler starts no second animation
        // until the sheet settles.
        navigationRouteGuidanceViewModel.navigationRouteSummaryBarAnimationInProgress = true
        llNavigationRouteSummaryBar.visibility = View.VISIBLE

        // Runs the reverse of the hide animation, from one bar height above back to 0. The bar is
        // made visible first so the slide-in can be seen.
        val animate = TranslateAnimation(0f, 0f, (-1 * llNavigationRouteSummaryBar.height).toFloat(), 0f)
        animate.duration = navigationRouteGuidanceViewModel.navigationRouteSummaryBarDuration.toLong()
        animate.fillAfter = true
        llNavigationRouteSummaryBar.startAnimation(animate)
    }

    /**
     * true shows the route-summary block and hides the current-instruction block; false does the
     * opposite, so exactly one of the two is visible after each call.
     */
    private fun toggleNavigationRouteGuidanceHeaderInstruction(showRouteSummaryInfoNotCurrentInstructionInfo: Boolean) {
        val llNavigationRouteGuidanceHeaderForRouteSummaryInfo: View = requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderForRouteSummaryInfo)
        llNavigationRouteGuidanceHeaderForRouteSummaryInfo.visibility = if (showRouteSummaryInfoNotCurrentInstructionInfo) View.VISIBLE else View.GONE

        val llNavigationRouteGuidanceHeaderForCurrentInstructionInfo: View = requireView().findViewById(R.id.llNavigationRouteGuidanceHeaderForCurrentInstructionInfo)
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfo.visibility = if (showRouteSummaryInfoNotCurrentInstructionInfo) View.GONE else View.VISIBLE
    }

    private fun updateNavigationInstruction(llState: LLState) {
        // Indexes the segment list directly, so an index outside 0..lastIndex throws
        // IndexOutOfBoundsException.
        val navigationSegment = llState.currentNavSegments[llState.navSegmentIndex]
        val levelDifference = navigationSegment.levelDifference
        val type = navigationSegment.navSegmentType
        setNavigationInstructionImageViewResource(levelDifference, type, llNavigationRouteGuidanceHeaderForCurrentInstructionInfoImageView)
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoInstructionTextView.text = navigationSegment.instruction
        llNavigationRouteGuidanceHeaderForCurrentInstructionInfoDestinationTextView.text = navigationSegment.destination

        setPreviousAndNextButtonStateForNavSegmentIndex(llState)

        val estimatedTimeStr = calculateEstimatedTimeString(resources, llState.currentNavPath)
        // Force-unwraps the destination, so this throws if the state has none. The same route-to
        // text fills both the summary header and, together with the time estimate, the total-time
        // line.
        val destinationTextWithoutTimeEstimate = resources.getString(R.string.ll_directions_summary_routeTo, llState.destination!!.name)
        llNavigationRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView.text = destinationTextWithoutTimeEstimate
        llNavigationRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView.text = estimatedTimeStr
        val fromToWithTimeEstimates: String = resources.getString(R.string.ll_total_time_estimate, destinationTextWithoutTimeEstimate, estimatedTimeStr)
        llTotalEstimateTimeTextView.text = fromToWithTimeEstimates
        // Checks the whole segment list, not only the current segment, when deciding how to show
        // the route's closed status.
        markWholeRouteClosedIfContainsOneClosedSegment(llNavigationRouteGuidanceHeaderForRouteSummaryInfoClosedTextView, llState.currentNavSegments)
        showEstimatedTimeIfSecuritySegment(navigationSegment)

        // Both the previous and the new row are notified so their highlight is redrawn. For
        // example, moving from 2 to 3 rebinds rows 2 and 3; when the index is unchanged, the same
        // row is notified twice.
        val formerIndex = routeSummaryAdapter.selectedIndex
        routeSummaryAdapter.selectedIndex = llState.navSegmentIndex
        routeSummaryAdapter.notifyItemChanged(formerIndex)
        routeSummaryAdapter.notifyItemChanged(llState.navSegmentIndex)
    }

    private fun updatePeekHeightAfterChildHeightsKnown() {
        // The measured header height becomes the collapsed height, so exactly the header remains
        // visible when the sheet is collapsed.
        val updatePeekHeight = LLFaultTolerantRunnable {
            navigationRouteGuidanceBottomSheetBehavior.peekHeight = measuredHeight(llNavigationRouteGuidanceHeader)
        }
        // Posted so that the header has been measured first
        val delayUpdatePeekHeight: Long = 1
        // The 1 ms delay on the main looper places the update after the current layout work
        // already queued on that thread.
        Handler(Looper.getMainLooper(), null).postDelayed(updatePeekHeight, delayUpdatePeekHeight)
    }

    /**
     * Each observer is attached to the LiveData held by the state value at registration time,
     * reacts only to true, and ends by dispatching the matching Finish action.
     */
    override fun initUIObservers() {
        llViewModel.llState.value!!.isApplyLLUIThemeToNavigationRouteGuidanceFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { booleanShouldApplyLLUITheme: Boolean ->
            if (booleanShouldApplyLLUITheme) {
                // The theme is applied before the Finish action is dispatched, so listeners of
                // that action see the themed views.
                applyLLUITheme()
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToNavigationRouteGuidanceFragmentFinish)
            }
        })

        llViewModel.llState.value!!.isShowNavigationRouteGuidanceInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { navigationRouteInProgress: Boolean ->
            if (navigationRouteInProgress) {
                // The view is made visible before collapsing, so the sheet appears showing the
                // current-instruction header.
                requireView().visibility = View.VISIBLE
                navigationRouteGuidanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                llViewModel.dispatchAction(LLAction.ShowNavigationRouteGuidanceFinish)
            }
        })
        llViewModel.llState.value!!.isHideNavigationRouteGuidanceInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { hideNavigationRouteGuidanceInProgress: Boolean ->
            if (hideNavigationRouteGuidanceInProgress) {
                // The sheet is collapsed before the view is hidden, so the next show starts from
                // the collapsed state.
                navigationRouteGuidanceBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                requireView().visibility = View.GONE
                llViewModel.dispatchAction(LLAction.HideNavigationRouteGuidanceFinish)
            }
        })
        llViewModel.llState.value!!.isPopulateNavigationRouteGuidanceInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { populateDirectionsSummaryInProgress: Boolean ->
            if (populateDirectionsSummaryInProgress) {
                // Reads the state again at notification time rather than relying on a value
                // captured earlier.
                populate(llState())
                llViewModel.dispatchAction(LLAction.PopulateNavigationRouteGuidanceFinish)
            }
        })
        llViewModel.llState.value!!.isShowNavigationStepXInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { navigationStepXInProgress: Boolean ->
            if (navigationStepXInProgress) {
                // This state is captured once, and the delayed task below uses the same snapshot
                // when it sets the button state.
                val llState = llState()
                updateNavigationInstruction(llState)
                // The buttons stay faded for the whole camera animation, then the delayed task
                // sets the state for the new index.
                setPreviousAndNextButtonStateToDirectionsInProgress()
                // The TimerTask is never scheduled on a Timer. Its run method is wrapped and
                // posted to the main-thread Handler, so it runs on the UI thread.
                val timerTask = object : TimerTask() {
                    override fun run() {
                        setPreviousAndNextButtonStateForNavSegmentIndex(llState)
                        // Finish is dispatched only after the delay, so whatever waits on it sees
                        // the buttons in their final state.
                        llViewModel.dispatchAction(LLAction.ShowNavigationStepXFinish)
                    }
                }
                val updateNavigationStepDelayTimerTask = LLFaultTolerantTimerTask(timerTask::run)
                // Runs once the camera animation has finished
                Handler(Looper.getMainLooper(), null).postDelayed(updateNavigationStepDelayTimerTask, llConfig().cameraAnimationDurationMilliseconds)
            }
        })
        llViewModel.llState.value!!.isUpdateNavigationLevelStatusInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver<Boolean> { updateNavigationLevelStatusInProgress: Boolean ->
            if (updateNavigationLevelStatusInProgress) {
                // Refreshes the level status only; the header and the segment list are left as
                // they are.
                updateLevelStatusMaybe(llViewModel, llLevelStatus_MapViewNavigationRoute, llLevelStatusTextView)
                llViewModel.dispatchAction(LLAction.UpdateNavigationLevelStatusFinish)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.ll_navigation_route_guidance_fragment, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            // The view starts GONE and becomes visible only through the show-guidance observer.
            view.visibility = View.GONE
            initBottomSheet()
            initBottomSheetHeaderViewController()
            // Must run before the button and list setups below, which dereference the view fields
            // it assigns.
            initViewIDs()
            initExpandMinimizeButton()
            initPreviousNavigationButton()
            initNextNavigationButton()
            initNavigationGuidanceList()
        }
    }
}
