/*
 * Builds the ordered list of dashboard quick tiles from the login state and two feature flags.
 */
package com.selnolin.dashboard

import app.user.domain.IsLoggedInUseCase
import app.di.factories.LiveParkingAvailabilityFlag
import app.di.factories.MobileOrderingFlag
import com.selnolin.dashboard.model.QuickTileType

class FetchDashboardQuickTiles(
    private val isLoggedIn: IsLoggedInUseCase,
    private val isLiveParkingAvailabilityEnabled: LiveParkingAvailabilityFlag,
    private val isMobileOrderingEnabled: MobileOrderingFlag
) {
    /**
     * isLoggedIn is read only once, so exactly one of SignInRegister and MyAccount appears.
     * listOfNotNull drops the null slots and keeps the rest in the written order. A logged-out
     * user with both flags off gets 6 tiles, and a logged-in user with both flags on gets 8.
     */
    suspend operator fun invoke(): List<QuickTileType> {
        val isUserLoggedIn = isLoggedIn.isLoggedIn()
        return listOfNotNull(
            if (!isUserLoggedIn) QuickTileType.SignInRegister else null,
            if (isUserLoggedIn) QuickTileType.MyAccount else null,
            QuickTileType.LoyaltyProgram,
            QuickTileType.BookParking,
            if (isLiveParkingAvailabilityEnabled()) QuickTileType.ParkingAvailability else null,
            QuickTileType.BusWaitTimes,
            QuickTileType.SecurityWaitTimes,
            QuickTileType.AirportMap,
            if (isMobileOrderingEnabled()) QuickTileType.MobileOrdering else null,
        )
    }
}
