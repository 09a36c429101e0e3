/*
 * Exposes the parking landing content as a stored composable lambda that renders ParkingBookings
 * when invoked.
 */
package app.parking.ui

import androidx.compose.runtime.Composable
import com.selnolin.parking.landing.composable.ParkingBookings

object ParkingLandingComposables {
    val landingContent: @Composable () -> Unit = {
        ParkingBookings()
    }
}
