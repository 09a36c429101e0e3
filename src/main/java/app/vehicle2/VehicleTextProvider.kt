/*
 * Supplies the ParkingLocation values VehicleFormFactory uses as validation messages, screen
 * titles and confirm-button labels for adding or editing a vehicle.
 */
package app.vehicle2

import text.ParkingLocation

interface VehicleTextProvider {
    val requiredFieldMessage: ParkingLocation
    val addVehicleTitle: ParkingLocation
    val plateValidationMessage: ParkingLocation
    val confirmationMismatchMessage: ParkingLocation
    val addVehicleButtonText: ParkingLocation
    val editVehicleTitle: ParkingLocation
    val editVehicleButtonText: ParkingLocation
}
