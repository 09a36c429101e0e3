/*
 * Lets a list of extras categories travel in an Android Parcel. writeToParcel writes the list size
 * first and then each category as a Serializable. CREATOR reads that size back and deserializes
 * exactly that many entries in the same order, so both sides must keep this layout in step.
 */
package com.selnolin.parking.extra.model

import android.os.Parcel
import android.os.Parcelable
import com.selnolin.parking.booking.extra.model.ParkingExtrasCategory

data class ParkingExtrasParcel(val extras: List<ParkingExtrasCategory>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingExtrasParcel> =
            object : Parcelable.Creator<ParkingExtrasParcel> {
                override fun newArray(size: Int) = arrayOfNulls<ParkingExtrasParcel>(size)

                override fun createFromParcel(parcel: Parcel): ParkingExtrasParcel {
                    val count = parcel.readInt()
                    // The size read first presizes the list. The cast throws if an entry
                    // deserializes to some other type.
                    return ParkingExtrasParcel(ArrayList<ParkingExtrasCategory>(count).apply {
                        for (i in 0 until count) {
                            add(parcel.readSerializable() as ParkingExtrasCategory)
                        }
                    })
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(extras.size)
        extras.forEach(dest::writeSerializable)
    }
}
