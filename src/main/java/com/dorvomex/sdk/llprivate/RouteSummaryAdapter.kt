/*
 * Displays a list of NavSegment rows, each bound by a RouteViewHolder, and keeps one selected row
 * highlighted. Binding colours both selection views with the theme's global primary colour but
 * makes them visible only on the row whose adapter position equals selectedIndex. A row click
 * stores that row's position, rebinds every row so the old highlight is cleared, and then passes
 * the new index to the optional listener.
 */
package com.dorvomex.sdk.llprivate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R

class RouteSummaryAdapter(
    private val llUITheme: LLUITheme,
    private val navSegmentSelectionListener: OnNavSegmentSelectionListener?
) : LLFaultTolerantRecyclerViewAdapter<RouteViewHolder, NavSegment>() {


    /**
     * Position of the highlighted row; -1 matches no row, so nothing is highlighted until the
     * first click.
     */
    var selectedIndex: Int = -1

    interface OnNavSegmentSelectionListener {
        fun onNavSegmentClick(index: Int)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {

    }

    override fun llFaultTolerantOnBindViewHolder(holder: RouteViewHolder, position: Int) {
        // Uses the holder's current adapter position rather than the position argument, and binds
        // data only when that position passes the range check against the size of dataItems.
        if (iIsInRangeIE(holder.adapterPosition.toLong(), 0, dataItems.size.toLong())) {
            holder.onBind(dataItems[holder.adapterPosition])
        }

        // RecyclerView re-uses its ViewHolders, so the selection styling
        // is applied again on every bind rather than once in onCreateViewHolder.

        val llNavigationSelectionIndicatorImageView = holder.itemView.findViewById<View>(R.id.llNavigationSelectionIndicatorImageView)
        val llNavigationSelectedRowBackground = holder.itemView.findViewById<View>(R.id.llNavigationSelectedRowBackground)
        applyLLUIThemeToViewBackgroundColor(
            themeColorValMap = llUITheme.globalPrimary,
            view = llNavigationSelectedRowBackground
        )
        applyLLUIThemeToViewBackgroundColorFilter(
            themeColorValMap = llUITheme.globalPrimary,
            view = llNavigationSelectionIndicatorImageView
        )

        val selectorVisibility = if (holder.adapterPosition == selectedIndex) {
            View.VISIBLE
        } else {
            View.GONE
        }
        llNavigationSelectedRowBackground.visibility = selectorVisibility
        llNavigationSelectionIndicatorImageView.visibility = selectorVisibility

        applyLLUIThemeSelectorToRecyclerViewRowViewBackground(
            llUITheme,
            holder.itemView
        )
        holder.itemView.setOnClickListener(
            LLFaultTolerantClickListener {
                // The position is read when the click happens rather than captured at bind time,
                // so it still matches the row if rows have shifted; notifyDataSetChanged must
                // follow so the previously selected row loses its highlight.
                selectedIndex = holder.adapterPosition
                notifyDataSetChanged()
                navSegmentSelectionListener?.onNavSegmentClick(selectedIndex)
            }
        )
    }

    override fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.ll_navigation_route_row, parent, false)
        return RouteViewHolder(view, llUITheme, navSegmentSelectionListener)
    }

}
