package app.account

import text.ParkingLocation

/**
 * The form's error texts, one per rule. The factory passes this to the form as its text provider.
 */
interface ModifyAccountNavigation {
    fun firstNameRequired(): ParkingLocation
    fun lastNameRequired(): ParkingLocation
    fun emailRequired(): ParkingLocation
    fun emailInvalid(): ParkingLocation
    fun phoneInvalid(): ParkingLocation
    fun addressRequired(): ParkingLocation
    fun cityRequired(): ParkingLocation
    fun stateRequired(): ParkingLocation
    fun zipCodeRequired(): ParkingLocation
}
