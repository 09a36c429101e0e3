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
import helpers.getColorCompat
import extralist.ExtraListItem

class ParkingExtrasHeaderView(context: Context) : ConstraintLayout(context) {

    companion object

    var onInfoClicked: ((ExtraListItem.HeaderItem) -> Unit)? = null

    /**
     * A feature counts as highlighted only when it both starts and ends with "**".
     */
    private fun isDoubleStarred(text: String) = text.startsWith("**") && text.endsWith("**")

    private val binding = ItemParkingExtrasHeaderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Hides every optional child and drops feature rows so a recycled view shows nothing left over
     * from a previous item.
     */
    fun resetViews() {
        listOf(
            binding.parkingExtrasHeaderTitle,
            binding.parkingExtrasHeaderSubtitle,
            binding.parkingExtrasHeaderSubtitleDescription,
            binding.parkingExtrasHeaderSubtitleInfoIcon
        ).forEach { it.visibility = View.GONE }
        binding.parkingExtrasHeaderFeaturesContainer.removeAllViews()
    }

    fun setItem(item: ExtraListItem.HeaderItem) {
        binding.parkingExtrasHeaderTitle.visibleIfPresent(item.title4)

        binding.parkingExtrasHeaderTitle.apply {
            text = item.title4
        }

        binding.parkingExtrasHeaderSubtitle.visibleIfPresent(item.subtitle)
        binding.parkingExtrasHeaderSubtitle.apply {
            text = item.subtitle
        }

        // The description row shows the item's id as its text.
        binding.parkingExtrasHeaderSubtitleDescription.visibleIfPresent(item.id)
        binding.parkingExtrasHeaderSubtitleDescription.apply {
            text = item.id
        }

        binding.parkingExtrasHeaderSubtitleInfoIcon.contentDescription = item.selection

        // The info icon is only shown and clickable when a selection value exists, and that value
        // doubles as its content description.
        if (item.selection != null) {
            binding.parkingExtrasHeaderSubtitleInfoIcon.setOnClickListener { onInfoClicked?.invoke(item) }
            binding.parkingExtrasHeaderSubtitleInfoIcon.visibility = View.VISIBLE
        } else {
            binding.parkingExtrasHeaderSubtitleInfoIcon.visibility = View.GONE
        }

        // Old feature rows are cleared first so rebinding does not append duplicates.
        binding.parkingExtrasHeaderFeaturesContainer.removeAllViews()
        binding.parkingExtrasHeaderFeaturesContainer.visibleIfNotEmpty(item.title)
        item.title.forEach { feature ->
            // Features wrapped in "**" are highlighted
            val isPrimary = isDoubleStarred(feature)
            val color = context.getColorCompat(if (isPrimary) R.color.onSurfacePrimary else R.color.onSurfaceSecondary)
            val view = ItemParkingProductFeatureBinding.inflate(
                LayoutInflater.from(context),
                binding.parkingExtrasHeaderFeaturesContainer,
                false
            ).also {
                // Only the surrounding markers are removed; "**" inside the text stays, and
                // unwrapped text is left unchanged.
                it.text = feature.removeSurrounding("**")
                it.label.setTextColor(color)
                it.icon.imageTintList = ColorStateList.valueOf(color)
            }
            binding.parkingExtrasHeaderFeaturesContainer.addView(view.root)
        }
    }
}
