/*
 * Card-shaped chip that shows a flight status text. It inflates its layout into itself and applies
 * the shared card corner radius with no elevation. Callers set the card colour, the text and the
 * text colour separately.
 */
package com.jalsanix.dap.ui.flight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.jalsanix.dap.ui.databinding.LayoutFlightStatusChipBinding
import com.selnolin.R

class FlightStatusChip @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    private val binding: LayoutFlightStatusChipBinding

    init {
        binding = LayoutFlightStatusChipBinding.inflate(LayoutInflater.from(context), this)

        // getDimension returns pixels; zero elevation keeps the card flat with no shadow.
        radius = resources.getDimension(R.dimen.cardCornerRadius)
        elevation = 0f
    }

    fun setCardColor(color: Int) {
        setCardBackgroundColor(color)
    }

    fun setStatusText(statusText: String) {
        binding.statusText.text = statusText
    }

    fun setTextColor(color: Int) {
        binding.statusText.setTextColor(color)
    }
}
