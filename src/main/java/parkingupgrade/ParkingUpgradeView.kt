/*
 * Display calls for the upgrade screen: the selection, a loading state turned on and off, and an
 * error.
 */
package parkingupgrade

import com.selnolin.dalrator.parking.upgrade.model.SelectedParkingUpgradeUIModel

interface ParkingUpgradeView {
    /**
     * Null when no upgrade is selected.
     */
    fun showSelectedUpgrade(upgrade: SelectedParkingUpgradeUIModel?)

    fun showLoading()

    fun hideLoading()

    fun showError()
}
