/*
 * Binding helpers for parking extras selection views: a price label and a selection stroke on a
 * card.
 */
package app.parking.navigation

import android.widget.TextView
import app.ui.helpers.ViewVisibility
import app.ui.helpers.getDimensionPixelSize
import com.selnolin.R
import com.google.android.material.card.MaterialCardView
import extralist.ExtraListItem

fun TextView.bindMonetaryAmount(option: ExtraListItem.SelectableItem?) {
    // Only a ValueItem with a non-blank price shows text; null, other item kinds and blank prices
    // clear and hide the view.
    val item = (option as? ExtraListItem.SelectableItem.ValueItem)?.price?.value
    if (item.isNullOrBlank()) {
        text = null
        ViewVisibility.hide(this)
    } else {
        text = item
        ViewVisibility.show(this)
    }
}

fun MaterialCardView.setSelectedStroke(selected: Boolean?) {
    // A null selection counts as unselected.
    val dimension = if (selected == true) {
        R.dimen.measurement_02
    } else {
        R.dimen.measurement_00
    }
    strokeWidth = context.getDimensionPixelSize(dimension)
}
