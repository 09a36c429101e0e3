/*
 * Holds a shared composable lambda with a RowScope receiver, so it fits a row-content slot such as
 * a button's content. It draws the localized find-booking string using the theme's button
 * typography and text-button color.
 */
package app.booking.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme3.AppThemeAccessor
import com.selnolin.R

object BookingOverviewScreenSingletons {
    // Label of the text button
    val lambda1: @Composable RowScope.() -> Unit = {
        val string = stringResource(R.string.booking_overview_find_booking)
        val typography = AppThemeAccessor.typography.button
        Text(string, color = AppThemeAccessor.colors.textButton, style = typography)
    }
}
