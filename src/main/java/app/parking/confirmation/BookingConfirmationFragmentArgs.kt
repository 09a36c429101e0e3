/*
 * Reads the required, non-null booking argument out of a navigation Bundle and wraps it in a
 * NavArgs data class; fromBundle throws IllegalArgumentException when the key is missing or holds
 * null.
 */
package app.parking.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selnolin.parking.booking.model.Booking
import java.io.Serializable

data class BookingConfirmationFragmentArgs(
  val booking: Booking
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookingConfirmationFragmentArgs {
      // Set before any read so the bundle unparcels Booking with this class's loader.
      bundle.classLoader = BookingConfirmationFragmentArgs::class.java.classLoader
      val __booking : Booking?
      if (bundle.containsKey("booking")) {
        // A Booking that is neither Parcelable nor Serializable raises
        // UnsupportedOperationException before any cast is tried.
        if (Parcelable::class.java.isAssignableFrom(Booking::class.java) ||
            Serializable::class.java.isAssignableFrom(Booking::class.java)) {
          __booking = bundle.get("booking") as Booking?
        } else {
          throw UnsupportedOperationException(Booking::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null still fails, since the argument is non-null.
        if (__booking == null) {
          throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
      }
      return BookingConfirmationFragmentArgs(__booking)
    }
  }
}
