/*
 * A vertical, clickable row that inflates its action layout into itself and forwards taps anywhere
 * on the row to a callback the caller sets, while presenting itself to accessibility services as a
 * button.
 */
package com.selnolin.parking.booking.details.view

import ui.extensions2.setAccessibilityRole
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.selnolin.R
import com.selnolin.accessibility.AccessibilityRole
import ui.extensions.makeAccessible

internal class ActionRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read only when a tap happens, so it can be set or replaced after construction; while null,
     * taps do nothing.
     */
    var onClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.linear_layout_action, this, true)
        orientation = VERTICAL

        // Handle the click to dispatch the onClick event.
        setOnClickListener {
            onClick?.invoke()
        }

        // Make view accessible.
        makeAccessible()
        // Assign Button role.
        setAccessibilityRole(AccessibilityRole.Button)
    }
}
