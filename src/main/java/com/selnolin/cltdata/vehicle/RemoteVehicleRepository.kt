/*
 * Implements VehicleRepository by forwarding each operation to AmplifyVehicleService and
 * converting between Vehicle and the service's request and response types through VehicleMapper.
 * Remove and update target the remote record by the vehicle's id.
 */
package com.selnolin.cltdata.vehicle

import app.vehicle.data.VehicleRepository
import vehicle.Vehicle
import vehicle.VehicleMapper
import com.selnolin.cltdata.vehicle.remote.AmplifyVehicleService

class RemoteVehicleRepository(
    private val service: AmplifyVehicleService,
    private val mapper: VehicleMapper,
) : VehicleRepository {


    override suspend fun getVehicles(): List<Vehicle> {
        val dynamoDbVehicles = service.fetchVehicles()

        return dynamoDbVehicles.map { response ->
            mapper.toVehicle(response)
        }
    }

    override suspend fun addVehicle(vehicle: Vehicle) {

        // Any VehicleResponse the service returns is discarded, so callers get no refreshed
        // Vehicle.
        service.addVehicle(
            mapper.toVehicleRequest(vehicle)
        )
    }

    override suspend fun removeVehicle(vehicle: Vehicle) {

        service.deleteVehicle(
            vehicleId = vehicle.id
        )
    }

    override suspend fun updateVehicle(vehicle: Vehicle) {

        service.updateVehicle(
            vehicle.id,
            mapper.toVehicleRequest(vehicle)
        )
    }

}
