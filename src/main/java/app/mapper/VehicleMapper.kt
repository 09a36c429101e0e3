package app.mapper

import com.selnolin.dalrator.account.vehicle.model.VehicleUIModel
import vehicle.Vehicle

/**
 * Argument order must match VehicleUIModel's constructor: id, name, licence plate, then whether
 * it is the default.
 */
class VehicleMapper {
    fun toUiModel(vehicle: Vehicle): VehicleUIModel {
        return VehicleUIModel(
            vehicle.id,
            vehicle.name,
            vehicle.licensePlate,
            vehicle.isFavorite
        )
    }
}
