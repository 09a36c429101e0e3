/*
 * Add and remove taps each carry the upgrade concerned, while the next tap's upgrade is nullable,
 * so confirming can be reported with no upgrade chosen.
 */
package app.parking.tracking

import com.selnolin.dalrator.parking.upgrade.model.SelectedParkingUpgradeUIModel

/** The upgrade step's analytics: the screen, its back and close, adding, removing and confirming an upgrade. */
interface ParkingUpgradeTracker {
    fun trackScreenView()
    fun trackScreenBack()
    fun trackAddTap(upgrade: SelectedParkingUpgradeUIModel)
    fun trackRemoveTap(upgrade: SelectedParkingUpgradeUIModel)
    fun trackNextTap(selectedUpgrade: SelectedParkingUpgradeUIModel?)
}
