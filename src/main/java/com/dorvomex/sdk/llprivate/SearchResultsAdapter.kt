/*
 * Turns a list of search results into RecyclerView rows through the fault-tolerant base adapter.
 * Each row's layout resource also serves as its view type: getItemViewType picks it from the
 * result's class, and the create step inflates that id directly, so the two must agree. Binding
 * attaches a click listener that reports the result captured at bind time.
 */
package com.dorvomex.sdk.llprivate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R

internal class SearchResultsAdapter(private val llViewModel: LLViewModel, private val searchResultOnClickListener: OnSearchResultClickListener) : LLFaultTolerantRecyclerViewAdapter<SearchResultViewHolder, SearchResult>() {

    internal interface OnSearchResultClickListener {
        fun onSearchResultClick(searchResult: SearchResult)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Intentionally does nothing
    }

    override fun llFaultTolerantOnBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        val searchResult = dataItems[position]
        holder.itemView.setOnClickListener(LLFaultTolerantClickListener { searchResultOnClickListener.onSearchResultClick(searchResult) })
        holder.onBind(searchResult)
    }

    /**
     * Any SearchResult that is neither a POI nor a suggestion throws here.
     */
    override fun getItemViewType(position: Int): Int {
        val searchResult = dataItems[position]
        return if(searchResult is SearchResultPOI) {
            R.layout.ll_search_result_poi_row
        } else if(searchResult is SearchSuggestion) {
            R.layout.ll_search_suggestion_row
        } else {
            throw IllegalStateException("Unhandled SearchResult type for [" + searchResult + "]")
        }
    }

    override fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The holder gets the adapter's dataItems list for its own position lookup.
        return SearchResultViewHolder(itemView, llViewModel, dataItems, searchResultOnClickListener)
    }

}
