/*
 * Binding adapters that set a quick tile's text color, icon and label from its QuickTileType
 * through QuickTileResources.
 */
package app.ui.bindings

import android.widget.ImageView
import android.widget.TextView
import app.ui.helpers.getColorCompat
import com.selnolin.dashboard.QuickTileResources
import com.selnolin.dashboard.model.QuickTileType

fun TextView.bindTextColor(type: QuickTileType?) {
    // A null type keeps the current color, whereas the icon and text bindings clear their content.
    type?.let {
        setTextColor(context.getColorCompat(with(QuickTileResources) { type.colorRes() }))
    }
}

fun ImageView.bindIcon(type: QuickTileType?) {
    if (type != null) {
        setImageResource(with(QuickTileResources) { type.iconRes() })
    } else {
        setImageDrawable(null)
    }
}

fun TextView.bindText(type: QuickTileType?) {
    if (type != null) {
        setText(with(QuickTileResources) { type.textRes() })
    } else {
        text = null
    }
}
