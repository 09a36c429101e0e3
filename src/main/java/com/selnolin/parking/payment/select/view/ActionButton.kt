/*
 * A text label that behaves as a button. At construction it sets its own text, style, brand colour
 * and end gravity, reports the Button role to accessibility services, and forwards taps to the
 * onClick callback.
 */
package com.selnolin.parking.payment.select.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.paris.extensions.style
import com.selnolin.accessibility.AccessibilityRole
import com.selnolin.R
import ui.extensions2.setAccessibilityRole

class ActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Read on each tap, so it can be set or replaced after construction; while it is null, taps do
     * nothing.
     */
    var onClick: (() -> Unit)? = null

    init {
        text = context.getString(R.string.spp_manage_parking_choice)

        style(R.style.Text_Label_Big_Medium)

        // The colour is set after style() so it overrides any colour the style applies.
        setTextColor(
            context.getColor(
                R.color.brand_dark,
            ),
        )

        setAccessibilityRole(AccessibilityRole.Button)

        gravity = Gravity.END

        setOnClickListener {
            onClick?.invoke()
        }
    }
}
