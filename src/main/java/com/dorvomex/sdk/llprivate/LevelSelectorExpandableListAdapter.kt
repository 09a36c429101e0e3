/*
 * Feeds an expandable list in which each group row is one of the venue's visible buildings and
 * each child row is one of that building's levels. Every lookup reads the venue fresh through
 * stateAccessor, while the selected level comes from llViewModel.llState, so both must hold values
 * whenever rows are built. Row views are inflated or reused, themed from llUITheme, marked when
 * their level is the selected one, and given a badge with the search result count for each level,
 * summed for each building. setLLUITheme has to run before the list draws any row.
 */
package com.dorvomex.sdk.llprivate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorvomex.sdk.R

internal class LevelSelectorExpandableListAdapter(
    private val context:Context,
    private val llViewModel:LLViewModel,
    private val stateAccessor:()->LLState):LLFaultTolerantExpandableListAdapter()
{

    /**
     * Returns true only when a level is selected and both the building and the level at these
     * positions equal it; with no selection it returns false without reading the venue, and a null
     * llState value or, once a level is selected, a null venue makes the !! operators throw.
     */
    private fun levelIsSelected(buildingListPosition:Int, levelListPosition:Int):Boolean
    {
        // the selection comes from the view model, the venue from the state accessor
        val llState = llViewModel.llState.value!!
        var levelSelected = false
        val selectedLevel = llState.selectedLevel
        if(selectedLevel!=null) {
            val newLLState = stateAccessor()
            val venue = newLLState.venue!!
            val buildings = venue.visibleBuildings()
            val building = buildings[buildingListPosition]
            val level = buildings[buildingListPosition].levels[levelListPosition]
            // The positions index the same visibleBuildings() list the group and child methods
            // use, so a row's highlight matches its content only while that list keeps its order
            // between calls.
            levelSelected = building == selectedLevel.building && level == selectedLevel
        }
        return levelSelected
    }


    /*
      Standard bootstrap stuff
     */

    override fun llFaultTolerantGetChild(buildingListPosition:Int, levelListPosition:Int):Any
    {
        val llState = stateAccessor()
        val venue = llState.venue!!
        // A null venue throws at the !! above, and a position past the end of either list throws
        // IndexOutOfBoundsException.
        return venue.visibleBuildings()[buildingListPosition].levels[levelListPosition]
    }

    override fun llFaultTolerantGetChildId(buildingListPosition:Int, levelListPosition:Int):Long
    {
        // Ids count from zero again inside each building, so levels in different buildings share
        // ids; llFaultTolerantHasStableIds returns false to match.
        return levelListPosition.toLong()
    }

    override fun llFaultTolerantGetChildView(buildingListPosition:Int,
                                             levelListPosition:Int,
                                             isLastChild:Boolean,
                                             convertView:View?,
                                             parent:ViewGroup?):View
    {
        val level = getChild(buildingListPosition, levelListPosition) as Level

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A recycled row is reused as is, so every field below is set again on each call to clear
        // out the previous level's text and visibility.
        var levelRowView = convertView
        if (levelRowView == null)
        {
            levelRowView = inflater.inflate(R.layout.ll_level_selector_level_row, null)
        }

        run {
            val llLevelTitleTextView = levelRowView.findViewById<TextView>(R.id.llLevelTitleTextView)
            applyLLUIThemeToTextView(llUITheme.h2Bold, llUITheme.globalPrimaryText, llLevelTitleTextView)
            llLevelTitleTextView.text = level.name
        }
        run {
            val llDescriptionTextView = levelRowView.findViewById<TextView>(R.id.llDescriptionTextView)
            applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalSecondaryText, llDescriptionTextView)
            llDescriptionTextView.text = level.details
        }
        val llHiddenLevelIDTextView = levelRowView.findViewById<TextView>(R.id.llHiddenLevelIDTextView)  // hidden juice data...
        llHiddenLevelIDTextView.text = level.id
        val llLevelSelectionIndicatorImageView = levelRowView.findViewById<ImageView>(R.id.llLevelSelectionIndicatorImageView)
        //# Go ahead and configure state here too now
        applyLLUIThemeToImageView(llUITheme.globalPrimary, llLevelSelectionIndicatorImageView)
        // Selected rows show the indicator and pass globalPrimary to the background selector;
        // other rows hide it and pass globalPrimaryText, both at alpha 0.1.
        val globalPrimaryTextColor = if (levelIsSelected(buildingListPosition, levelListPosition))
        {
            run {
                llLevelSelectionIndicatorImageView.visibility = View.VISIBLE
            }
            llUITheme.globalPrimary
        }
        else
        {
            run {
                llLevelSelectionIndicatorImageView.visibility = View.GONE
            }
            llUITheme.globalPrimaryText
        }
        applyLLUIThemeSelectorToExpandableListViewRowViewBackground(
            globalPrimaryTextColor, 0.1f, llUITheme.globalPrimary, 0.1f, levelRowView)

        val llResultCountTextView = levelRowView.findViewById<TextView>(R.id.llResultCountTextView)
        applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.mapNavSearchResultsText, llResultCountTextView)
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.mapNavSearchResults, llResultCountTextView)

        // Counts are recomputed from the current searchResultPOIs for every row; a null map or a
        // level missing from it hides the badge.
        val levelsToResultCounts = calculateResultCountByLevel(stateAccessor().searchResultPOIs)
        if (levelsToResultCounts == null || !levelsToResultCounts.containsKey(level))
        {
            llResultCountTextView.visibility = View.GONE
        }
        else
        {
            val rangeToResultCount = levelsToResultCounts[level]
            if (rangeToResultCount != null)
            {
                val resultCountString = String.format("%d", rangeToResultCount)
                llResultCountTextView.text = resultCountString
                llResultCountTextView.visibility = View.VISIBLE
            }
        }

        return levelRowView
    }

    override fun llFaultTolerantGetChildrenCount(buildingListPosition:Int):Int
    {
        val llState = stateAccessor()
        val venue = llState.venue!!
        // A building with no levels reports zero children and expands to nothing.
        return venue.visibleBuildings()[buildingListPosition].levels.size
    }

    override fun llFaultTolerantGetGroup(buildingListPosition:Int):Any
    {
        val llState = stateAccessor()
        val venue = llState.venue!!
        return venue.visibleBuildings()[buildingListPosition]
    }

    override fun llFaultTolerantGetGroupCount():Int
    {
        val llState = stateAccessor()
        val venue = llState.venue!!
        // Zero visible buildings gives an empty list, but a null venue throws before any count is
        // returned.
        return venue.visibleBuildings().size
    }

    override fun llFaultTolerantGetGroupId(buildingListPosition:Int):Long
    {
        // Group ids are list positions, so they change whenever visibleBuildings() reorders.
        return buildingListPosition.toLong()
    }

    override fun llFaultTolerantGetGroupView(buildingListPosition:Int,
                                             isExpanded:Boolean,
                                             convertView:View?,
                                             parent:ViewGroup?):View
    {
        val building = getGroup(buildingListPosition) as Building

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var buildingRowView = convertView
        if (buildingRowView == null)
        {
            buildingRowView = inflater.inflate(R.layout.ll_level_selector_building_row, null)
        }

        // Building rows use globalBackground at full alpha and globalPrimary at 0.05, unlike level
        // rows, which use 0.1 for both.
        applyLLUIThemeSelectorToExpandableListViewRowViewBackground(
            llUITheme.globalBackground, 1.0f, llUITheme.globalPrimary, 0.05f, buildingRowView)

        run {
            val llBuildingNameTextView = buildingRowView.findViewById<TextView>(R.id.llBuildingName)
            applyLLUIThemeToTextView(llUITheme.h2Bold, llUITheme.globalPrimaryText, llBuildingNameTextView)
            llBuildingNameTextView.text = building.name
        }

        val llResultCountForBuildingTextView = buildingRowView.findViewById<TextView>(R.id.llResultCountForBuildingTextView)
        applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.mapNavSearchResultsText, llResultCountForBuildingTextView)
        applyLLUIThemeToViewBackgroundColorFilter(llUITheme.mapNavSearchResults, llResultCountForBuildingTextView)

        val levels = building.levels
        // Adds up the counts of this building's levels; for example, counts A→2 and C→5 with B
        // missing give a sum of 7 and a badge of "7", and a null map leaves the sum at 0.
        val levelsToResultCounts = calculateResultCountByLevel(stateAccessor().searchResultPOIs)
        var sum = 0
        for (l in levels)
        {
            if(levelsToResultCounts!=null && levelsToResultCounts.containsKey(l))
            {
                sum += levelsToResultCounts[l] ?: 0
            }
        }
        // A zero sum hides the badge rather than showing "0".
        if (sum == 0)
        {
            llResultCountForBuildingTextView.visibility = View.GONE
        }
        else
        {
            val resultsCountString = String.format("%d", sum)
            llResultCountForBuildingTextView.text = resultsCountString
            llResultCountForBuildingTextView.visibility = View.VISIBLE
        }

        return buildingRowView
    }

    override fun llFaultTolerantHasStableIds():Boolean
    {
        return false
    }

    override fun llFaultTolerantIsChildSelectable(buildingListPosition:Int, levelListPosition:Int):Boolean{
        // Every level row accepts taps.
        return true
    }


    /*
      Non-bootstrap stuff
     */

    private lateinit var llUITheme:LLUITheme
    /**
     * Must be called before any row view is built, because llUITheme is lateinit and reading it
     * unset throws UninitializedPropertyAccessException.
     */
    fun setLLUITheme(llUITheme:LLUITheme)
    {
        this.llUITheme = llUITheme
    }

}
