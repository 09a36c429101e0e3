/*
 * Turns an AccountVehicle into a Vehicle and keeps its plate. With userVehicleCount 0, the name is
 * the prefix plus 1 and the vehicle is marked favorite. With 2, the name is the prefix plus 3 and
 * it is not favorite.
 */
package parking.payment

import com.selnolin.user.model.AccountVehicle
import vehicle.Vehicle

class VehicleItemMapper(
    private val textProvider: PaymentTextProvider
) {

    fun createVehicleItem(
        vehicle: AccountVehicle,
        userVehicleCount: Int
    ): Vehicle {
        return Vehicle(
            id = "",
            licensePlate = vehicle.licensePlate,
            name = "${textProvider.vehiclePrefix} ${userVehicleCount + 1}",
            isFavorite = userVehicleCount == 0
        )
    }
}
