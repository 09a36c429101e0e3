/*
 * A clickable cell that shows a credit card type's logo and a selection indicator for one
 * selectable item, reporting clicks through the onClick callback.
 */
package com.selnolin.parking.payment.add.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.selnolin.databinding.ItemCreditCardTypeBinding
import com.selnolin.parking.payment.model.CreditCardType
import app.ui.model.SelectableItem
import ui.extensions.getLogoRes

class CreditCardTypeItemView(context: Context) : FrameLayout(context) {
    private val binding = ItemCreditCardTypeBinding.inflate(LayoutInflater.from(context), this)

    var onClick: ((SelectableItem<CreditCardType>) -> Unit)? = null

    init {
        clipToPadding = false
        clipChildren = false
    }

    fun setItem(item: SelectableItem<CreditCardType>) {
        binding.apply {
            iconView.setImageResource(item.data.getLogoRes())
            indicatorView.isVisible = item.isSelected
        }
        // The listener captures the item passed in here, so each setItem call replaces it and
        // clicks always report the latest bound item. The onClick callback is read at click time.
        setOnClickListener {
            onClick?.invoke(item)
        }
    }
}
