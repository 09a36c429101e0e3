/*
 * Asks the provider afresh on every call and keeps no state, then takes exactly one of the two
 * ParkingNavigation routes.
 */
package app.parking.tracking2

import navigation.ParkingNavigation

/**
 * Leaves the register-success screen: a booking goes on with parking availability, otherwise the
 * screen closes.
 */
class Gate(
    private val provider: ConditionProvider,
    private val navigator: ParkingNavigation,
) {
    fun gotoFinish() {
        if (provider.isReady()) navigator.openAvailability() else navigator.close()
    }
}
