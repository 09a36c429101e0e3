/*
 * Carries an optional original booking, entry and exit times and promo code through an Android
 * Parcel. writeToParcel stores each field as a Serializable, and the nested creator reads them
 * back by position into a new instance, so the two methods must keep the same field order.
 */
package com.selnolin.parking.availability.model

import android.os.Parcel
import android.os.Parcelable
import com.selnolin.parking.booking.model.Booking
import com.selnolin.user.model.LoyaltyPromoCode
import java.time.ZonedDateTime

data class ParkingAvailabilityParcel(
    val originalBooking: Booking? = null,
    val entryDateTime: ZonedDateTime? = null,
    val exitDateTime: ZonedDateTime? = null,
    val promoCode: LoyaltyPromoCode? = null
) : Parcelable {

    /**
     * This order is the parcel layout; createFromParcel reads by position, so swapping two lines
     * would put values into the wrong properties or fail the casts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(originalBooking)
        dest.writeSerializable(entryDateTime)
        dest.writeSerializable(exitDateTime)
        dest.writeSerializable(promoCode)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkingAvailabilityParcel> = ParkingAvailabilityParcelCreator()
    }

    class ParkingAvailabilityParcelCreator : Parcelable.Creator<ParkingAvailabilityParcel> {
        override fun createFromParcel(parcel: Parcel): ParkingAvailabilityParcel {
            // Each cast allows null, so a field written as null comes back as null; a value of
            // another type throws ClassCastException.
            return ParkingAvailabilityParcel(
                parcel.readSerializable() as Booking?,
                parcel.readSerializable() as ZonedDateTime?,
                parcel.readSerializable() as ZonedDateTime?,
                parcel.readSerializable() as LoyaltyPromoCode?
            )
        }

        override fun newArray(size: Int): Array<ParkingAvailabilityParcel?> {
            return arrayOfNulls(size)
        }
    }
}
