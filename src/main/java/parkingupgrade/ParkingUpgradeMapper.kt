/*
 * Delegates to ParkingProductMapper, so an upgrade's UI model matches the product list's mapping
 * exactly.
 */
package parkingupgrade

import com.selnolin.dalrator.parking.upgrade.model.SelectedParkingUpgradeUIModel
import com.selnolin.parking.booking.upgrade.model.SelectedParkingUpgrade
import mapping.ParkingProductMapper

class ParkingUpgradeMapper(private val productMapper: ParkingProductMapper) {

    fun map(selected: SelectedParkingUpgrade): SelectedParkingUpgradeUIModel = productMapper.toUIModel(selected)
}
