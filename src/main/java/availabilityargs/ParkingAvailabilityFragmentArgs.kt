/*
 * toBundle and fromBundle carry the two arguments across navigation under the keys "parcel" and
 * "isOverlay", and both sides must use the same keys. Missing keys fall back to the constructor
 * defaults.
 */
package availabilityargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import java.io.Serializable

/**
 * The arguments of the parking search screen, as the parking graph's actions to it put them: an
 * optional parcel with the booking being changed, preset stay or promo code, and whether the
 * screen opens as an overlay.
 */
data class ParkingAvailabilityFragmentArgs(
    val parcel: ParkingAvailabilityParcel? = null,
    val isOverlay: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // A null parcel is still put under its key, so fromBundle finds the key and reads null
        // back.
        result.putParcelable("parcel", parcel)
        result.putBoolean("isOverlay", isOverlay)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParkingAvailabilityFragmentArgs {
            // Setting the class loader lets the Bundle find the parcel's class when it unparcels
            // it.
            bundle.classLoader = ParkingAvailabilityFragmentArgs::class.java.classLoader
            val parcel: ParkingAvailabilityParcel? = if (bundle.containsKey("parcel")) {
                if (Parcelable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java) ||
                    Serializable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)
                ) {
                    @Suppress("DEPRECATION")
                    bundle.get("parcel") as ParkingAvailabilityParcel?
                } else {
                    throw UnsupportedOperationException(ParkingAvailabilityParcel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            // A bundle without the key, such as one built by hand, gives false, as the default
            // does.
            val isOverlay = if (bundle.containsKey("isOverlay")) bundle.getBoolean("isOverlay") else false
            return ParkingAvailabilityFragmentArgs(parcel, isOverlay)
        }
    }
}
