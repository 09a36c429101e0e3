/*
 * Builds navigation directions for the payment and booking screens: callers pick a destination
 * through the factory functions and get back only NavDirections. Actions without arguments use
 * ActionOnlyNavDirections. The three actions with arguments are private data classes whose
 * arguments getter puts each value into a Bundle under a fixed key, choosing parcelable or
 * serializable storage by checking the argument's class at runtime. Because they are data classes,
 * two directions with equal arguments compare equal.
 */
package app.payment.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.dalrator.parking.booking.model.ModificationConfirmationUIModel
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import com.selnolin.parking.booking.model.Booking
import java.io.Serializable

class BookingNavActions {
    private data class ActionToBookingConfirmation(
        val booking: Booking
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_booking_confirmation
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments. If Booking implements neither
                // interface, the exception is thrown here, when navigation reads the arguments,
                // not when the action is created.
                return Bundle().also { bundle ->
                    if (Parcelable::class.java.isAssignableFrom(Booking::class.java)) bundle.putParcelable("booking", booking as Parcelable)
                    else if (Serializable::class.java.isAssignableFrom(Booking::class.java)) bundle.putSerializable("booking", booking as Serializable)
                    else throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    private data class ActionToBookingModificationConfirmation(
        val bookingModification: ModificationConfirmationUIModel
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_booking_modification_confirmation
        override val arguments: Bundle
            get() {
                return Bundle().also { bundle ->
                    if (Parcelable::class.java.isAssignableFrom(ModificationConfirmationUIModel::class.java)) bundle.putParcelable("bookingModification", bookingModification as Parcelable)
                    else if (Serializable::class.java.isAssignableFrom(ModificationConfirmationUIModel::class.java)) bundle.putSerializable("bookingModification", bookingModification as Serializable)
                    else throw UnsupportedOperationException(ModificationConfirmationUIModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    private data class ActionToParkingAvailability(
        val parcel: ParkingAvailabilityParcel? = null,
        val isOverlay: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_parkingAvailability
        override val arguments: Bundle
            get() {
                // The nullable casts let a null parcel be stored as a null value under the
                // "parcel" key instead of failing the cast.
                return Bundle().also { bundle ->
                    if (Parcelable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) bundle.putParcelable("parcel", parcel as Parcelable?)
                    else if (Serializable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) bundle.putSerializable("parcel", parcel as Serializable?)
                    // isOverlay is written whichever branch ran above, so the destination always
                    // receives it, with false as the default.
                    bundle.putBoolean("isOverlay", isOverlay)
                }
            }
    }

    /**
     * The argument-carrying classes are private, so these functions are the only way callers can
     * build them.
     */
    companion object ActionFactory {
        fun actionWithCards(): NavDirections = ActionOnlyNavDirections(R.id.action_with_cards)
        fun actionNoCards(): NavDirections = ActionOnlyNavDirections(R.id.action_no_cards)
        fun toBookingConfirmation(booking: Booking): NavDirections {
            return ActionToBookingConfirmation(booking)
        }
        fun toBookingModificationConfirmation(
            bookingModification: ModificationConfirmationUIModel
        ): NavDirections {
            return ActionToBookingModificationConfirmation(bookingModification)
        }
        fun toParkingAvailability(
            parcel: ParkingAvailabilityParcel? = null,
            isOverlay: Boolean = false
        ): NavDirections {
            return ActionToParkingAvailability(parcel, isOverlay)
        }
    }
}
