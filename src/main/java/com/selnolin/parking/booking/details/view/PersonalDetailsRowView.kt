/*
 * A vertical row showing a label and a value in the personal-details section, with both text
 * properties forwarding straight to the inflated views.
 */
package com.selnolin.parking.booking.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.selnolin.R
import com.selnolin.databinding.ItemPersonalDetailsRowBinding

internal class PersonalDetailsRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ItemPersonalDetailsRowBinding =
        ItemPersonalDetailsRowBinding.inflate(LayoutInflater.from(context), this)

    var label: CharSequence
        get() = binding.labelView.text
        set(value) {
            binding.labelView.text = value
        }
    var value: CharSequence
        get() = binding.valueView.text
        set(value) {
            binding.valueView.text = value
        }

    init {
        orientation = VERTICAL
        // Only the left padding is replaced, with the row's start-padding dimension; the top,
        // right and bottom padding keep the values the view already had.
        setPadding(resources.getDimensionPixelSize(R.dimen.personal_details_row_padding_start), paddingTop, paddingRight, paddingBottom)
    }
}
