/*
 * Renders the header of an extras section. It shows a title, subtitle and count line, an info
 * button and a stack of feature rows. setItem fills each part from a HeaderItem and hides the
 * parts it has no data for. The info button calls onInfoClicked only when the item has an
 * expandable description. Feature rows are inflated fresh into the container on every call.
 */
package com.selnolin.parking.extra.view

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnolin.R
import com.selnolin.databinding.ItemParkingExtrasHeaderBinding
import com.selnolin.databinding.ItemParkingProductFeatureBinding
import extensions.visibleIfNotEmpty
import extensions.visibleIfPresent
import app.ui.helpers.getColorCompat
import extralist.ExtraListItem

class ParkingExtrasHeaderView(context: Context) : ConstraintLayout(context) {

    companion object

    var onInfoClicked: ((ExtraListItem.HeaderItem) -> Unit)? = null

    /**
     * For example, "**Free cancellation**" passes this check, while "Free **cancellation**" does
     * not.
     */
    private fun isDoubleStarred(text: String) = text.startsWith("**") && text.endsWith("**")

    private val binding = ItemParkingExtrasHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Hides every part and empties the feature container, leaving a blank header.
     */
    fun resetViews() {
        listOf(
            binding.titleText,
            binding.subtitleText,
            binding.countText,
            binding.closeButton
        ).forEach { it.visibility = View.GONE }
        binding.container.removeAllViews()
    }

    fun setItem(item: ExtraListItem.HeaderItem) {
        binding.titleText.visibleIfPresent(item.title)

        binding.titleText.apply {
            text = item.title
        }

        binding.subtitleText.visibleIfPresent(item.subtitle)
        binding.subtitleText.apply {
            text = item.subtitle
        }

        binding.countText.visibleIfPresent(item.description)
        binding.countText.apply {
            text = item.description
        }

        // This is set even when the value is null, which clears any description left over from an
        // earlier item.
        binding.closeButton.contentDescription = item.expandableDescription

        // The info icon is only shown and clickable when there is a longer description to open,
        // and that text doubles as its content description.
        if (item.expandableDescription != null) {
            binding.closeButton.setOnClickListener { onInfoClicked?.invoke(item) }
            binding.closeButton.visibility = View.VISIBLE
        } else {
            binding.closeButton.visibility = View.GONE
        }

        // Without this clearing, each new setItem would append its features after the rows already
        // there.
        binding.container.removeAllViews()
        binding.container.visibleIfNotEmpty(item.features)
        item.features.forEach { feature ->
            // Features wrapped in "**" are highlighted
            val isPrimary = isDoubleStarred(feature)
            val color = context.getColorCompat(if (isPrimary) R.color.onSurfacePrimary else R.color.onSurfaceSecondary)
            // The row is inflated with attachToRoot set to false, so it is attached only by the
            // addView below.
            val view = ItemParkingProductFeatureBinding.inflate(
                LayoutInflater.from(context),
                binding.container,
                false
            ).also {
                // Removes the markers, so "**Free cancellation**" is shown as "Free cancellation"
                // in the primary color.
                it.setText(feature.removeSurrounding("**"))
                it.label.setTextColor(color)
                it.icon.imageTintList = ColorStateList.valueOf(color)
            }
            binding.container.addView(view.root)
        }
    }
}
