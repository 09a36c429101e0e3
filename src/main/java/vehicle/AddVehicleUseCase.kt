/*
 * Forwards the vehicle to addVehicle and returns that suspend call's result.
 */
package vehicle

import app.vehicle.data.VehicleRepository

/**
 * Saves a new vehicle to the user's account.
 */
class AddVehicleUseCase(private val repository: VehicleRepository) {
    suspend fun execute(vehicle: Vehicle) = repository.addVehicle(vehicle)
}
