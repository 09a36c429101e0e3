package com.selnolin.cltdata.vehicle.remote

import kotlinx.coroutines.rx2.await
import network.CallHandler
import types.TypeTokens
import vehiclerequest.VehicleRequest
import vehicleresponse.VehicleResponse

class AmplifyVehicleService (
    private val callHandler: CallHandler
) {

    /**
     * The generic token describes List<VehicleResponse>, since a plain class token cannot carry
     * the element type.
     */
    suspend fun fetchVehicles(): List<VehicleResponse> = this.callHandler.get(
        path = VEHICLES_PATH,
        responseType = TypeTokens.ofGeneric<VehicleResponse>(
            List::class,
            VehicleResponse::class
        )
    ).await()

    suspend fun addVehicle(vehicle: VehicleRequest): VehicleResponse = this.callHandler.post(
        path = VEHICLES_PATH,
        responseType = TypeTokens.of(VehicleResponse::class),
        requestPayload = vehicle
    ).await()

    /**
     * Resulting type is whatever CallHandler.delete emits; no response body type is requested.
     */
    suspend fun deleteVehicle(vehicleId: String) = this.callHandler.delete(
        path = "$VEHICLES_PATH/$vehicleId"
    ).await()

    suspend fun updateVehicle(vehicleId: String, vehicle: VehicleRequest): VehicleResponse = this.callHandler.put(
        path = "$VEHICLES_PATH/$vehicleId",
        responseType = TypeTokens.of(VehicleResponse::class),
        requestPayload = vehicle
    ).await()

    companion object {
        // Shared base for all vehicle calls; single-vehicle operations append "/{vehicleId}", e.g.
        // "/parking/vehicles/42".
        private const val VEHICLES_PATH = "/parking/vehicles"
    }
}
