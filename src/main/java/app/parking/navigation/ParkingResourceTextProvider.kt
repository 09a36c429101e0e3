/*
 * Supplies the placeholder labels for the parking extras list when no category or no extra is
 * selected, reading them from string resources through the given Context.
 */
package app.parking.navigation

import android.content.Context
import com.selnolin.R
import extralist.NoneTextProvider

/**
 * Resolve text from resources.
 */
class ParkingResourceTextProvider(private val context: Context) : NoneTextProvider {
    override fun categoryNoneText(): String {
        return context.getString(R.string.app_mobile_parking_extra_no_category_label)
    }

    override fun extraNoneText(): String {
        return context.getString(R.string.app_mobile_parking_extra_none_selected)
    }
}
