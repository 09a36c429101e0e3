/*
 * Holds one route-step row: it looks up its views once, styles them from LLUITheme at
 * construction, and fills them from a NavSegment on each onBind. The instruction and destination
 * text are always replaced, while the closure and estimated-time labels are cleared first and
 * refilled only for security checkpoints. A click handled by the holder itself reports its adapter
 * position to the optional listener.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R

class RouteViewHolder(
    val view: View,
    val llUITheme: LLUITheme,
    private val navSegmentSelectionListener: RouteSummaryAdapter.OnNavSegmentSelectionListener?
) : RecyclerView.ViewHolder(view), View.OnClickListener {

    private var llRouteStepImageView: ImageView = view.findViewById(R.id.llRouteStepImageView)
    private var llRouteInstructionTextView: TextView = view.findViewById(R.id.llRouteInstructionTextView)
    private var llRouteDestinationTextView: TextView = view.findViewById(R.id.llRouteDestinationTextView)
    private var llIsTemporarilyClosedTextView: TextView = view.findViewById(R.id.llIsTemporarilyClosedTextView)
    private var llSecurityEstimatedTimeTextView: TextView = view.findViewById(R.id.llSecurityEstimatedTimeTextView)

    /**
     * Both labels are hidden and emptied first because holders are reused; without this, a
     * checkpoint's closure or time text would linger on a later non-checkpoint row.
     */
    private fun handlePossiblyClosedSecurityCheckpoint(navSegment: NavSegment) {
        llIsTemporarilyClosedTextView.visibility = View.GONE
        llIsTemporarilyClosedTextView.text = ""

        llSecurityEstimatedTimeTextView.visibility = View.GONE
        llSecurityEstimatedTimeTextView.text = ""

        if (NavSegmentType.SecurityCheckpoint == navSegment.navSegmentType) {
            if (navSegment.isTemporarilyClosed) {
                llIsTemporarilyClosedTextView.visibility = View.VISIBLE
                llIsTemporarilyClosedTextView.text = navSegment.segmentClosedText
            } else {
                llIsTemporarilyClosedTextView.visibility = View.GONE
            }

            // A blank estimate, such as one made only of spaces, leaves the time label hidden.
            if (navSegment.estimatedTimeText.isNotBlank()) {
                llSecurityEstimatedTimeTextView.visibility = View.VISIBLE
                llSecurityEstimatedTimeTextView.text = navSegment.estimatedTimeText
            } else {
                llSecurityEstimatedTimeTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Styling does not depend on the bound segment, so it runs once per holder rather than on
     * every bind.
     */
    init {
        applyLLUITheme()
    }

    fun applyLLUITheme() {
        applyLLUIThemeToTextView(
            themeTextStyle = llUITheme.h3Regular,
            themeColorValMap = llUITheme.globalSecondaryText,
            view = llRouteInstructionTextView
        )
        applyLLUIThemeToTextView(
            themeTextStyle = llUITheme.h1Medium,
            themeColorValMap = llUITheme.globalPrimaryText,
            view = llRouteDestinationTextView
        )
        applyLLUIThemeToEstimatedTimeTextView(llUITheme, llSecurityEstimatedTimeTextView)
        applyLLUIThemeToClosedTextView(llUITheme, llIsTemporarilyClosedTextView)

    }

    fun onBind(navSegment: NavSegment) {
        llRouteInstructionTextView.text = navSegment.instruction
        llRouteDestinationTextView.text = navSegment.destination

        handlePossiblyClosedSecurityCheckpoint(navSegment)

        // The step icon is picked from the segment's level difference and its segment type.
        setNavigationInstructionImageViewResource(
            navSegment.levelDifference,
            navSegment.navSegmentType,
            llRouteStepImageView
        )
    }

    override fun toString() = "RouteViewHolder(${llRouteInstructionTextView.text}, ${llRouteDestinationTextView.text})"
    /**
     * Reports the position at the time of the click; with no listener set, the click does nothing.
     */
    override fun onClick(v: View) {
        navSegmentSelectionListener?.onNavSegmentClick(adapterPosition)
    }
}
