package app.account

import text.ParkingLocation

/**
 * Each entry returns a ParkingLocation. The factory passes this to the form as its text provider.
 */
interface ModifyAccountNavigation {
    fun showProfile(): ParkingLocation
    fun showPassword(): ParkingLocation
    fun showAddress(): ParkingLocation
    fun showPaymentMethods(): ParkingLocation
    fun showVehicles(): ParkingLocation
    fun showNotifications(): ParkingLocation
    fun showPrivacy(): ParkingLocation
    fun showHelp(): ParkingLocation
    fun showLogout(): ParkingLocation
}
