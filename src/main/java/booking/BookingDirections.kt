/*
 * Builds navigation directions from booking screens to parking availability, booking confirmation
 * and booking modification confirmation. Each factory method wraps its arguments in a private data
 * class whose arguments getter creates a fresh Bundle on every read. The getter picks
 * putParcelable or putSerializable by checking the argument's declared class at runtime. Because
 * that check depends only on the class, the same branch runs on every call.
 */
package booking

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import com.selnolin.parking.booking.model.Booking
import java.io.Serializable

class BookingDirections {
    companion object ActionFactory {

        fun actionToParkingAvailability(
            parcel: ParkingAvailabilityParcel? = null,
            isOverlay: Boolean = false
        ): NavDirections = ActionToParkingAvailability(parcel, isOverlay)

        fun actionToBookingConfirmation(booking: Booking): NavDirections =
            ActionToBookingConfirmation(booking)

        fun actionToBookingModificationConfirmation(bookingModification: ModificationConfirmationUIModel): NavDirections =
            ActionToBookingModificationConfirmation(bookingModification)
    }

    /**
     * The parcel may be null and is stored under the key parcel, with isOverlay always written
     * alongside it.
     */
    private data class ActionToParkingAvailability(
        val parcel: ParkingAvailabilityParcel? = null,
        val isOverlay: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_toParkingAvailability

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
                result.putParcelable("parcel", this.parcel)
            } else if (Serializable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
                result.putSerializable("parcel", this.parcel as Serializable?)
            }
            result.putBoolean("isOverlay", this.isOverlay)
            return result
        }
    }

    private data class ActionToBookingConfirmation(
        val booking: Booking
    ) : NavDirections {
        override val actionId: Int = R.id.action_toBookingConfirmation

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) {
                // The cast succeeds because this branch is only taken when Booking implements
                // Parcelable.
                result.putParcelable("booking", this.booking as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) {
                result.putSerializable("booking", this.booking as Serializable)
            } else {
                // The exception is thrown from the getter, so a booking type that is neither
                // Parcelable nor Serializable fails only when arguments is read, not when the
                // action is created.
                throw UnsupportedOperationException(Booking::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ActionToBookingModificationConfirmation(
        val bookingModification: ModificationConfirmationUIModel
    ) : NavDirections {
        override val actionId: Int = R.id.action_toBookingModificationConfirmation

        /**
         * Uses the same selection as for Booking, under the key bookingModification.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ModificationConfirmationUIModel::class.java)) {
                result.putParcelable("bookingModification", this.bookingModification as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ModificationConfirmationUIModel::class.java)) {
                result.putSerializable("bookingModification", this.bookingModification as Serializable)
            } else {
                throw UnsupportedOperationException(ModificationConfirmationUIModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
