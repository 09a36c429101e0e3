/*
 * A container that inflates the card summary layout into itself and stacks its children
 * vertically.
 */
package com.selnolin.parking.payment.select.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.selnolin.R

class CardSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot is true, so the layout's views become direct children of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_card_summary, this, true)

        orientation = VERTICAL
    }
}
