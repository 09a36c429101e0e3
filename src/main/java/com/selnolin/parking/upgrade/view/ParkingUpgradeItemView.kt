/*
 * Shows one parking upgrade option as a card. setItem fills the name, description and price from
 * the item, switches the divider and title text between the selected and unselected states, and
 * makes a tap on the card hand that same item to onClick.
 */
package com.selnolin.parking.upgrade.view

import android.content.Context
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.selnolin.R
import com.selnolin.dalrator.parking.upgrade.model.SelectedParkingUpgradeUIModel
import com.selnolin.databinding.ItemParkingUpgradeBinding
import app.ui.model.SelectableItem
import com.airbnb.paris.Paris

class ParkingUpgradeItemView @JvmOverloads constructor(
    context: Context
) : CardView(context) {

    /**
     * Read when the card is tapped, not when setItem runs, so it may be assigned before or after
     * setItem.
     */
    var onClick: ((selectedItem: SelectableItem<SelectedParkingUpgradeUIModel>) -> Unit)? = null

    private val binding: ItemParkingUpgradeBinding = ItemParkingUpgradeBinding.inflate(LayoutInflater.from(context), this)

    init {
        Paris.style(this).apply(R.style.Clt_Parking_ParkingUpgrade_View)
    }

    fun setItem(item: SelectableItem<SelectedParkingUpgradeUIModel>) {
        binding.apply {
            badgeView.setText(item.data.upgrade.name)
            subtitleView.setText(item.data.upgrade.description)
            priceView.setText(item.data.upgrade.costToUpgrade.value)

            if (item.isSelected) {
                divider.visibility = VISIBLE
                titleView.setText(R.string.parking_upgrade_action_selected)
            } else {
                divider.visibility = GONE
                titleView.setText(R.string.parking_upgrade_action_select)
            }

            // Each setItem call replaces the listener, so a reused card always reports the item it
            // shows now.
            setOnClickListener { onClick?.invoke(item) }
        }
    }
}
