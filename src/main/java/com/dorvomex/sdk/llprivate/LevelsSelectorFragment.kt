/*
 * Shows a bottom sheet listing buildings and their levels, and lets the user pick a level. Work is
 * driven by "in progress" flags in the LLState of a view model shared with the parent fragment.
 * Each observer does its work (theme, adapter setup, show, hide, highlight) and then dispatches
 * the matching Finish action. User input, such as expanding a building, tapping a level or
 * dragging the sheet down, becomes a list of LLAction values sent to the view model, which changes
 * the flags these observers watch. The lateinit adapter is created only when the initialize flag
 * fires, so collapsing all groups or highlighting before that throws.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dorvomex.sdk.R

internal class LevelsSelectorFragment : Fragment(), LLUIObserver {

    private lateinit var llBottomSheetHeaderTopRimBackgroundDropShadow: View
    private lateinit var llBottomSheetHeaderTopRimBackground: View
    private lateinit var llBottomSheetHeaderSelectorCloseControl: ImageView

    /**
     * Scoped to the parent fragment, so this fragment shares one LLViewModel instance with the
     * parent and with any sibling using the same owner.
     */
    private val llViewModel: LLViewModel by viewModels({ requireParentFragment() })

    /**
     * Asserts that the LiveData already holds a state; if it does not, this throws a
     * NullPointerException.
     */
    private fun llState(): LLState = llViewModel.llState.value!!

    private lateinit var llLevelSelectorListView: ExpandableListView

    private lateinit var levelResultAdapter: LevelSelectorExpandableListAdapter
    private lateinit var levelsBottomSheetBehavior: BottomSheetBehavior<View>

    private fun applyLLUITheme() {
        // Both the state and its llUITheme must be non-null here, or the call throws.
        val llUITheme = llViewModel.llState.value!!.llUITheme!!

        applyLLUIThemeToBottomSheetTopRim(
            llUITheme,
            llBottomSheetHeaderTopRimBackgroundDropShadow,
            llBottomSheetHeaderTopRimBackground,
            llBottomSheetHeaderSelectorCloseControl
        )

        applyLLUIThemeToViewBackgroundColor(llUITheme.globalBackground, llLevelSelectorListView)
        val greyDrawable = ColorDrawable()
        greyDrawable.alpha = 10
        // The same drawable instance serves as the divider between building groups and between
        // level rows.
        llLevelSelectorListView.setDivider(greyDrawable)
        llLevelSelectorListView.setChildDivider(greyDrawable)

        // getDrawable may return null; the assertion makes a missing resource fail here. The
        // drawable is passed through applyLLUIThemeToDrawable with the primary text color before
        // it becomes the group indicator.
        val selectBuildingGroupIndicatorDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ll_level_selector_building_group_indicator
        )!!
        applyLLUIThemeToDrawable(llUITheme.globalPrimaryText, selectBuildingGroupIndicatorDrawable)
        llLevelSelectorListView.setGroupIndicator(selectBuildingGroupIndicatorDrawable)
    }

    private fun collapseAllBuildings() {
        // With zero groups the range 0..-1 is empty and nothing is collapsed.
        for (buildingIndex in 0..levelResultAdapter.groupCount - 1) {
            llLevelSelectorListView.collapseGroup(buildingIndex)
        }
    }

    private fun expandBuilding(building: Building) {
        // The group position is the building's index in visibleBuildings(), the same list the
        // expand and child-click listeners index by group position.
        val buildingIndex = llState().venue!!.visibleBuildings().indexOf(building)
        llLevelSelectorListView.expandGroup(buildingIndex, true)
    }

    /**
     * Does not touch the sheet itself; the dispatched actions set the hide flag, and the hide
     * observer then hides the sheet and the view.
     */
    private fun hideFragment() {
        val llActions = mutableListOf<LLAction>()
        llActions += actionsForHideLevelSelector()
        llViewModel.dispatchMultipleActions(llActions)
    }

    private fun initBottomSheet() {
        // init the bottom sheet behavior
        levelsBottomSheetBehavior = BottomSheetBehavior.from(requireView().findViewById(R.id.llLevelSheetLayout))
        // With a peek height of 0, a collapsed sheet shows nothing, which is why the callback
        // treats collapsed and hidden alike.
        levelsBottomSheetBehavior.setPeekHeight(0)
        levelsBottomSheetBehavior.setHideable(true)

        // set callback for bottom sheet events
        levelsBottomSheetBehavior.addBottomSheetCallback(LLFaultTolerantBottomSheetCallback({ _, _ ->
            llViewModel.dispatchAction(LLAction.MaybeLogMapImpressionAnalyticsEventStart)
        }, { _, newState ->
            // Dragging the sheet down to collapse or close it hides the levels selector
            if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Hide actions are dispatched only while the state says the selector is displayed,
                // so the sheet becoming hidden or collapsed at other times does not trigger
                // another hide.
                if (llViewModel.llState.value!!.isLevelsSelectorDisplayed) {
                    hideFragment()
                }
            }
        }))

        // hide by default
        levelsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)

        // Runs after levelsBottomSheetBehavior is assigned, because both header listeners call it.
        initBottomSheetHeaderViewController()
    }

    private fun initBottomSheetHeaderViewController() {
        // The first listener expands the sheet and the second collapses it. A collapse then
        // reaches the state callback above, which dispatches the hide actions.
        BottomSheetHeaderViewController(requireView(), LLFaultTolerantClickListener {
            levelsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }, LLFaultTolerantClickListener {
            levelsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }, null)
    }

    private fun initExpandableListView() {
        val context = requireView().context
        // The adapter receives a lambda instead of a state snapshot, so it reads the current
        // LLState each time it is invoked.
        levelResultAdapter = LevelSelectorExpandableListAdapter(context, llViewModel) { llState() }
        levelResultAdapter.setLLUITheme(llViewModel.llState.value!!.llUITheme!!)
        llLevelSelectorListView.setAdapter(levelResultAdapter)

        // Keeps at most one building expanded by collapsing every other group.
        llLevelSelectorListView.setOnGroupExpandListener { groupPosition ->
            // Collapse other groups when an element is expanded
            for (buildingIndex in 0..levelResultAdapter.groupCount - 1) {
                if (buildingIndex != groupPosition) {
                    llLevelSelectorListView.collapseGroup(buildingIndex)
                }
            }

            val llActions = mutableListOf<LLAction>()
            // A level change happens only when the expanded building differs from the selected
            // one. It moves to that building's defaultLevel with zoom-to-fit forced. Expanding the
            // already selected building dispatches only the highlight.
            if (llViewModel.llState.value!!.selectedBuilding != llState().venue!!.visibleBuildings()[groupPosition]) {
                val defaultLevel =
                    llState().venue!!.visibleBuildings()[groupPosition].defaultLevel
                llActions += actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
                    llState(),
                    defaultLevel,
                    llViewModel.mapboxMap.cameraPosition.target,
                    llViewModel.mapboxMap.cameraPosition,
                    zoomToFitAlwaysAsDefaultWheneverChangingLevelsFromLevelSelector = true,
                    makeChangesToMatchForceResult = false
                ).toMutableList()
            }

            // Show highlight to help clue users in to what item they selected
            llActions += LLAction.HighlightSelectedLevelStart

            // The highlight action is added after any level-change actions in the list.
            llViewModel.dispatchMultipleActions(llActions)
        }

        // Returns true to mark the click as handled.
        llLevelSelectorListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val llActions = mutableListOf<LLAction>()
            // Hide actions go first in the list, followed by the level change, which does not
            // force zoom-to-fit.
            llActions += actionsForHideLevelSelector()
            // Positions map directly onto the model. For example, group 1 and child 2 select the
            // third level of the second visible building.
            val selectedLevel = llState().venue!!.visibleBuildings()[groupPosition].levels[childPosition]
            llActions += actionsForChangingLevelAndZoomingToSearchResultsOrBuildingCenter(
                llState(),
                selectedLevel,
                llViewModel.mapboxMap.cameraPosition.target,
                llViewModel.mapboxMap.cameraPosition,
                zoomToFitAlwaysAsDefaultWheneverChangingLevelsFromLevelSelector = false,
                makeChangesToMatchForceResult = false
            )
            llViewModel.dispatchMultipleActions(llActions)
            true
        }
    }

    /**
     * Called from onViewCreated before any observer can run applyLLUITheme or
     * initExpandableListView, which read these lateinit views.
     */
    private fun initViewIDs() {
        llBottomSheetHeaderTopRimBackgroundDropShadow = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackgroundDropShadow)
        llBottomSheetHeaderTopRimBackground = requireView().findViewById(R.id.llBottomSheetHeaderTopRimBackground)
        llBottomSheetHeaderSelectorCloseControl = requireView().findViewById(R.id.llBottomSheetHeaderSelectorCloseControl)

        llLevelSelectorListView = requireView().findViewById(R.id.llLevelSelectorListView)
    }

    private fun populate() {
        // When a level is selected, its building is expanded. That runs the expand listener, which
        // collapses the other groups and may dispatch a level change. With no selected level,
        // every group is collapsed.
        val selectedLevel = llViewModel.llState.value!!.selectedLevel
        val selectedLevelsBuilding = selectedLevel?.building
        if (selectedLevelsBuilding != null) {
            expandBuilding(selectedLevelsBuilding)
        } else {
            collapseAllBuildings()
        }
    }

    /**
     * Each observer acts only on a true value and always dispatches its Finish action after the
     * work.
     */
    override fun initUIObservers() {
        llState().isApplyLLUIThemeToLevelsSelectorFragmentInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { applyLLUIThemeInProgress: Boolean ->
            if (applyLLUIThemeInProgress) {
                applyLLUITheme()
                llViewModel.dispatchAction(LLAction.ApplyLLUIThemeToLevelsSelectorFragmentFinish)
            }
        })
        llState().isLevelsSelectorInitializeInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { levelSelectorInitializeInProgress: Boolean ->
            if (levelSelectorInitializeInProgress) {
                initExpandableListView()
                llViewModel.dispatchAction(LLAction.LevelsSelectorInitializeFinish)
            }
        })
        llState().isShowLevelsSelectorInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { showLevelsSelectorInProgress: Boolean ->
            if (showLevelsSelectorInProgress) {
                populate()
                // The view becomes visible before the sheet is expanded, because it starts out
                // GONE.
                requireView().visibility = View.VISIBLE
                levelsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                llViewModel.dispatchAction(LLAction.ShowLevelsSelectorFinish)
            }
        })
        llState().isHideLevelsSelectorInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { hideLevelSelectorInProgress: Boolean ->
            if (hideLevelSelectorInProgress) {
                // The sheet is hidden first and the root view then removed from layout, the
                // reverse of the show order.
                levelsBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                requireView().visibility = View.GONE
                llViewModel.dispatchAction(LLAction.HideLevelsSelectorFinish)
            }
        })
        llState().isHighlightSelectedLevelInProgress.observe(viewLifecycleOwner, LLFaultTolerantObserver { highlightSelectedLevelInProgress: Boolean ->
            if (highlightSelectedLevelInProgress) {
                // this will highlight the level
                levelResultAdapter.notifyDataSetInvalidated()
                llViewModel.dispatchAction(LLAction.HighlightSelectedLevelFinish)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.ll_levels_selector_coordinator, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLFaultTolerantLambda {
            super.onViewCreated(view, savedInstanceState)

            initViewIDs()

            // The selector starts out of layout until the show observer makes it visible.
            view.visibility = View.GONE

            initBottomSheet()
        }
    }
}
