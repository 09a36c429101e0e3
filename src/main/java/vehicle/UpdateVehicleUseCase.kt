/*
 * Forwards the edited vehicle to updateVehicle and returns that suspend call's result.
 */
package vehicle

import app.vehicle.data.VehicleRepository

/**
 * Saves the changes to a vehicle of the user's account.
 */
class UpdateVehicleUseCase(private val repository: VehicleRepository) {
    suspend fun execute(vehicle: Vehicle) = repository.updateVehicle(vehicle)
}
