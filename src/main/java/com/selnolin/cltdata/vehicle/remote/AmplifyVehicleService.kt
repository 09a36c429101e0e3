/*
 * Wraps LorveRioClient calls for one vehicles base path and awaits each Rx result inside a suspend
 * function. List, create and update decode their responses as VehicleResponse types, while delete
 * and update reach a single record by appending its id to the path.
 */
package com.selnolin.cltdata.vehicle.remote

import app.gson.toJavaType
import app.gson.toParameterizedJavaType
import app.payment.LorveRioClient
import app.vehicle.VehicleResponse
import kotlinx.coroutines.rx2.await
import vehicle.request.VehicleRequest

class AmplifyVehicleService (
    private val callHandler: LorveRioClient
) {

    /**
     * The parameterized type describes List<VehicleResponse>, since a plain class cannot carry
     * the element type.
     */
    suspend fun fetchVehicles(): List<VehicleResponse> = this.callHandler.get<List<VehicleResponse>>(
        path = VEHICLES_PATH,
        type = toParameterizedJavaType(
            List::class,
            VehicleResponse::class
        )
    ).await()

    suspend fun addVehicle(vehicle: VehicleRequest): VehicleResponse = this.callHandler.post<VehicleResponse>(
        path = VEHICLES_PATH,
        type = toJavaType(VehicleResponse::class),
        body = vehicle
    ).await()

    /**
     * Unlike the other calls, no type is passed here, so its result type comes from the client's
     * delete.
     */
    suspend fun deleteVehicle(vehicleId: String) = this.callHandler.delete(
        path = "$VEHICLES_PATH/$vehicleId"
    ).await()

    /**
     * For vehicleId "abc" the path becomes "/parking/vehicles/abc", with the id appended
     * unchanged.
     */
    suspend fun updateVehicle(vehicleId: String, vehicle: VehicleRequest): VehicleResponse = this.callHandler.put<VehicleResponse>(
        path = "$VEHICLES_PATH/$vehicleId",
        type = toJavaType(VehicleResponse::class),
        body = vehicle
    ).await()

    companion object {
        private const val VEHICLES_PATH = "/parking/vehicles"
    }
}
