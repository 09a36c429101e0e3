package parking.payment

import com.selnolin.user.model.AccountVehicle
import vehicles.VehicleItem

internal class VehicleItemMapper(
    private val textProvider: PaymentTextProvider
) {

    /**
     * userVehicleCount is the number of vehicles already held; e.g. 0 gives position "prefix 1"
     * and preselection.
     */
    fun createVehicleItem(
        vehicle: AccountVehicle,
        userVehicleCount: Int
    ): VehicleItem {
        // The id is always an empty string here.
        return VehicleItem(
            id = "",
            plate = vehicle.plate,
            posicion = "${textProvider.getVehiclePrefix()} ${userVehicleCount + 1}",
            selected = userVehicleCount == 0
        )
    }
}
