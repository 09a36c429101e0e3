/*
 * Forwards the vehicle to removeVehicle and returns that suspend call's result.
 */
package vehicle

import app.vehicle.data.VehicleRepository

/**
 * Removes a vehicle from the user's account.
 */
class DeleteVehicleUseCase(private val repository: VehicleRepository) {
    suspend fun execute(vehicle: Vehicle) = repository.removeVehicle(vehicle)
}
