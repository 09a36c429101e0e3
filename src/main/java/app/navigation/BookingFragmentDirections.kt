/*
 * Builds the navigation actions that leave the booking screen: one to a modification confirmation
 * and one to parking availability. The companion factories return private NavDirections classes.
 * In each, actionId names the destination, and arguments builds a fresh Bundle every time it is
 * read. Each action compares, hashes and prints by its argument values, so two instances with
 * equal arguments are equal.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import java.io.Serializable

/**
 * The private constructor means it is never instantiated; callers use only the companion
 * factories.
 */
class BookingFragmentDirections private constructor() {

    private class ActionToBookingModificationConfirmation(val bookingModification: ModificationConfirmationUIModel) : NavDirections {

        override val actionId: Int get() = R.id.action_to_booking_modification_confirmation

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ModificationConfirmationUIModel::class.java)) {
                result.putParcelable("bookingModification", this.bookingModification as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ModificationConfirmationUIModel::class.java)) {
                result.putSerializable("bookingModification", this.bookingModification as Serializable)
            } else {
                throw UnsupportedOperationException(ModificationConfirmationUIModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToBookingModificationConfirmation) return false

            other as ActionToBookingModificationConfirmation

            if (bookingModification != other.bookingModification) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bookingModification.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionToBookingModificationConfirmation(bookingModification=$bookingModification)"
        }
    }

    /**
     * Both arguments are optional. A null parcel is still written under its key, and isOverlay
     * defaults to false.
     */
    private class ActionToParkingAvailability(val parcel: ParkingAvailabilityParcel? = null, val isOverlay: Boolean = false) : NavDirections {

        override val actionId: Int get() = R.id.action_to_parking_availability

        override val arguments: Bundle get() {
            val result = Bundle()
            // If the parcel type were neither Parcelable nor Serializable, no exception is raised
            // here; the "parcel" key would be left out and only isOverlay written.
            if (Parcelable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
                result.putParcelable("parcel", this.parcel as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
                result.putSerializable("parcel", this.parcel as Serializable?)
            }
            result.putBoolean("isOverlay", this.isOverlay)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToParkingAvailability) return false

            other as ActionToParkingAvailability

            if (parcel != other.parcel) return false
            if (isOverlay != other.isOverlay) return false

            return true
        }

        override fun hashCode(): Int {
            // A null parcel hashes as 0, which is then combined with isOverlay using the
            // multiplier 31. For example, a null parcel with isOverlay true gives 31 * 0 + 1231 =
            // 1231.
            var result = parcel?.hashCode() ?: 0
            result = 31 * result + isOverlay.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionToParkingAvailability(parcel=$parcel, isOverlay=$isOverlay)"
        }
    }

    companion object {

        /**
         * Returns the NavDirections interface, so callers never see the private action class.
         */
        fun actionToBookingModificationConfirmation(bookingModification: ModificationConfirmationUIModel): NavDirections = ActionToBookingModificationConfirmation(bookingModification)

        /**
         * @param isOverlay Argument with default value false.
         */
        fun actionToParkingAvailability(parcel: ParkingAvailabilityParcel? = null, isOverlay: Boolean = false): NavDirections = ActionToParkingAvailability(parcel, isOverlay)
    }
}
