/*
 * Holds one shared composable lambda that draws BookingOverviewScreen with no arguments.
 */
package app.booking.compose

import androidx.compose.runtime.Composable
import com.selnolin.parking.booking.overview.BookingOverviewScreen

object BookingOverviewFragmentSingletons {
    val lambda1: @Composable () -> Unit = {
        BookingOverviewScreen()
    }
}
