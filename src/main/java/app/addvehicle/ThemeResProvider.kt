package app.addvehicle

import text.ParkingLocation
import app.vehicle2.VehicleTextProvider
import com.selnolin.R

/**
 * Each text is a string resource id wrapped in ParkingStatusText, not a resolved string.
 */
class ThemeResProvider : VehicleTextProvider {
    override fun getRequiredFieldMessage(): ParkingLocation =
        ParkingLocation.ParkingStatusText(R.string.required_field_message)

    override fun getAddVehicleTitle(): ParkingLocation = ParkingLocation.ParkingStatusText(R.string.add_vehicle_title)

    override fun getPlateValidationMessage(): ParkingLocation =
        ParkingLocation.ParkingStatusText(R.string.plate_validation_message)

    override fun getConfirmationMismatchMessage(): ParkingLocation =
        ParkingLocation.ParkingStatusText(R.string.confirmation_mismatch_message)

    override fun getAddVehicleButtonText(): ParkingLocation =
        ParkingLocation.ParkingStatusText(R.string.add_vehicle_button_text)

    override fun getEditVehicleTitle(): ParkingLocation = ParkingLocation.ParkingStatusText(R.string.edit_vehicle_title)

    /**
     * Uses the same string resource as getAddVehicleButtonText.
     */
    override fun getEditVehicleButtonText(): ParkingLocation =
        ParkingLocation.ParkingStatusText(R.string.add_vehicle_button_text)
}
