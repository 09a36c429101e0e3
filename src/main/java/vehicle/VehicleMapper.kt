package vehicle

import request.VehicleRequest
import domain.Vehicle
import response.VehicleResponse

class VehicleMapper {
    /**
     * The response's isDefault flag is carried over, and toVehicleRequest below leaves it out of
     * the request.
     */
    fun toVehicle(vehicleResponse: VehicleResponse) = Vehicle(
            plate = vehicleResponse.plate,
            model = vehicleResponse.model,
            colour = vehicleResponse.colour,
            isDefault = vehicleResponse.isDefault
    )

    fun toVehicleRequest(vehicle: Vehicle) = VehicleRequest(
            plate = vehicle.plate,
            model = vehicle.model,
            colour = vehicle.colour
    )
}
