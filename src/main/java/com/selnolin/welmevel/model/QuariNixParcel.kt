package com.selnolin.welmevel.model

import android.os.Parcel
import android.os.Parcelable
import com.jalsanix.utility.bouncer.scenario.feature.QuariNix

/**
 * Parcelable wrapper for a [QuariNix].
 * A CLTFeature is not Parcelable, so it is written to the [Parcel] with writeSerializable.
 */
data class QuariNixParcel(
    val version: String,
    val feature: CLTFeature
) : Parcelable {

    /**
     * The version is kept in its string form, and toQuariNix passes that string back.
     */
    constructor(quariNix: QuariNix<CLTFeature>) : this(
        quariNix.version.toString(),
        quariNix.feature
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match createFromParcel: the version string first, then the
        // serialized feature.
        dest.writeString(version)
        dest.writeSerializable(feature)
    }

    fun toQuariNix() = QuariNix(version, feature)

    companion object {
        // Android finds CREATOR by reflection, hence the @JvmField and the unused suppression.
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<QuariNixParcel> = QuariNixParcelCreator()
    }

    class QuariNixParcelCreator : Parcelable.Creator<QuariNixParcel> {
        override fun createFromParcel(parcel: Parcel) = QuariNixParcel(
            parcel.readString()!!,
            parcel.readSerializable() as CLTFeature
        )

        override fun newArray(size: Int): Array<QuariNixParcel?> =
            arrayOfNulls(size)
    }
}
