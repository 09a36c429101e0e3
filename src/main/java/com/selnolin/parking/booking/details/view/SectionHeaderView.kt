/*
 * A vertical section header with a title, a button whose taps go to onClick and whose content
 * description is set through iconContentDescription, and a divider whose start margin can be
 * switched.
 */
package com.selnolin.parking.booking.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.selnolin.R
import com.selnolin.databinding.ItemBookingDetailsSectionHeaderBinding
import views.setMarginStart

internal class SectionHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var onClick: (() -> Unit)? = null
    var label: CharSequence
        get() = binding.titleText.text
        set(value) {
            binding.titleText.text = value
        }
    var iconContentDescription: CharSequence
        get() = binding.expandButton.contentDescription
        set(value) {
            binding.expandButton.contentDescription = value
        }

    private val binding = ItemBookingDetailsSectionHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        binding.expandButton.setOnClickListener { onClick?.invoke() }
    }

    /**
     * True gives the divider no start margin, so it spans the full row. False indents it by sp09,
     * the same amount BookingDetailsRowView indents itself, so the divider lines up with those
     * rows.
     */
    fun setIsContinuousSeparator(continuous: Boolean) {
        if (continuous) {
            binding.dividerView.setMarginStart(0)
        } else {
            binding.dividerView.setMarginStart(resources.getDimensionPixelSize(R.dimen.sp09))
        }
    }
}
