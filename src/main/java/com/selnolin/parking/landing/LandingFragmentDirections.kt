/*
 * Defines the navigation actions out of the landing screen, each pairing a resource action id with
 * an argument Bundle. Destinations that take no arguments use ActionOnlyNavDirections. The rest
 * are private data classes that build a fresh Bundle each time arguments is read. Callers reach
 * them only through the companion factory functions. The Bundle keys are string literals that must
 * match the argument names the destinations read.
 */
package com.selnolin.parking.landing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import com.selnolin.parking.booking.model.Booking
import java.io.Serializable

/**
 * The private constructor prevents instances, so only the companion factories are used.
 */
class LandingFragmentDirections private constructor() {
    /**
     * Being a data class gives equality by the booking, so two actions for equal bookings compare
     * equal.
     */
    private data class ActionToBookingDetails(val booking: Booking) : NavDirections {
        override val actionId: Int = R.id.to_booking_details

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The interface check runs on the Booking class at run time each time arguments is
                // read. If Booking implements neither Parcelable nor Serializable, reading
                // arguments throws instead of creating the action.
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putParcelable("booking", this.booking as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                    result.putSerializable("booking", this.booking as Serializable)
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    private data class ActionToGenericContentFragment(val pageId: String = "") : NavDirections {
        override val actionId: Int = R.id.to_generic_content

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("pageId", this.pageId)
                return result
            }
    }

    /**
     * Both flags are always written, so the destination gets explicit false values when the
     * defaults are used.
     */
    private data class ActionToLogin(val isBookingFlow: Boolean = false, val isOverlay: Boolean =
            false) : NavDirections {
        override val actionId: Int = R.id.to_login

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isBookingFlow", this.isBookingFlow)
                result.putBoolean("isOverlay", this.isOverlay)
                return result
            }
    }

    private data class ActionToParkingAvailability(val parcel: ParkingAvailabilityParcel? = null,
            val isOverlay: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.to_parking_availability

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Unlike the booking action, a class matching neither interface does not throw;
                // the "parcel" entry is simply left out while isOverlay is still written. A null
                // parcel passes the nullable cast, so toParkingAvailability(isOverlay = true)
                // yields "parcel" = null and "isOverlay" = true.
                if (Parcelable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
                    result.putParcelable("parcel", this.parcel as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
                    result.putSerializable("parcel", this.parcel as Serializable?)
                }
                result.putBoolean("isOverlay", this.isOverlay)
                return result
            }
    }

    companion object {
        fun toBookingDetails(booking: Booking): NavDirections = ActionToBookingDetails(booking)

        fun toHelp(): NavDirections = ActionOnlyNavDirections(R.id.to_help)

        fun toGenericContent(pageId: String): NavDirections =
                ActionToGenericContentFragment(pageId)

        fun toTicketList(): NavDirections = ActionOnlyNavDirections(R.id.to_ticket_list)

        /**
         * Both flags default to false, so toLogin() yields a Bundle with isBookingFlow false and
         * isOverlay false.
         */
        fun toLogin(isBookingFlow: Boolean = false, isOverlay: Boolean = false): NavDirections =
                ActionToLogin(isBookingFlow, isOverlay)

        fun toContactSupport(): NavDirections = ActionOnlyNavDirections(R.id.to_contact_support)

        fun toParkingAvailability(parcel: ParkingAvailabilityParcel? = null, isOverlay: Boolean =
                false): NavDirections = ActionToParkingAvailability(parcel, isOverlay)

        fun toParkingOverview(): NavDirections = ActionOnlyNavDirections(R.id.to_parking_overview)
    }
}
