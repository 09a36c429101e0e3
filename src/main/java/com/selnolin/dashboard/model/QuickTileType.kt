/*
 * Enumerates the nine quick tile kinds, with no data or behavior attached.
 */
package com.selnolin.dashboard.model

enum class QuickTileType {
    SignInRegister,
    MyAccount,
    LoyaltyProgram,
    BookParking,
    ParkingAvailability,
    BusWaitTimes,
    SecurityWaitTimes,
    AirportMap,
    MobileOrdering
}
