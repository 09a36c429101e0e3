/*
 * Supplies the vehicle form's titles, button labels and validation messages as ParkingStatusText
 * values that wrap string resource ids, implementing VehicleTextProvider.
 */
package app.addvehicle

import text.ParkingLocation
import app.vehicle2.VehicleTextProvider
import com.selnolin.R

class ThemeResProvider : VehicleTextProvider {
    /**
     * Each property is a getter, so every read builds a new ParkingStatusText holding only the
     * resource id.
     */
    override val requiredFieldMessage: ParkingLocation get() =
        ParkingLocation.ParkingStatusText(R.string.required_field_message)

    override val addVehicleTitle: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.add_vehicle_title)

    override val plateValidationMessage: ParkingLocation get() =
        ParkingLocation.ParkingStatusText(R.string.plate_validation_message)

    override val confirmationMismatchMessage: ParkingLocation get() =
        ParkingLocation.ParkingStatusText(R.string.confirmation_mismatch_message)

    override val addVehicleButtonText: ParkingLocation get() =
        ParkingLocation.ParkingStatusText(R.string.add_vehicle_button_text)

    override val editVehicleTitle: ParkingLocation get() = ParkingLocation.ParkingStatusText(R.string.edit_vehicle_title)

    /**
     * Reads the same resource as addVehicleButtonText, so both properties yield wrappers around
     * one id.
     */
    override val editVehicleButtonText: ParkingLocation get() =
        ParkingLocation.ParkingStatusText(R.string.add_vehicle_button_text)
}
