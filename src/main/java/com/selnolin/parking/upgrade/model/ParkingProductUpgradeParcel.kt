/*
 * Packs a list of selected parking upgrades into a Parcel and rebuilds it later: writeToParcel
 * stores the item count and then each item as a Serializable, and CREATOR reads them back in that
 * same order.
 */
package com.selnolin.parking.upgrade.model

import android.os.Parcel
import android.os.Parcelable
import com.selnolin.dalrator.parking.upgrade.model.SelectedParkingUpgradeUIModel

data class ParkingProductUpgradeParcel(
    val upgrades: List<SelectedParkingUpgradeUIModel>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(upgrades.size)
        upgrades.forEach { dest.writeSerializable(it) }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParkingProductUpgradeParcel> = object : Parcelable.Creator<ParkingProductUpgradeParcel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ParkingProductUpgradeParcel {
                // Reads the count first and then exactly that many Serializable entries, so a
                // count of 0 gives an empty list.
                val upgrades = MutableList(parcel.readInt()) { parcel.readSerializable() }
                return ParkingProductUpgradeParcel(upgrades as List<SelectedParkingUpgradeUIModel>)
            }

            override fun newArray(size: Int): Array<ParkingProductUpgradeParcel?> = arrayOfNulls(size)
        }
    }
}
