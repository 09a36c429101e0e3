/*
 * Holds the booking details screen's single required argument, a Booking, and rebuilds it from a
 * Bundle. fromBundle sets the bundle's class loader, checks that Booking is Parcelable or
 * Serializable, and then reads the value. It rejects a missing key or a null value with
 * IllegalArgumentException. Equality, hash and string form depend only on booking.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selnolin.parking.booking.model.Booking
import java.io.Serializable

class BookingDetailsFragmentArgs(
    val booking: Booking
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingDetailsFragmentArgs {
            // The class loader is set before reading so that parcelled Booking data can be rebuilt
            // with this app's classes.
            bundle.classLoader = BookingDetailsFragmentArgs::class.java.classLoader
            val __booking: Booking?
            if (bundle.containsKey("booking")) {
                // This tests the class, not the stored value. If Booking implemented neither
                // interface, every call with the key present would throw
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Booking::class.java) || Serializable::class.java.isAssignableFrom(
                        Booking::class.java
                    )
                ) {
                    __booking = bundle.get("booking") as Booking?
                } else {
                    throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__booking == null) {
                    // A key that is present but holds null ends up here, not in the missing-key
                    // branch below.
                    throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            }
            return BookingDetailsFragmentArgs(__booking)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || this::class != other::class) {
            return false
        }
        val otherArgs = other as BookingDetailsFragmentArgs

        if (booking != otherArgs.booking) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = booking.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookingDetailsFragmentArgs(booking=$booking)"
    }


}
