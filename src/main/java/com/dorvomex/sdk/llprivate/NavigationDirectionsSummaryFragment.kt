/*
 * Builds the route summary bottom sheet, with its direct-or-accessible route choice, from a
 * LLViewModel shared with the parent fragment. onViewCreated hides the root view, looks up every
 * view, wires the bottom sheet and the accessibility click listeners. initUIObservers then watches
 * the "in progress" flags in llState. For each flag that turns true it does the matching work
 * (theme, show, hide, populate, toggle accessibility) and then dispatches the matching Finish
 * action. Populating reads origin and destination, but it refreshes the accessibility section,
 * header, segment list and sheet only when a current nav path exists. Taps dispatch LLActions,
 * except the Steps/Map button, which moves the sheet directly.
 */
package com.dorvomex.sdk.llprivate

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R
import com.dorvomex.sdk.llprivate.LLAction.ApplyLLUIThemeToNavigationDirectionsSummaryFragmentFinish
import com.dorvomex.sdk.llprivate.LLAction.HideNavigationDirectionsSummaryFinish
import com.dorvomex.sdk.llprivate.LLAction.HideNavigationDirectionsSummaryStart
import com.dorvomex.sdk.llprivate.LLAction.PopulateNavigationDirectionsSummaryFinish
import com.dorvomex.sdk.llprivate.LLAction.RenderNavigationDirectionsSummaryMapStart
import com.dorvomex.sdk.llprivate.LLAction.SetFollowMeModeStart
import com.dorvomex.sdk.llprivate.LLAction.ShowNavigationDirectionsSummaryFinish
import com.dorvomex.sdk.llprivate.LLAction.ToggleNavAccessibilityFinish
import com.dorvomex.sdk.llprivate.LLAction.ToggleNavAccessibilityStart

/**
 * Bottom sheet showing the route summary between origin and destination,
 * with the choice between the direct and the accessible route.
 */
class NavigationDirectionsSummaryFragment : Fragment(), LLUIObserver {

    /**
     * Guide view whose START and END edges are the midpoint that slideAccessibilityToggle moves
     * the sliding pill to.
     */
    private lateinit var llNavigationDirectionsScreenVerticalCenter: View
    /**
     * Shows the current nav segments; updateNavigationGuidanceList gives it a new layout manager
     * and adapter on every refresh.
     */
    private lateinit var llNavigationDirectionsSummaryListRecyclerView: RecyclerView
    private lateinit var llNavigationGoButtonBackground: View
    private lateinit var llNavigationGoButtonIcon: ImageView
    private lateinit var llNavigationGoButtonLabel: TextView
    private lateinit var llNavigationMapButtonIcon: ImageView
    private lateinit var llNavigationMapButtonLabel: TextView
    private lateinit var llNavigationStepsButtonIcon: ImageView
    private lateinit var llNavigationStepsButtonLabel: TextView
    /**
     * One button whose label switches between Steps and Map as the sheet expands or collapses;
     * tapping it calls toggleBottomSheetExpandedState.
     */
    private lateinit var llNavigationStepsMapToggleButtonBackground: View

    /**
     * Set only in updateNavigationGuidanceList, so it stays uninitialized until a populate or
     * toggle finds a current nav path.
     */
    private lateinit var routeSummaryAdapter: RouteSummaryAdapter

    /**
     * Root of the sheet; it starts GONE, and grayOutBackground tints its background while the
     * sheet is expanded or dragged upward.
     */
    private lateinit var llDirectionsSummaryBottomSheetCoordinator: CoordinatorLayout
    /**
     * Behavior of the sheet layout; its peek height is set to the header's measured height in
     * updatePeekHeightAfterChildHeightsKnown.
     */
    private lateinit var directionsSummaryBottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Header whose measured height becomes the collapsed peek height; it is also shown and hidden
     * with the rest of the summary section.
     */
    private lateinit var llNavigationDirectionsSummaryHeader: View

    private lateinit var llDirectionsSummaryHeaderBackground: View
    private lateinit var llDirectionsSummaryHeaderBackground2: View
    private lateinit var llDirectionsSummaryHeaderFromToBackground: View
    private lateinit var llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView: TextView
    private lateinit var llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView: TextView
    private lateinit var llDirectionsSummaryOriginLabel: TextView
    private lateinit var llDirectionsSummaryDestinationLabel: TextView
    private lateinit var llDirectionsSummaryOriginTextView: TextView
    private lateinit var llDirectionsSummaryDestinationTextView: TextView
    private lateinit var llDirectionsSummaryFromToArrowImageView: ImageView

    private lateinit var llDirectionsSummaryAccessibilitySection: ConstraintLayout
    /**
     * The sliding pill behind the selected option; slideAccessibilityToggle reattaches its START
     * and END constraints.
     */
    private lateinit var llDirectionsSummaryHeaderDirectAccessibleToggle: View
    private lateinit var llDirectionsSummaryHeaderDirectAccessibleToggleBackground: View
    private lateinit var llDirectionsSummaryHeaderDirectAccessibleToggleBackground2: View
    /**
     * Tappable Direct half of the toggle; tapping it, like the Accessible half, dispatches a
     * toggle.
     */
    private lateinit var llDirectionsSummaryAccessibilityDirect: View
    private lateinit var llDirectionsSummaryAccessibilityAccessible: View
    /**
     * Message row shown instead of the toggle when only the accessible route applies or when it is
     * as fast as the direct one.
     */
    private lateinit var llDirectionsSummaryAccessibilityIsAccessible: View
    /**
     * Message row shown instead of the toggle when only a direct path exists.
     */
    private lateinit var llDirectionsSummaryAccessibilityNotAccessible: View
    private lateinit var llNavigationDirectionsAccessibilityDirectImageView: ImageView
    private lateinit var llNavigationDirectionsAccessibilityDirectTextView: TextView
    private lateinit var llNavigationDirectionsAccessibilityAccessibleImageView: ImageView
    private lateinit var llNavigationDirectionsAccessibilityAccessibleTextView: TextView

    private lateinit var llNavigationDirectionsAccessibilityIsAccessibleImageView: ImageView
    private lateinit var llNavigationDirectionsAccessibilityThisRouteIsAccessibleTextView: TextView
    private lateinit var llNavigationDirectionsAccessibilityNotAccessibleImageView: ImageView
    private lateinit var llNavigationDirectionsAccessibilityThisRouteNotAccessibleTextView: TextView
    /**
     * Marked by markWholeRouteClosedIfContainsOneClosedSegment when any segment of the current
     * route is closed.
     */
    private lateinit var llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoClosedTextView: TextView
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView
    private lateinit var llBottomSheetHeaderTopRimBackground: View
    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llNavigationDirectionsSummaryRouteGuidanceHeaderBackground: View

    /**
     * Scoped to the parent fragment through requireParentFragment, so this fragment shares state
     * and dispatching with its siblings; it must be hosted inside another fragment, or the first
     * access throws.
     */
    private val llViewModel: LLViewModel by viewModels({requireParentFragment()})
    /**
     * Scoped to this fragment; holds the drag tracking values (isSliding,
     * initialSlideOffsetReading) used by the bottom sheet callback.
     */
    private val navigationDirectionsSummaryViewModel: NavigationDirectionsSummaryViewModel by viewModels()

    /**
     * Colors every themed view from llUITheme. The `!!` calls throw if the state or its theme is
     * null, and all views must already be bound by initViewIDs. It runs only from the
     * theme-in-progress observer.
     */
    private fun applyLLUITheme() {
        val llUITheme = llViewModel.llState.value!!.llUITheme!!

        applyLLUIThemeToViewBackgroundColor(llUITheme.widgetBackground, llDirectionsSummaryHeaderBackground)
        applyLLUIThemeToViewBackgroundColor(llUITheme.widgetBackground, llDirectionsSummaryHeaderBackground2)
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.widgetText, llDirectionsSummaryHeaderFromToBackground)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.widgetText, llDirectionsSummaryOriginLabel)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.widgetText, llDirectionsSummaryDestinationLabel)
        applyLLUIThemeToImageView(llUITheme.widgetIcons, llDirectionsSummaryFromToArrowImageView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llDirectionsSummaryOriginTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalPrimaryText, llDirectionsSummaryDestinationTextView)

        // The toggle is layered: an outer background filtered with widgetText, an inner background
        // with widgetBackground, and the pill filtered with widgetText again, so the pill stands
        // out against the inner layer.
        applyLLUIThemeToViewBackgroundColor(llUITheme.widgetBackground, llDirectionsSummaryAccessibilitySection)
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.widgetText, llDirectionsSummaryHeaderDirectAccessibleToggleBackground)
        applyLLUIThemeToViewBackgroundColor(llUITheme.widgetBackground, llDirectionsSummaryHeaderDirectAccessibleToggleBackground2)
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.widgetText, llDirectionsSummaryHeaderDirectAccessibleToggle)

        // The top rim, its drop shadow and the close control are themed together by one shared
        // helper.
        applyLLUIThemeToBottomSheetTopRim(
            llUITheme,
            llBottomSheetHeaderTopRimBackgroundDropShadow,
            llBottomSheetHeaderTopRimBackground,
            llBottomSheetHeaderSelectorCloseControl
        )

        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llNavigationDirectionsSummaryRouteGuidanceHeaderBackground)
        applyLLUIThemeToClosedTextView(llUITheme, llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoClosedTextView)
        applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalSecondaryText, llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView)
        applyLLUIThemeToTextView(llUITheme.h1Medium, llUITheme.globalPrimaryText, llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView)

        // The Steps/Map button and the Go button use the secondary and primary button colors; each
        // button's icon and label take its matching text color.
        applyLLUIThemeToRoundedView(llUITheme.globalSecondaryButton, llUITheme.globalSecondaryButtonHover, llNavigationStepsMapToggleButtonBackground)
        applyLLUIThemeToImageView(llUITheme.globalSecondaryButtonText, llNavigationStepsButtonIcon)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalSecondaryButtonText, llNavigationStepsButtonLabel)
        applyLLUIThemeToImageView(llUITheme.globalSecondaryButtonText, llNavigationMapButtonIcon)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalSecondaryButtonText, llNavigationMapButtonLabel)

        applyLLUIThemeToRoundedView(llUITheme.globalPrimaryButton, llUITheme.globalPrimaryButtonHover, llNavigationGoButtonBackground)
        applyLLUIThemeToImageView(llUITheme.globalPrimaryButtonText, llNavigationGoButtonIcon)
        applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalPrimaryButtonText, llNavigationGoButtonLabel)

        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llNavigationDirectionsSummaryListRecyclerView)
    }

    /**
     * Applies one font and text color to a label and tints its paired image, so the two parts of
     * an option always change together.
     */
    private fun applyLLUIThemeToAccessibilityImageViewAndTextView(
        llUIFont: LLUIFont,
        textColor: Int,
        textView: TextView,
        imageColor: Int,
        imageView: ImageView
    ) {
        applyLLUIThemeToTextView(llUIFont, textColor, textView)
        applyLLUIThemeToImageView(imageColor, imageView)
    }

    /**
     * Colors the toggle option's text and image depending on whether it is on.
     */
    private fun applyLLUIThemeToToggleOption(
        isOn: Boolean,
        textView: TextView,
        imageView: ImageView
    ) {
        // Throws if the theme is not set yet, like applyLLUITheme.
        val llUITheme = llViewModel.llState.value!!.llUITheme!!
        // The same color goes to text and image: widgetIcons when isOn is true, widgetBackground
        // otherwise.
        val color = if (isOn) llUITheme.widgetIcons else llUITheme.widgetBackground
        applyLLUIThemeToAccessibilityImageViewAndTextView(llUITheme.h3Medium, color, textView, color, imageView)
    }

    /**
     * Chooses which of three displays the accessibility section shows, from which paths exist.
     * Example: both paths exist and the accessible one is not as fast, so the Direct/Accessible
     * toggle shows. If it is as fast or faster, only the "is accessible" message shows.
     */
    private fun configureDirectionsSummaryBasedOnAccessibilityOptions() {
        // Each helper reads the current llState(); evaluation order does not matter because
        // nothing is changed here.
        val isThereAccessibleOption = accessibleNavPathExists(llState())
        val isThereDirectOption = directNavPathExists(llState())

        if (isThereAccessibleOption && isThereDirectOption) {
            showDirectionsSummaryAccessibilitySection()
            if (accessibleNavPathIsAsFastAsDirectOrFaster(llState())) {
                showIsAccessibleMessage()
            } else {
                showAccessibilityToggle()
            }
        } else if (isThereDirectOption) {
            showDirectionsSummaryAccessibilitySection()
            showNotAccessibleMessage()
        } else if (isThereAccessibleOption) {
            showDirectionsSummaryAccessibilitySection()
            showIsAccessibleMessage()
        } else {
            // With neither path the section is hidden here. maybeUpdateBottomSheet, which
            // updateIfHasNavPath calls afterwards, sets the section visibility again from config.
            hideDirectionsSummaryAccessibilitySection()
        }
        // Runs in every branch, so the pill position and label colors follow navAccessibilityType
        // even while the toggle is hidden.
        updateDirectionsSummaryForChosenAccessibility()
    }

    /**
     * True gives the coordinator a translucent gray backdrop and false makes it transparent;
     * called from the sheet callbacks only.
     */
    private fun grayOutBackground(doGrayOut: Boolean) {
        if (doGrayOut) {
            llDirectionsSummaryBottomSheetCoordinator.setBackgroundColor(
                resources.getColor(R.color.ll_bottom_sheet_translucent_gray_background, null)
            )
        } else {
            llDirectionsSummaryBottomSheetCoordinator.setBackgroundColor(
                resources.getColor(R.color.ll_transparent, null)
            )
        }
    }

    /**
     * Impure
     */
    private fun hideDirectionsSummaryAccessibilitySection() {
        // Hides the whole accessibility container; the toggle and message rows keep their own
        // visibility underneath.
        setDirectionsSummaryAccessibilitySection(View.GONE)
    }

    /**
     * Impure
     */
    private fun hideDirectionsSummarySection() {
        // Hides the same eleven views that showDirectionsSummarySection shows; the two lists must
        // stay in step.
        llDirectionsSummaryHeaderBackground.visibility = View.GONE
        llDirectionsSummaryHeaderBackground2.visibility = View.GONE
        llDirectionsSummaryHeaderFromToBackground.visibility = View.GONE
        llDirectionsSummaryOriginLabel.visibility = View.GONE
        llDirectionsSummaryDestinationLabel.visibility = View.GONE
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView.visibility = View.GONE
        llNavigationDirectionsSummaryHeader.visibility = View.GONE
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView.visibility = View.GONE
        llDirectionsSummaryDestinationTextView.visibility = View.GONE
        llDirectionsSummaryOriginTextView.visibility = View.GONE
        llDirectionsSummaryFromToArrowImageView.visibility = View.GONE
    }

    /**
     * Impure
     */
    private fun initAccessibilitySection() {
        // Starts hidden until configureDirectionsSummaryBasedOnAccessibilityOptions or
        // maybeUpdateBottomSheet shows it.
        hideDirectionsSummaryAccessibilitySection()
        // Both halves dispatch the same toggle, so tapping the side that is already selected still
        // flips the choice.
        llDirectionsSummaryAccessibilityAccessible.setOnClickListener(LLFaultTolerantClickListener{toggleNavAccessibility()})
        llDirectionsSummaryAccessibilityDirect.setOnClickListener(LLFaultTolerantClickListener{toggleNavAccessibility()})
    }

    /**
     * Must run after initViewIDs, because it sets listeners on the Steps/Map and Go button views
     * bound there.
     */
    private fun initBottomSheet() {
        llDirectionsSummaryBottomSheetCoordinator = requireView().findViewById(R.id.llDirectionsSummaryBottomSheetCoordinator)

        directionsSummaryBottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById(R.id.llNavigationDirectionsSummaryBottomSheetLayout))
        // The sheet stays GONE until maybeUpdateBottomSheet shows it, and stays GONE if config
        // hides the summary controls.
        llDirectionsSummaryBottomSheetCoordinator.visibility = View.GONE
        llNavigationStepsMapToggleButtonBackground.setOnClickListener(
            LLFaultTolerantClickListener{toggleBottomSheetExpandedState()}
        )
        // The Go action list is ordered: hide this summary first, then the route guidance actions,
        // then the optional follow-me actions, all sent in one dispatchMultipleActions call.
        llNavigationGoButtonBackground.setOnClickListener(LLFaultTolerantClickListener {
            val listOfActionsForOnClickListener = mutableListOf<LLAction>(HideNavigationDirectionsSummaryStart)
            val actions = actionsForProceedingToRouteGuidance(llState())
            listOfActionsForOnClickListener.addAll(actions)

            // If will be enabling follow me mode when clicking "Go"...
            if (llState().currentLocation != null && llState().origin is CurrentLocation) {
                Log.d("dorvomex", "Will dispatch SetFollowMeModeStart(true) llState().currentLocation=|${llState().currentLocation}| llState().origin is CurrentLocation=|${llState().origin is CurrentLocation}|")
                listOfActionsForOnClickListener.add(SetFollowMeModeStart(true))
                // Passes the map's present camera position so the follow-me actions can start from
                // where the map is now.
                listOfActionsForOnClickListener.addAll(
                    actionsForMaybeFollowMeMode(llState(), true, llState().currentLocation, llViewModel.mapboxMap.cameraPosition, false)
                )
            }

            llViewModel.dispatchMultipleActions(listOfActionsForOnClickListener)
        })
        // First slide after a settle only records the baseline offset. Later slides compare
        // against it: baseline 0.2 and offset 0.5 gives 0.2 - 0.5 < 0, so gray; offset 0.1 gives
        // transparent. The baseline is cleared only on reaching expanded or collapsed.
        directionsSummaryBottomSheetBehavior.addBottomSheetCallback(
            LLFaultTolerantBottomSheetCallback(
                { sheet, slideOffset ->
                    if (navigationDirectionsSummaryViewModel.isSliding) {
                        if (navigationDirectionsSummaryViewModel.initialSlideOffsetReading - slideOffset < 0) {
                            grayOutBackground(true)
                        } else {
                            grayOutBackground(false)
                        }
                    } else {
                        navigationDirectionsSummaryViewModel.isSliding = true
                        navigationDirectionsSummaryViewModel.initialSlideOffsetReading = slideOffset
                    }

                },
                { sheet, newState ->
                    if (BottomSheetBehavior.STATE_EXPANDED == newState) {
                        navigationDirectionsSummaryViewModel.isSliding = false
                        llNavigationMapButtonIcon.visibility = View.VISIBLE
                        llNavigationMapButtonLabel.visibility = View.VISIBLE
                        llNavigationStepsButtonIcon.visibility = View.GONE
                        llNavigationStepsButtonLabel.visibility = View.GONE
                        grayOutBackground(true)
                    } else if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                        navigationDirectionsSummaryViewModel.isSliding = false
                        llNavigationMapButtonIcon.visibility = View.GONE
                        llNavigationMapButtonLabel.visibility = View.GONE
                        llNavigationStepsButtonIcon.visibility = View.VISIBLE
                        llNavigationStepsButtonLabel.visibility = View.VISIBLE
                        grayOutBackground(false)
                    }
                }
            )
        )
    }

    /**
     * Fills the From and To rows with the location names.
     */
    private fun initDirectionsSummary(
        origin: LLLocation,
        destination: LLLocation
    ) {
        llDirectionsSummaryOriginTextView.text = origin.name
        llDirectionsSummaryDestinationTextView.text = destination.name
    }

    /**
     * Binds every lateinit view field from the inflated layout. It must run first in
     * onViewCreated, since requireView throws before a view exists and every other method reads
     * these fields.
     */
    private fun initViewIDs() {
        llDirectionsSummaryHeaderBackground = requireView().findViewById<View>(R.id.llDirectionsSummaryHeaderBackground)
        llDirectionsSummaryHeaderBackground2 = requireView().findViewById<View>(R.id.llDirectionsSummaryHeaderBackground2)
        llDirectionsSummaryHeaderFromToBackground = requireView().findViewById<View>(R.id.llDirectionsSummaryHeaderFromToBackground)
        llDirectionsSummaryOriginLabel = requireView().findViewById<TextView>(R.id.llDirectionsSummaryOriginLabel)
        llDirectionsSummaryDestinationLabel = requireView().findViewById<TextView>(R.id.llDirectionsSummaryDestinationLabel)
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView = requireView().findViewById<TextView>(R.id.llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView)
        llNavigationDirectionsSummaryHeader = requireView().findViewById<View>(R.id.llNavigationDirectionsSummaryHeader)
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView = requireView().findViewById<TextView>(R.id.llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView)
        llDirectionsSummaryDestinationTextView = requireView().findViewById<TextView>(R.id.llDirectionsSummaryDestinationTextView)
        llDirectionsSummaryOriginTextView = requireView().findViewById<TextView>(R.id.llDirectionsSummaryOriginTextView)
        llDirectionsSummaryFromToArrowImageView = requireView().findViewById<ImageView>(R.id.llDirectionsSummaryFromToArrowImageView)
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoClosedTextView = requireView().findViewById(R.id.llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoClosedTextView)

        llNavigationStepsMapToggleButtonBackground = requireView().findViewById(R.id.llNavigationStepsMapToggleButtonBackground)
        llNavigationStepsButtonIcon = requireView().findViewById(R.id.llNavigationStepsButtonIcon)
        llNavigationMapButtonIcon = requireView().findViewById(R.id.llNavigationMapButtonIcon)
        llNavigationStepsButtonLabel = requireView().findViewById(R.id.llNavigationStepsButtonLabel)
        llNavigationMapButtonLabel = requireView().findViewById(R.id.llNavigationMapButtonLabel)
        llNavigationGoButtonBackground = requireView().findViewById(R.id.llNavigationGoButtonBackground)
        llNavigationGoButtonIcon = requireView().findViewById(R.id.llNavigationGoButtonIcon)
        llNavigationGoButtonLabel = requireView().findViewById(R.id.llNavigationGoButtonLabel)

        llNavigationDirectionsSummaryListRecyclerView = requireView().findViewById(R.id.llNavigationDirectionsSummaryListRecyclerView)

        // Accessibility section related views
        llDirectionsSummaryAccessibilitySection = requireView().findViewById(R.id.llDirectionsSummaryAccessibilitySection)
        llDirectionsSummaryHeaderDirectAccessibleToggle = requireView().findViewById(R.id.llDirectionsSummaryHeaderDirectAccessibleToggle)
        llNavigationDirectionsScreenVerticalCenter = requireView().findViewById<View>(R.id.llNavigationDirectionsScreenVerticalCenter)
        llDirectionsSummaryHeaderDirectAccessibleToggleBackground = requireView().findViewById<View>(R.id.llDirectionsSummaryHeaderDirectAccessibleToggleBackground)
        llDirectionsSummaryHeaderDirectAccessibleToggleBackground2 = requireView().findViewById<View>(R.id.llDirectionsSummaryHeaderDirectAccessibleToggleBackground2)
        llDirectionsSummaryAccessibilityDirect = requireView().findViewById(R.id.llDirectionsSummaryAccessibilityDirect)
        llDirectionsSummaryAccessibilityAccessible = requireView().findViewById(R.id.llDirectionsSummaryAccessibilityAccessible)
        llDirectionsSummaryAccessibilityIsAccessible = requireView().findViewById(R.id.llDirectionsSummaryAccessibilityIsAccessible)
        llDirectionsSummaryAccessibilityNotAccessible = requireView().findViewById(R.id.llDirectionsSummaryAccessibilityNotAccessible)
        llNavigationDirectionsAccessibilityDirectImageView = requireView().findViewById<ImageView>(R.id.llNavigationDirectionsAccessibilityDirectImageView)
        llNavigationDirectionsAccessibilityDirectTextView = requireView().findViewById<TextView>(R.id.llNavigationDirectionsAccessibilityDirectTextView)
        llNavigationDirectionsAccessibilityAccessibleImageView = requireView().findViewById<ImageView>(R.id.llNavigationDirectionsAccessibilityAccessibleImageView)
        llNavigationDirectionsAccessibilityAccessibleTextView = requireView().findViewById<TextView>(R.id.llNavigationDirectionsAccessibilityAccessibleTextView)
        llNavigationDirectionsAccessibilityIsAccessibleImageView = requireView().findViewById<ImageView>(R.id.llNavigationDirectionsAccessibilityIsAccessibleImageView)
        llNavigationDirectionsAccessibilityThisRouteIsAccessibleTextView = requireView().findViewById<TextView>(R.id.llNavigationDirectionsAccessibilityThisRouteIsAccessibleTextView)
        llNavigationDirectionsAccessibilityNotAccessibleImageView= requireView().findViewById<ImageView>(R.id.llNavigationDirectionsAccessibilityNotAccessibleImageView)
        llNavigationDirectionsAccessibilityThisRouteNotAccessibleTextView = requireView().findViewById<TextView>(R.id.llNavigationDirectionsAccessibilityThisRouteNotAccessibleTextView)

        llBottomSheetHeaderTopRimBackgroundDropShadow = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        llBottomSheetHeaderTopRimBackground = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackground)
        llBottomSheetHeaderSelectorCloseControl = requireView().findViewById<ImageView>(R.id.llBottomSheetHeaderSelectorCloseControl)
        llNavigationDirectionsSummaryRouteGuidanceHeaderBackground = requireView().findViewById<View>(R.id.llNavigationDirectionsSummaryRouteGuidanceHeaderBackground)
    }

    /**
     * Colors the two toggle labels by the chosen type. Example: with Accessible chosen, the Direct
     * label gets isOn = true (widgetIcons) and the Accessible label, under the pill, gets
     * widgetBackground. With Direct chosen it is the reverse. Both message rows always use
     * widgetIcons.
     */
    private fun invertAccessibilityToggleLabelColors() {
        val llUITheme = llViewModel.llState.value!!.llUITheme!!
        val isAccessibleOption = NavAccessibilityType.Accessible == llState().navAccessibilityType
        applyLLUIThemeToToggleOption(isAccessibleOption, llNavigationDirectionsAccessibilityDirectTextView, llNavigationDirectionsAccessibilityDirectImageView)
        applyLLUIThemeToToggleOption(!isAccessibleOption, llNavigationDirectionsAccessibilityAccessibleTextView, llNavigationDirectionsAccessibilityAccessibleImageView)
        applyLLUIThemeToAccessibilityImageViewAndTextView(
            llUITheme.h3Medium,
            llUITheme.widgetIcons,
            llNavigationDirectionsAccessibilityThisRouteIsAccessibleTextView,
            llUITheme.widgetIcons,
            llNavigationDirectionsAccessibilityIsAccessibleImageView
        )
        applyLLUIThemeToAccessibilityImageViewAndTextView(
            llUITheme.h3Medium,
            llUITheme.widgetIcons,
            llNavigationDirectionsAccessibilityThisRouteNotAccessibleTextView,
            llUITheme.widgetIcons,
            llNavigationDirectionsAccessibilityNotAccessibleImageView
        )
    }

    /**
     * Re-reads the current state on every call and throws if the LiveData has no value yet.
     */
    private fun llState() = llViewModel.llState.value!!

    /**
     * Shows the bottom sheet and the directions summary sections
     * unless the config hides them.
     */
    private fun maybeUpdateBottomSheet() {
        // Showing the sheet is skipped completely when config hides the summary controls, so the
        // coordinator stays GONE from initBottomSheet.
        if (!llConfig().hideDirectionsSummaryControls) {
            llDirectionsSummaryBottomSheetCoordinator.visibility = View.VISIBLE
            // Peek height is read later, after the visibility changes made here and below.
            updatePeekHeightAfterChildHeightsKnown()
        }

        // This config flag hides or shows the accessibility section and the whole From/To summary
        // together. The show branch makes the section VISIBLE even when no path gave it content.
        if (llConfig().hideDirectionsSummaryAccessibilityControls) {
            hideDirectionsSummaryAccessibilitySection()
            hideDirectionsSummarySection()
        } else {
            showDirectionsSummaryAccessibilitySection()
            showDirectionsSummarySection()
        }
    }

    /**
     * Populates the summary from the current origin and destination.
     */
    private fun populate() {
        // Origin and destination must both be set before a populate is requested; the `!!` throws
        // otherwise.
        val origin = llState().origin!!
        val destination = llState().destination!!
        initDirectionsSummary(origin, destination)
        // Names update at once, but the rest of the summary waits until a nav path exists.
        updateIfHasNavPath()
    }

    /**
     * Shows or hides the pill and both tappable halves as one unit.
     */
    private fun setDirectAccessibleToggleVisibility(visibility: Int) {
        llDirectionsSummaryHeaderDirectAccessibleToggle.visibility = visibility
        llDirectionsSummaryAccessibilityDirect.visibility = visibility
        llDirectionsSummaryAccessibilityAccessible.visibility = visibility
    }

    private fun setDirectionsSummaryAccessibilitySection(visibility: Int) {
        llDirectionsSummaryAccessibilitySection.visibility = visibility
    }

    private fun setIsAccessibleVisibility(visibility: Int) {
        llDirectionsSummaryAccessibilityIsAccessible.visibility = visibility
    }

    private fun setNotAccessibleVisibility(visibility: Int) {
        llDirectionsSummaryAccessibilityNotAccessible.visibility = visibility
    }

    /**
     * Impure
     */
    private fun showAccessibilityToggle() {
        // Each of showAccessibilityToggle, showIsAccessibleMessage and showNotAccessibleMessage
        // leaves exactly one of the three displays visible.
        setDirectAccessibleToggleVisibility(View.VISIBLE)
        setIsAccessibleVisibility(View.GONE)
        setNotAccessibleVisibility(View.GONE)
    }

    private fun showDirectionsSummaryAccessibilitySection() {
        setDirectionsSummaryAccessibilitySection(View.VISIBLE)
    }

    /**
     * Impure
     */
    private fun showDirectionsSummarySection() {
        llDirectionsSummaryHeaderBackground.visibility = View.VISIBLE
        llDirectionsSummaryHeaderBackground2.visibility = View.VISIBLE
        llDirectionsSummaryHeaderFromToBackground.visibility = View.VISIBLE
        llDirectionsSummaryOriginLabel.visibility = View.VISIBLE
        llDirectionsSummaryDestinationLabel.visibility = View.VISIBLE
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView.visibility = View.VISIBLE
        llNavigationDirectionsSummaryHeader.visibility = View.VISIBLE
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView.visibility = View.VISIBLE
        llDirectionsSummaryDestinationTextView.visibility = View.VISIBLE
        llDirectionsSummaryOriginTextView.visibility = View.VISIBLE
        llDirectionsSummaryFromToArrowImageView.visibility = View.VISIBLE
    }

    private fun showIsAccessibleMessage() {
        setDirectAccessibleToggleVisibility(View.GONE)
        setIsAccessibleVisibility(View.VISIBLE)
        setNotAccessibleVisibility(View.GONE)
    }

    /**
     * Impure
     */
    private fun showNotAccessibleMessage() {
        setDirectAccessibleToggleVisibility(View.GONE)
        setIsAccessibleVisibility(View.GONE)
        setNotAccessibleVisibility(View.VISIBLE)
    }

    /**
     * Impure
     */
    private fun slideAccessibilityToggle() {
        // Starts from the section's current constraints so only the pill's START and END change.
        // Direct spans the pill from the background's start to the midpoint guide; Accessible
        // spans it from the midpoint to the background's end. Any other type keeps the
        // constraints, but the transition below still runs.
        val constraintSet = ConstraintSet()
        constraintSet.clone(llDirectionsSummaryAccessibilitySection)
        when (llState().navAccessibilityType) {
            NavAccessibilityType.Direct -> {
                constraintSet.connect(
                    llDirectionsSummaryHeaderDirectAccessibleToggle.id,
                    ConstraintSet.START,
                    llDirectionsSummaryHeaderDirectAccessibleToggleBackground.id,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    llDirectionsSummaryHeaderDirectAccessibleToggle.id,
                    ConstraintSet.END,
                    llNavigationDirectionsScreenVerticalCenter.id,
                    ConstraintSet.END
                )
            }

            NavAccessibilityType.Accessible -> {
                constraintSet.connect(
                    llDirectionsSummaryHeaderDirectAccessibleToggle.id,
                    ConstraintSet.START,
                    llNavigationDirectionsScreenVerticalCenter.id,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    llDirectionsSummaryHeaderDirectAccessibleToggle.id,
                    ConstraintSet.END,
                    llDirectionsSummaryHeaderDirectAccessibleToggleBackground.id,
                    ConstraintSet.END
                )
            }

            else -> {
            }
        }
        // beginDelayedTransition must come before applyTo, so the pill's move is animated over 150
        // ms instead of jumping.
        val transition = AutoTransition()
        transition.setDuration(150L)
        TransitionManager.beginDelayedTransition(
            llDirectionsSummaryAccessibilitySection,
            transition
        )
        constraintSet.applyTo(llDirectionsSummaryAccessibilitySection)
    }

    /**
     * Flips only between collapsed and expanded; a tap while the sheet is dragging or settling
     * does nothing.
     */
    private fun toggleBottomSheetExpandedState() {
        val state = directionsSummaryBottomSheetBehavior.state
        if (BottomSheetBehavior.STATE_COLLAPSED == state) {
            directionsSummaryBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else if (BottomSheetBehavior.STATE_EXPANDED == state) {
            directionsSummaryBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    /**
     * Impure
     */
    private fun toggleNavAccessibility() {
        // The toggle start is dispatched before the map render start; the view refresh happens
        // later, when the toggle-in-progress observer calls updateIfHasNavPath.
        llViewModel.dispatchAction(ToggleNavAccessibilityStart)
        llViewModel.dispatchAction(RenderNavigationDirectionsSummaryMapStart)
    }

    /**
     * Pill position first, then label colors, both from the current navAccessibilityType.
     */
    private fun updateDirectionsSummaryForChosenAccessibility() {
        slideAccessibilityToggle()
        invertAccessibilityToggleLabelColors()
    }

    /**
     * Without a current nav path nothing below runs, so the views keep what they showed before.
     */
    private fun updateIfHasNavPath() {
        if (llState().hasCurrentNavPath()) {
            configureDirectionsSummaryBasedOnAccessibilityOptions()
            updateNavigationGuidanceHeader()
            updateNavigationGuidanceList()
            maybeUpdateBottomSheet()
        }
    }

    private fun updateNavigationGuidanceHeader() {
        val resources = resources
        // The time estimate comes from the current path, and the destination name is put into the
        // route-to string resource.
        val timeEstimateString = calculateEstimatedTimeString(resources, llState().currentNavPath)
        val destinationTextString =
            resources.getString(R.string.ll_directions_summary_routeTo, llState().destination!!.name)
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoDestinationTextView.text = destinationTextString
        llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoTimeEstimateTextView.text = timeEstimateString
        // Checks the current segments and updates the closed label through
        // markWholeRouteClosedIfContainsOneClosedSegment.
        markWholeRouteClosedIfContainsOneClosedSegment(llNavigationDirectionsRouteGuidanceHeaderForRouteSummaryInfoClosedTextView,
            llState().currentNavSegments)
    }

    /**
     * Impure
     */
    private fun updateNavigationGuidanceList() {
        // Builds a new layout manager and adapter on each call, so the list always holds the
        // segments of the current path; the adapter's second argument is null here.
        val context = requireView().context
        llNavigationDirectionsSummaryListRecyclerView.layoutManager = LinearLayoutManager(context)
        val llUITheme = llViewModel.llState.value!!.llUITheme!!
        routeSummaryAdapter = RouteSummaryAdapter(llUITheme, null)
        routeSummaryAdapter.updateDataItems(llState().currentNavSegments)
        llNavigationDirectionsSummaryListRecyclerView.adapter = routeSummaryAdapter
    }

    private fun updatePeekHeightAfterChildHeightsKnown() {
        // Posting to the main looper with a 1 ms delay makes the header measure after the current
        // main-thread work, not during the caller's visibility changes.
        val handler = Handler(Looper.getMainLooper(), null)
        val task = LLFaultTolerantRunnable {
            directionsSummaryBottomSheetBehavior.apply {
                // The collapsed sheet shows exactly the header's measured height.
                this.setPeekHeight(measuredHeight(llNavigationDirectionsSummaryHeader))
            }
        }
        handler.postDelayed(task, 1)
    }

    /**
     * Each observer reacts only when its flag turns true: it does its work, then dispatches the
     * matching Finish action. It uses viewLifecycleOwner, so it must be called while the
     * fragment's view exists.
     */
    override fun initUIObservers() {
        val llState = llViewModel.llState.value!!

        llState.isApplyLLUIThemeToNavigationDirectionsSummaryFragmentInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isApplyLLUIThemeToNavigationDirectionsSummaryFragmentInProgress ->
                if (isApplyLLUIThemeToNavigationDirectionsSummaryFragmentInProgress) {
                    // The theme is applied before the Finish action is sent, so anything waiting
                    // on Finish sees themed views.
                    applyLLUITheme()
                    llViewModel.dispatchAction(ApplyLLUIThemeToNavigationDirectionsSummaryFragmentFinish)
                }
            })

        llState.isShowNavigationDirectionsSummaryInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isShowNavigationDirectionsSummaryInProgress ->
                if (isShowNavigationDirectionsSummaryInProgress) {
                    // Makes the root view visible; the sheet itself can still be GONE until a
                    // populate with a nav path reaches maybeUpdateBottomSheet.
                    requireView().visibility = View.VISIBLE
                    llViewModel.dispatchAction(ShowNavigationDirectionsSummaryFinish)
                }
            })

        llState.isHideNavigationDirectionsSummaryInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isHideDirectionsSummaryInProgress ->
                if (isHideDirectionsSummaryInProgress) {
                    // Hides the root view; the sheet state and its contents are left as they are
                    // for the next show.
                    requireView().visibility = View.GONE
                    llViewModel.dispatchAction(HideNavigationDirectionsSummaryFinish)
                }
            })

        llState.isPopulateNavigationDirectionsSummaryInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isPopulateNavigationDirectionsSummaryInProgress ->
                if (isPopulateNavigationDirectionsSummaryInProgress) {
                    // Fills the names and, if a nav path exists, the full summary, then reports
                    // Finish even when no path existed.
                    populate()
                    llViewModel.dispatchAction(PopulateNavigationDirectionsSummaryFinish)
                }
            })

        llState.isToggleNavAccessibilityInProgress.observe(
            viewLifecycleOwner,
            LLFaultTolerantObserver { isToggleNavAccessibilityInProgress ->
                if (isToggleNavAccessibilityInProgress) {
                    // A toggle re-runs the whole nav-path refresh, so section, header, list and
                    // sheet all follow the new accessibility type.
                    updateIfHasNavPath()
                    llViewModel.dispatchAction(ToggleNavAccessibilityFinish)
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the FragmentManager attaches the returned view itself.
        val view = inflater.inflate(R.layout.ll_navigation_directions_summary_fragment, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: hide the root, bind views, then wire the sheet and the accessibility
        // listeners, which both use the bound fields. The whole body runs inside
        // LLFaultTolerantLambda.
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)
            // The root view stays hidden until the show-in-progress observer sets it VISIBLE.
            view.visibility = View.GONE

            initViewIDs()
            initBottomSheet()
            initAccessibilitySection()
        }
    }
}
