/*
 * Carries a message's id, type, body and string data map between Android components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them.
 */
package com.jalsanix.dap.fcm.ui.model

import android.os.Parcel
import android.os.Parcelable

class FcmMessage(val id: String, val type: String?, val body: String?, val data: HashMap<String, String>) : Parcelable {

    /**
     * The id is read with !!, so a parcel whose first string is null throws here.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as HashMap<String, String>)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(body)
        parcel.writeSerializable(data)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FcmMessage> {
        override fun createFromParcel(parcel: Parcel) = FcmMessage(parcel)

        override fun newArray(size: Int): Array<FcmMessage?> = arrayOfNulls(size)
    }
}
