/*
 * Holds the single required navigation argument of the parking extras screen and rebuilds it from
 * a Bundle.
 */
package app.parking.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selnolin.parking.extra.model.ParkingExtrasParcel
import java.io.Serializable

data class ParkingExtrasFragmentArgs(
        val extrasParcel: ParkingExtrasParcel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkingExtrasFragmentArgs {
            // Set before reading so the Bundle can resolve the ParkingExtrasParcel class when it
            // unparcels the value.
            bundle.classLoader = ParkingExtrasFragmentArgs::class.java.classLoader
            val __extrasParcel: ParkingExtrasParcel?
            if (bundle.containsKey("extrasParcel")) {
                // Checks run in order: key present, type storable as Parcelable or Serializable,
                // value non-null. A missing key or null value throws IllegalArgumentException, and
                // an unsupported type throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ParkingExtrasParcel::class.java) || Serializable::class.java.isAssignableFrom(ParkingExtrasParcel::class.java)) {
                    __extrasParcel = bundle.get("extrasParcel") as ParkingExtrasParcel?
                    if (__extrasParcel == null) {
                        throw IllegalArgumentException("Argument \"extrasParcel\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ParkingExtrasParcel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"extrasParcel\" is missing and does not have an android:defaultValue")
            }
            return ParkingExtrasFragmentArgs(__extrasParcel)
        }
    }
}
