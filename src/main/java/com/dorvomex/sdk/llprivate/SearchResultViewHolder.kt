/*
 * Binds one search result row, either a plain text suggestion or a point of interest, to its
 * views. onBind first looks up only the views for the result's type, then styles them from the
 * view model's current UI theme, then fills in text and icon. Views of the other type stay
 * uninitialized, so a holder must only be bound to results of the type its layout was inflated
 * for.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R

/**
 * searchResults is indexed by adapter position in onClick, so it must be the same list the adapter
 * binds from.
 */
internal class SearchResultViewHolder(
    val view: View,
    private val llViewModel: LLViewModel,
    private val searchResults: List<SearchResult>,
    private val searchResultOnClickListener: SearchResultsAdapter.OnSearchResultClickListener
): RecyclerView.ViewHolder(view), View.OnClickListener {

    /**
     * These lateinit views are assigned in initViewIDs, and reading one before that call throws.
     */
    private lateinit var llSearchSuggestionTextView : TextView
    private lateinit var llSearchSuggestionImageView : ImageView

    private lateinit var llPOISearchResultImageView : ImageView
    private lateinit var llPOISearchResultPOINameTextView : TextView
    private lateinit var llPOISearchResultPOILocationTextView : TextView
    private lateinit var llPOISearchResultPOIWalkTime : TextView
    private lateinit var llHiddenPOIIDTextView : TextView

    /**
     * Requires the view model's state and its UI theme to be non-null, or the !! throws. The row
     * background selector is applied for either result type.
     */
    private fun applyLLUITheme(searchResult: SearchResult) {
        val llUITheme = llViewModel.llState.value!!.llUITheme!!
        if(searchResult is SearchSuggestion) {
            applyLLUIThemeToImageView(llUITheme.globalSecondaryText, llSearchSuggestionImageView)
            applyLLUIThemeToTextView(llUITheme.h2Regular, llUITheme.globalPrimaryText, llSearchSuggestionTextView)
        } else if(searchResult is SearchResultPOI) {
            applyLLUIThemeToTextView(llUITheme.h2Medium, llUITheme.globalPrimaryText, llPOISearchResultPOINameTextView)
            applyLLUIThemeToTextView(llUITheme.h3Regular, llUITheme.globalSecondaryText, llPOISearchResultPOILocationTextView)
            applyLLUIThemeToTextView(llUITheme.h3Medium, llUITheme.globalPrimary, llPOISearchResultPOIWalkTime)
        }
        applyLLUIThemeSelectorToRecyclerViewRowViewBackground(llUITheme, view)
    }

    /**
     * Runs on every bind and must come before any access to the view fields. Only the branch
     * matching the result's type assigns its fields.
     */
    private fun initViewIDs(searchResult: SearchResult) {
        if(searchResult is SearchSuggestion) {
            llSearchSuggestionImageView = view.findViewById(R.id.llSearchSuggestionImageView)
            llSearchSuggestionTextView = view.findViewById(R.id.llSearchSuggestionTextView)
        } else if(searchResult is SearchResultPOI) {
            llPOISearchResultImageView = view.findViewById(R.id.llPOISearchResultImageView)
            llPOISearchResultPOINameTextView = view.findViewById(R.id.llPOISearchResultPOINameTextView)
            llPOISearchResultPOILocationTextView = view.findViewById(R.id.llPOISearchResultPOILocationTextView)
            llPOISearchResultPOIWalkTime = view.findViewById(R.id.llPOISearchResultPOIWalkTime)
            llHiddenPOIIDTextView = view.findViewById(R.id.llHiddenPOIIDTextView)
        }
    }

    private fun llState(): LLState {
        return llViewModel.llState.value!!
    }

    fun onBind(searchResult: SearchResult) {
        initViewIDs(searchResult)
        applyLLUITheme(searchResult)

        if(searchResult is SearchSuggestion) {
            llSearchSuggestionTextView.text = searchResult.searchSuggestion
        } else if (searchResult is SearchResultPOI) {
            val poi = searchResult.poi

            // With no bitmap for the category, the row falls back to a fixed drawable so a
            // recycled row never keeps a previous icon.
            val bitmap = llViewModel.bitmapForPOICategory(poi.category)
            if(bitmap != null) {
                llPOISearchResultImageView.setImageBitmap(bitmap)
            } else {
                llPOISearchResultImageView.setImageResource(R.drawable.ll_querywin_icon_none)
            }

            llPOISearchResultPOINameTextView.text = poi.name
            llPOISearchResultPOILocationTextView.text = poi.locationWithOptionalNearbyLandmarkLevelNameOrBuildingName()

            // A null transit time sets the walk time text to null, which clears any value left
            // from an earlier bind of this recycled row.
            val transitTime = searchResult.transitTime
            val searchResultLLPOITextHTML = if (transitTime != null) {
                calculateTimeString(getResources(), transitTime.toDouble(), true)
            } else {
                null
            }
            llPOISearchResultPOIWalkTime.text = searchResultLLPOITextHTML
            // The POI id is written into a hidden view so the row carries its id alongside the
            // visible text.
            llHiddenPOIIDTextView.text = poi.id
        }
    }

    override fun onClick(v: View) {
        // NO_POSITION means the holder is not tied to an adapter item at the moment, so the click
        // is ignored instead of indexing the list.
        val position: Int = adapterPosition
        if (RecyclerView.NO_POSITION != position) {
            val searchResult = searchResults[position]
            searchResultOnClickListener.onSearchResultClick(searchResult)
        }
    }

}
