/*
 * A vertical row on the shadow background colour that shows a product name and an optional
 * tappable link; the link passes taps to onClick and is announced as a button.
 */
package com.selnolin.parking.booking.details.view

import ui.extensions2.setAccessibilityRole
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.selnolin.R
import com.selnolin.accessibility.AccessibilityRole
import com.selnolin.databinding.ItemBookingDetailsProductRowBinding

internal class ProductRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var onClick: (() -> Unit)? = null
    var productName: CharSequence
        get() = binding.valueText.text
        set(value) {
            binding.valueText.text = value
        }

    /**
     * Hiding the link also hides the only view here that fires onClick, so a row without a
     * location cannot trigger it.
     */
    fun setHasLocation(hasLocation: Boolean) {
        binding.nameText.isVisible = hasLocation
    }

    /**
     * Property initialisers and init blocks run in source order, so this must stay above the init
     * block, which uses it at once.
     */
    private val binding: ItemBookingDetailsProductRowBinding =
        ItemBookingDetailsProductRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        setBackgroundResource(R.color.bg_shadow)
        binding.nameText.setOnClickListener { onClick?.invoke() }
        binding.nameText.setAccessibilityRole(AccessibilityRole.Button)
    }
}
