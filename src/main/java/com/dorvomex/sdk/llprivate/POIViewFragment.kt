/*
 * Shows the selected POI in a bottom sheet and drives it from LiveData flags in the shared
 * LLState. onViewCreated binds the views, hides the root, sets up the sheet and builds the ordered
 * list of content-item controllers. After that, initUIObservers must run, because it uses
 * viewLifecycleOwner and the sheet behavior. Each observer acts only when its in-progress flag is
 * true, does the UI work and then dispatches the matching Finish action. User actions such as
 * getting directions or picking another POI become lists of LLActions sent through llViewModel.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R

/**
 * The POIViewFragment is used to present POI details to the user.
 */
class POIViewFragment : Fragment(), LLUIObserver {

    // ViewModel amd UIObservers
    val llViewModel: LLViewModel by viewModels({ requireParentFragment() })

    // Internal State
    lateinit var poiBottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Filled in onViewCreated; the order in which controllers are added is the order in which
     * populate visits them and so the order their content is laid out.
     */
    private var poiContentItemViewControllers: ArrayList<POIContentItemViewController> = ArrayList()

    // View IDs
    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView
    private lateinit var llBottomSheetHeaderTopRimBackground: View
    private lateinit var llPOIViewHeaderBackground: View
    private lateinit var llPOIViewHeader: ViewGroup
    private lateinit var llPOIViewContent: View
    private lateinit var llPOIOpenClosedStatus: ViewGroup
    private lateinit var llPOILocationDetails: ViewGroup
    private lateinit var llPOIGetDirectionsButton: ViewGroup
    private lateinit var llPOIImagesLayout: ViewGroup
    private lateinit var llPOIOtherSecurityLanesLayout: ViewGroup
    private lateinit var llPOIExtraButtonsLayout: ViewGroup
    private lateinit var llPOIDescriptionLayout: ViewGroup
    private lateinit var llPOIInformationLayout: ViewGroup
    private lateinit var llPOITagsLayout: ViewGroup
    private lateinit var llPOIAmenitiesLayout: ViewGroup

    /**
     * attachToRoot is false because the fragment manager attaches the returned view to the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.ll_poi_view_coordinator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initViewIDs must run before the controllers are built, since they receive the bound
        // lateinit views; reading an unbound lateinit throws UninitializedPropertyAccessException.
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            // Init the view IDs
            initViewIDs()
            // Hide the POI view by default
            view.visibility = View.GONE
            // Initialize the bottom sheet behavior
            initBottomSheet()
            // Initialize the POIContentItemViewControllers
            poiContentItemViewControllers.add(POIHeaderViewController(view, llPOIViewHeader, this))
            // Each controller gets the root view and its own container; some also receive this
            // fragment, and POIInformationViewController gets llViewModel.
            poiContentItemViewControllers.add(POIOpenClosedStatusViewController(view, llPOIOpenClosedStatus))
            poiContentItemViewControllers.add(POILocationDetailsViewController(view, llPOILocationDetails))
            poiContentItemViewControllers.add(POIGetDirectionsButtonViewController(view, llPOIGetDirectionsButton, this))
            poiContentItemViewControllers.add(POIImagesViewController(view, llPOIImagesLayout))
            poiContentItemViewControllers.add(POIOtherSecurityLanesViewController(view, llPOIOtherSecurityLanesLayout, this))
            poiContentItemViewControllers.add(POIExtraButtonsViewController(view, llPOIExtraButtonsLayout, this))
            poiContentItemViewControllers.add(POIDescriptionViewController(view, llPOIDescriptionLayout))
            poiContentItemViewControllers.add(POITagsViewController(view, llPOITagsLayout, this))
            poiContentItemViewControllers.add(POIInformationViewController(view, llPOIInformationLayout, llViewModel))
            poiContentItemViewControllers.add(POIAmenitiesViewController(view, llPOIAmenitiesLayout))
        }
    }

    /**
     * Initialize the view IDs
     */
    private fun initViewIDs() {
        // requireView throws IllegalStateException unless the view from onCreateView exists, so
        // this may only be called from onViewCreated or later.
        llBottomSheetHeaderTopRimBackgroundDropShadow =
            requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        llBottomSheetHeaderSelectorCloseControl =
            requireView().findViewById(R.id.llBottomSheetHeaderSelectorCloseControl)
        llBottomSheetHeaderTopRimBackground =
            requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackground)
        llPOIViewHeaderBackground = requireView().findViewById(R.id.llPOIViewHeaderBackground)
        llPOIViewHeader = requireView().findViewById(R.id.llPOIViewHeader)
        llPOIViewContent = requireView().findViewById(R.id.llPOIViewContent)
        llPOIOpenClosedStatus = requireView().findViewById(R.id.llPOIOpenClosedStatus)
        llPOILocationDetails = requireView().findViewById(R.id.llPOILocationDetails)
        llPOIGetDirectionsButton = requireView().findViewById(R.id.llPOIGetDirectionsButton)
        llPOIImagesLayout = requireView().findViewById(R.id.llPOIImagesLayout)
        llPOIOtherSecurityLanesLayout = requireView().findViewById(R.id.llPOIOtherSecurityLanesLayout)
        llPOIExtraButtonsLayout = requireView().findViewById(R.id.llPOIExtraButtonsLayout)
        llPOIDescriptionLayout = requireView().findViewById(R.id.llPOIDescriptionLayout)
        llPOITagsLayout = requireView().findViewById(R.id.llPOITagsLayout)
        llPOIInformationLayout = requireView().findViewById(R.id.llPOIInformationLayout)
        llPOIAmenitiesLayout = requireView().findViewById(R.id.llPOIAmenitiesLayout)
    }

    /**
     * Private accessor to the LL state.
     */
    private fun llState(): LLState {
        // The !! throws NullPointerException if the LiveData has no value yet; every caller in
        // this class assumes the state is already set.
        return llViewModel.llState.value!!
    }

    /**
     * Initialize the bottom sheet behavior.
     */
    private fun initBottomSheet() {
        val poiViewBottomSheetLayout = requireView().findViewById<View>(R.id.llPOIViewBottomSheetLayout)
        poiBottomSheetBehavior = BottomSheetBehavior.from(poiViewBottomSheetLayout)
        // The sheet must be hideable to enter STATE_HIDDEN, which the hide observer sets and the
        // user can reach by swiping down.
        poiBottomSheetBehavior.isHideable = true
        // The first lambda dispatches the analytics action on every slide and ignores slideOffset.
        // The second handles the sheet reaching STATE_HIDDEN. If the state still reports the view
        // as displayed, it closes through dispatchHideActions with only SetPOIViewDisplayed(false)
        // and without the hide-view-state flag.
        val poiBottomSheetCallback = LLFaultTolerantBottomSheetCallback(
            { _, slideOffset: Float ->
                llViewModel.dispatchAction(LLAction.MaybeLogMapImpressionAnalyticsEventStart)
            },
            { _, newState: Int ->
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    if (llState().isPOIViewDisplayed) {
                        dispatchHideActions(listOf(LLAction.SetPOIViewDisplayed(false)), false)
                    }
                }
            })
        poiBottomSheetBehavior.addBottomSheetCallback(poiBottomSheetCallback)
        // With fit-to-contents there is no half-expanded state, only collapsed (at peekHeight) and
        // expanded (at content height). That is why collapsePOIView serves the half-expand
        // request.
        poiBottomSheetBehavior.isFitToContents = true
    }

    /**
     * Observers to update the UI.
     */
    override fun initUIObservers() {
        /*
         * Apply Theme
         */
        llState().isApplyLLUIThemeToPOIViewFragmentInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isApplyLLUIThemeInProgress ->
                if (isApplyLLUIThemeInProgress) {
                    // The theme is applied before the Finish action, so the work is done by the
                    // time the rest of the app sees the step as finished.
                    applyLLUITheme()
                    llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToPOIViewFragmentFinish)
                }
            })
        /*
         * Show POIView
         */
        llState().isShowPOIViewInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isShowPOIViewInProgress ->
                if (isShowPOIViewInProgress) {
                    // The root is made visible before SetPOIViewDisplayed(true), so the state says
                    // displayed only once the view is actually shown.
                    requireView().visibility = View.VISIBLE
                    llViewModel.dispatchAction(LLAction.SetPOIViewDisplayed(true))
                    llViewModel.dispatchAction(LLAction.ShowPOIViewFinish)
                }
            })
        /*
         * Hide POIView
         */
        llState().isHidePOIViewInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isHidePOIViewInProgress ->
                if (isHidePOIViewInProgress) {
                    // Hiding the sheet first can fire the STATE_HIDDEN callback in
                    // initBottomSheet; the root is then set to GONE, its default from
                    // onViewCreated.
                    poiBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    requireView().visibility = View.GONE
                    llViewModel.dispatchAction(LLAction.HidePOIViewFinish)
                }
            })
        /*
         * Populate POIView
         */
        llState().isPopulatePOIViewInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isPopulatePOIViewInProgress ->
                if (isPopulatePOIViewInProgress) {
                    // populate reads venue, selectedPOI and llUITheme with !!, so they must be set
                    // before this flag turns true.
                    populate()
                    llViewModel.dispatchAction(LLAction.PopulatePOIViewFinish)
                }
            })
        /*
         * Half expand POIView
         */
        llState().isHalfExpandPOIViewInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isHalfExpandPOIViewInProgress ->
                if (isHalfExpandPOIViewInProgress) {
                    // Collapsed is the half-height position because populate sets peekHeight to
                    // half the application view height.
                    collapsePOIView()
                    llViewModel.dispatchAction(LLAction.HalfExpandPOIViewFinish)
                }
            })
    }

    /**
     * Apply the LLUITheme.
     */
    private fun applyLLUITheme() {
        // The lateinit views are widened to nullable locals to fit the helper's parameters; the
        // header background and the content both take globalBackground.
        val llUITheme = llState().llUITheme!!
        val dropShadowView: View? = llBottomSheetHeaderTopRimBackgroundDropShadow
        val rimView: View? = llBottomSheetHeaderTopRimBackground
        val closeButtonView: View? = llBottomSheetHeaderSelectorCloseControl
        applyLLUIThemeToBottomSheetTopRim(llUITheme, dropShadowView, rimView, closeButtonView)
        val colorThemeBackgroundColor = llUITheme.globalBackground
        applyLLUIThemeToViewBackgroundColor(colorThemeBackgroundColor, llPOIViewHeaderBackground)
        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llPOIViewContent)
    }

    /**
     * Populate the [POIViewFragment] using the selected POI.
     */
    private fun populate() {
        val venue = llState().venue!!
        val poi = llState().selectedPOI!!
        // Populate the scrollview
        for (poiContentItemViewController in poiContentItemViewControllers) {
            // Controllers whose shouldShow is false are only hidden. Shown ones are depopulated,
            // shown, themed and then populated with the current state. This clears content from a
            // previously selected POI before the new data goes in.
            if (poiContentItemViewController.shouldShow(venue, poi)) {
                poiContentItemViewController.depopulateWidgets(llState())
                poiContentItemViewController.show()
                val llUITheme = llState().llUITheme!!
                poiContentItemViewController.applyLLUITheme(llUITheme)
                poiContentItemViewController.populateWidgets(llState())
            } else {
                poiContentItemViewController.hide()
            }
        }
        // Set the peek height to be 1/2 of the app view container height
        setPeekHeight()
    }

    /**
     * Set the peek height for the bottom sheet.
     */
    private fun
            /**
             * Integer division truncates: an application view 1601 px high gives a peek height of
             * 800 px.
             */
            setPeekHeight() {
        // Calculate the height of the application view.
        val applicationViewHeight = calculateApplicationViewHeight(requireView())
        // Set the peek height of the bottom sheet to be 1/2 of the height of the application view.
        val halfHeight = applicationViewHeight / 2
        poiBottomSheetBehavior.peekHeight = halfHeight
    }

    /**
     * Public so other code can fully expand the sheet to its content height.
     */
    fun expandPOIView() {
        poiBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun collapsePOIView() {
        poiBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * The actions go in order: hide route guidance if it is displayed, then the navigation-input
     * actions for the POI. dispatchHideActions then merges them with the close actions, passing
     * true for the hide-view-state flag.
     */
    fun handleGetDirectionsButtonsTapped() {
        val poi = llState().selectedPOI!!
        val actions = ArrayList<LLAction>()
        // If currently showing route guidance, hide it
        if (llState().isRouteGuidanceDisplayed) {
            val hideRouteGuidanceAction = LLAction.HideNavigationRouteGuidanceStart
            actions.add(hideRouteGuidanceAction)
        }
        // Show the navigation input for the selected POI
        actions.addAll(actionsForShowingNavigationInput(llState(), poi))
        // Hide all and reset state except for the actions
        dispatchHideActions(actions, true)
    }

    /**
     * Dispatch the given LLActions together with the actions for closing the POI view.
     *
     * @param actions The [List] of [LLAction]s to dispatch in addition to the reversion actions.
     */
    fun dispatchHideActions(actions: List<LLAction>, doDispatchHidePOIViewState: Boolean) {
        // actionsForPOIViewFragmentClose builds the full list from the current state, the given
        // actions and the flag. The result goes out as one multi-action dispatch.
        val actionsForPOIViewFragmentClose = actionsForPOIViewFragmentClose(llState(), actions, doDispatchHidePOIViewState)
        llViewModel.dispatchMultipleActions(actionsForPOIViewFragmentClose)
    }

    /**
     * Highlight-reversal actions come first, computed from the state before the new POI is set.
     * PopulatePOIViewStart then selects the POI and repopulates the view.
     */
    fun handleSelectDifferentPOI(poi: POI) {
        val actions = mutableListOf<LLAction>()
        // Add actions to reverse POI highlighting
        actions.addAll(actionsForPOIHighlightingChange(llState()))
        // Set selectedPOI and populate POI view
        actions.add(LLAction.PopulatePOIViewStart(poi, "entityView", true))
        // Dispatch actions
        llViewModel.dispatchMultipleActions(actions)
    }

    fun scrollToBottom() {
        // A quick way to programmatically scroll to the bottom of the description
        // is to simply scroll down by a large number as if the user had scrolled
        // all the way to the bottom.
        val sv = requireView().findViewById<View>(R.id.llPOIContentScrollView)
        // The 2000 px offset is fixed and does not depend on content height. If the view is a
        // ScrollView, it clamps scrolling at the end of the content. Content lying more than 2000
        // px below the current position would not be reached.
        val big = 2000
        sv.scrollBy(0, big)
    }
}
