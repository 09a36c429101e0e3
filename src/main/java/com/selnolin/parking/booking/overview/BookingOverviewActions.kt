/*
 * Builds the navigation directions out of the booking overview screen: one that carries a Booking
 * to the details destination, and one that opens the parking booking destination with no
 * arguments. The details direction packs its booking into a Bundle only when its arguments are
 * read. It compares and hashes by that booking alone, so two directions for equal bookings count
 * as the same.
 */
package com.selnolin.parking.booking.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.parking.booking.model.Booking
import java.io.Serializable

class BookingOverviewActions {

    companion object {
        fun toBookingDetails(booking: Booking): NavDirections =
                ActionToBookingDetails(booking)

        fun actionOnly(): NavDirections =
                ActionOnlyNavDirections(R.id.action_bookingOverviewFragment_to_parkingBookingFragment)

    }

    private class ActionToBookingDetails(private val booking: Booking) : NavDirections {
        override val actionId: Int = R.id.action_bookingOverviewFragment_to_bookingDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable, so a Booking that implements both goes
                // into the Bundle as a Parcelable under the key "booking".
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putParcelable("booking", this.booking as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putSerializable("booking", this.booking as Serializable)
                } else {
                    // If Booking implements neither, the failure comes each time the arguments are
                    // read, not when the direction is built.
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToBookingDetails) return false

            if (booking != other.booking) return false

            return true
        }

        override fun hashCode(): Int {
            return booking.hashCode()
        }
        
        override fun toString(): String {
            return "ActionToBookingDetails(booking=$booking)"
        }
    }

}
