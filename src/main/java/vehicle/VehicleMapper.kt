package vehicle

import app.vehicle.VehicleResponse
import vehicle.request.VehicleRequest

class VehicleMapper {
    /**
     * The response's favorite flag is carried over both ways; the id travels in the request's
     * path, not in its body.
     */
    fun toVehicle(vehicleResponse: VehicleResponse) = Vehicle(
            id = vehicleResponse.vehicleId,
            name = vehicleResponse.description,
            licensePlate = vehicleResponse.licencePlate,
            isFavorite = vehicleResponse.favorite
    )

    fun toVehicleRequest(vehicle: Vehicle) = VehicleRequest(
            description = vehicle.name,
            licencePlate = vehicle.licensePlate,
            favorite = vehicle.isFavorite
    )
}
