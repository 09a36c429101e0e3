package app.mapper

import com.selnolin.dalrator.account.vehicle.model.VehicleUIModel
import vehicles.BookingOverviewActions

/**
 * Argument order must match VehicleUIModel's constructor: id, licence plate, name, then brand.
 */
class VehicleMapper {
    fun toUiModel(vehicle: BookingOverviewActions): VehicleUIModel {
        return VehicleUIModel(
            vehicle.id(),
            vehicle.licensePlate(),
            vehicle.name(),
            vehicle.brand()
        )
    }
}
