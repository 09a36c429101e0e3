/*
 * Declares suspending add, remove, update and list operations over Vehicle objects.
 */
package app.vehicle.data

import vehicle.Vehicle

interface VehicleRepository {
    suspend fun addVehicle(vehicle: Vehicle)

    suspend fun removeVehicle(vehicle: Vehicle)

    suspend fun getVehicles(): List<Vehicle>

    suspend fun updateVehicle(vehicle: Vehicle)
}
