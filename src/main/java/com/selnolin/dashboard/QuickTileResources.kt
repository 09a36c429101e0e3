/*
 * Gives each quick tile type its color, icon and label resources as extension functions. Callers
 * bring them into scope from the object, for example with with(QuickTileResources). Each function
 * is a when expression with no else branch, so it must cover every type, and a new type must be
 * added to all three before it compiles. For example, BookParking resolves to purple500c2,
 * ic_parking_circle and dashboard_quicktile_book_parking.
 */
package com.selnolin.dashboard

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.selnolin.R
import com.selnolin.dashboard.model.QuickTileType

object QuickTileResources {
    @ColorRes
    fun QuickTileType.colorRes() =
        when (this) {
            QuickTileType.LoyaltyProgram,
            QuickTileType.SecurityWaitTimes -> R.color.gold500c2
            QuickTileType.BusWaitTimes,
            QuickTileType.MyAccount,
            QuickTileType.SignInRegister -> R.color.systemOrange
            QuickTileType.BookParking,
            QuickTileType.MobileOrdering -> R.color.purple500c2
            QuickTileType.AirportMap,
            QuickTileType.ParkingAvailability -> R.color.moss600
        }

    @DrawableRes
    fun QuickTileType.iconRes() =
        when (this) {
            // Sign-in and account share one icon and differ only in their label.
            QuickTileType.MyAccount,
            QuickTileType.SignInRegister -> R.drawable.ic_person_default
            QuickTileType.BusWaitTimes -> R.drawable.ic_bus
            QuickTileType.MobileOrdering -> R.drawable.ic_cart
            QuickTileType.BookParking -> R.drawable.ic_parking_circle
            QuickTileType.AirportMap -> R.drawable.ic_map
            QuickTileType.LoyaltyProgram -> R.drawable.ic_loyalty_program
            QuickTileType.ParkingAvailability -> R.drawable.ic_parking_availability
            QuickTileType.SecurityWaitTimes -> R.drawable.ic_adm_add
        }

    @StringRes
    fun QuickTileType.textRes() =
        when (this) {
            QuickTileType.MyAccount -> R.string.my_account
            QuickTileType.BusWaitTimes -> R.string.dashboard_quicktile_bus_wait_times
            QuickTileType.LoyaltyProgram -> R.string.dashboard_quicktile_loyalty_program
            QuickTileType.MobileOrdering -> R.string.dashboard_quicktile_mobile_ordering
            QuickTileType.BookParking -> R.string.dashboard_quicktile_book_parking
            QuickTileType.AirportMap -> R.string.dashboard_quicktile_airport_map
            QuickTileType.ParkingAvailability -> R.string.dashboard_quicktile_parking_availability
            QuickTileType.SecurityWaitTimes -> R.string.dashboard_quicktile_security_wait_times
            // Unlike the other tiles, sign-in uses the general get_started string rather than a
            // dashboard_quicktile one.
            QuickTileType.SignInRegister -> R.string.get_started
        }
}
