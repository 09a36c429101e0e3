/*
 * A label and value row with an optional status badge, indented from its start edge by the sp09
 * dimension. The label and value properties read and write the inflated text views directly, and
 * setting bookingStatus shows or hides the badge.
 */
package com.selnolin.parking.booking.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.selnolin.R
import com.selnolin.databinding.ItemBookingDetailsRowBinding
import com.selnolin.parking.booking.model.BookingStatus
import ui.extensions.getColorRes
import ui.extensions.getTextRes
import views.setMarginStart

internal class BookingDetailsRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ItemBookingDetailsRowBinding =
        ItemBookingDetailsRowBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null hides the badge. Any status shows it with that status's text and a tint from its colour
     * resource, so clearing and then setting a status on a reused row restores the right look.
     */
    var bookingStatus: BookingStatus? = null
        set(value) {
            field = value
            if (value == null) {
                binding.valueText.isVisible = false
            } else {
                binding.valueText.run {
                    isVisible = true
                    text = context.getText(value.getTextRes())
                    backgroundTintList = resources.getColorStateList(value.getColorRes(), context.theme)
                }
            }
        }
    var label: CharSequence
        get() = binding.labelText.text
        set(value) {
            binding.labelText.text = value
        }
    var value: CharSequence
        get() = binding.detailText.text
        set(value) {
            binding.detailText.text = value
        }

    init {
        setMarginStart(resources.getDimensionPixelSize(R.dimen.sp09))
    }
}
