/*
 * Binds the custom actions held in the base adapter's dataItems into rows inflated from
 * ll_custom_action_item. Each row's icon background is tinted with the action's colour, and its
 * icon drawable is found by name. Clicks reach the OnCustomActionClickListener through an
 * LLFaultTolerantClickListener. The UI theme is read from the view model's current state at bind
 * time, so a theme change shows only in rows bound after it.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R

/**
 * The custom actions of the search screen (a POI to show, Grab ordering, a search), each an icon
 * on a circle of its colour with its name.
 */
internal class CustomActionsAdapter(
    private val llViewModel: LLViewModel,
    private val onCustomActionClickListener: OnCustomActionClickListener
) : LLFaultTolerantRecyclerViewAdapter<CustomActionsAdapter.CustomActionViewHolder, CustomAction>() {

    internal interface OnCustomActionClickListener {
        fun onCustomActionClick(customAction: CustomAction)
    }

    override fun llFaultTolerantOnBindViewHolder(holder: CustomActionViewHolder, position: Int) {
        val customAction = dataItems[position]
        // The listener captures the action at this position; rebinding a recycled row replaces
        // both the listener and the action.
        holder.itemView.setOnClickListener(LLFaultTolerantClickListener { onCustomActionClickListener.onCustomActionClick(customAction) })
        holder.onBind(customAction)
    }

    override fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CustomActionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ll_custom_action_item, parent, false))

    inner class CustomActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val background: ImageView = itemView.findViewById(R.id.llCustomActionIconBackgroundImageView)
        private val icon: ImageView = itemView.findViewById(R.id.llCustomActionIconImageView)
        private val name: TextView = itemView.findViewById(R.id.llCustomActionNameTextView)

        fun onBind(customAction: CustomAction) {
            name.text = customAction.name
            // SRC_ATOP tints only the drawn pixels of the background image, so its circle shape
            // keeps its outline in the action's colour.
            background.setColorFilter(customAction.normalColor, PorterDuff.Mode.SRC_ATOP)
            val iconID = getResourceIdentifier(itemView.context, customAction.icon, RESOURCE_DRAWABLE)
            // An identifier of 0 means no drawable has that name, so a fallback icon is shown
            // instead of nothing.
            icon.setImageResource(if (iconID != 0) iconID else R.drawable.ll_querywin_icon_none)
            // With no theme in state yet, the name keeps the styling from its layout.
            llViewModel.llState.value?.llUITheme?.let { applyLLUIThemeToTextView(it.h5Regular, it.globalPrimaryText, name) }
        }
    }
}
