/*
 * Sets the icon for a transfer type as the start drawable of a TextView, resolved with the view's
 * theme. A null type returns early and leaves the current drawables as they are.
 */
package com.selnolin.parking.products.view

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.selnolin.parking.booking.model.TransferType
import icons.TransferTypeIcons

internal fun TextView.bindTransferIcon(type: TransferType?) {
    if (type == null) return

    val iconDrawable = ResourcesCompat.getDrawable(
        resources,
        TransferTypeIcons.iconFor(type),
        context.theme,
    )
    // The start drawable sits on the left in left-to-right layouts and on the right in
    // right-to-left layouts, and it is sized from its own intrinsic bounds.
    setCompoundDrawablesRelativeWithIntrinsicBounds(iconDrawable, null, null, null)
}
