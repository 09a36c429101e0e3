/*
 * Screen events for the upgrade step: lifecycle, selecting or clearing one upgrade, continuing and
 * closing.
 */
package parkingupgrade

import com.selnolin.dalrator.parking.upgrade.model.SelectedParkingUpgradeUIModel

interface ParkingUpgradePresenter {
    fun onStart()

    fun onDestroy()

    fun onUpgradeSelected(upgrade: SelectedParkingUpgradeUIModel)

    fun onUpgradeDeselected()

    fun onContinueClicked()

    fun onClose()
}
