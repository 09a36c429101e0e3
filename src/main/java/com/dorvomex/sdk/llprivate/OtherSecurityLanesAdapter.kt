/*
 * Adapts a list of other security-lane POIs for a RecyclerView. It extends
 * LLFaultTolerantRecyclerViewAdapter, overriding its llFaultTolerant hooks and reading rows from
 * the inherited dataItems. Each row shows the queue subtype's icon when one is available, and
 * otherwise its display text. Tapping a row passes that POI to the controller's
 * handleSelectDifferentPOI.
 */
package com.dorvomex.sdk.llprivate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R

class OtherSecurityLanesAdapter(private val poiOtherSecurityLanesViewController: POIOtherSecurityLanesViewController): LLFaultTolerantRecyclerViewAdapter<OtherSecurityLanesAdapter.OtherSecurityLaneViewHolder, POI>() {

    /**
     * When true, the count is fixed at 10 and every row binds dataItems[0], so the list must then
     * be nonempty.
     */
    val debug = false

    override fun llFaultTolerantOnBindViewHolder(holder: OtherSecurityLaneViewHolder, position: Int) {

        val positionWithDebug = if (debug) 0 else position
        val otherSecurityLane = dataItems[positionWithDebug]

        // A new listener is set on every bind, so a recycled row always reports its current POI.
        holder.itemView.setOnClickListener(LLFaultTolerantClickListener({
            poiOtherSecurityLanesViewController.handleSelectDifferentPOI(otherSecurityLane)
        }))

        holder.onBind(otherSecurityLane)
    }

    override fun llFaultTolerantOnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OtherSecurityLaneViewHolder {
        val otherSecurityLaneView =
            LayoutInflater.from(parent.context).inflate(R.layout.ll_poi_view_other_security_lanes_item, parent, false)

        return OtherSecurityLaneViewHolder(otherSecurityLaneView)
    }

    override fun llFaultTolerantGetItemCount(): Int {

        return if (debug) 10 else dataItems.size
    }

    /**
     * Inner class so onBind can reach the controller's llUITheme.
     */
    inner class OtherSecurityLaneViewHolder(otherSecurityLaneView: View): RecyclerView.ViewHolder(otherSecurityLaneView) {

        private lateinit var otherSecurityPOI: POI

        private val otherSecurityImage: ImageView
        private val otherSecurityText: TextView

        /**
         * Child views are looked up once per holder, not on every bind.
         */
        init {
            otherSecurityImage = itemView.findViewById(R.id.llPOIOtherSecurityLaneImageView)
            otherSecurityText = itemView.findViewById(R.id.llPOIOtherSecurityLaneTextView)
        }

        fun onBind(otherSecurityLane: POI) {

            // The !! throws NullPointerException for a POI without queueSubtypeForQueueType, so
            // each listed POI needs one.
            val queueType = otherSecurityLane.queueSubtypeForQueueType!!.value

            otherSecurityPOI = otherSecurityLane

            val drawableIdIfExistsForQueueType = QueueSubtype.getDrawableIdIfAvailable(queueType)

            // Both visibilities are set in each branch, because a recycled row may arrive in the
            // other state.
            if(drawableIdIfExistsForQueueType != null) {
                otherSecurityText.visibility = View.GONE

                otherSecurityImage.visibility = View.VISIBLE

                otherSecurityImage.setImageResource(drawableIdIfExistsForQueueType)

                // Gives the icon the theme's global background.
                applyLLUIThemeToImageViewBackground(
                    poiOtherSecurityLanesViewController.llUITheme.globalBackground,
                    otherSecurityImage
                )
            }
            else {
                otherSecurityText.visibility = View.VISIBLE

                otherSecurityImage.visibility = View.GONE

                otherSecurityText.text = queueType.displayText
            }
        }
    }

}
