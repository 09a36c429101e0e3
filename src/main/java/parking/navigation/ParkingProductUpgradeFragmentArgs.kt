/*
 * Reads the required upgrade parcel out of a navigation Bundle into a typed argument holder.
 * fromBundle returns a holder only when the parcel is present and non-null. It throws instead when
 * the key is missing, the value is null, or the parcel type is neither Parcelable nor
 * Serializable.
 */
package parking.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selnolin.parking.upgrade.model.ParkingProductUpgradeParcel
import java.io.Serializable

data class ParkingProductUpgradeFragmentArgs(
  val upgradeParcel: ParkingProductUpgradeParcel
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ParkingProductUpgradeFragmentArgs {
      // The class loader is set before get, so the Bundle can rebuild the parcel's class when it
      // is unparcelled.
      bundle.setClassLoader(ParkingProductUpgradeFragmentArgs::class.java.getClassLoader())
      val __upgradeParcel : ParkingProductUpgradeParcel?
      if (bundle.containsKey("upgradeParcel")) {
        if (Parcelable::class.java.isAssignableFrom(ParkingProductUpgradeParcel::class.java) ||
            Serializable::class.java.isAssignableFrom(ParkingProductUpgradeParcel::class.java)) {
          __upgradeParcel =
              bundle.get("upgradeParcel") as ParkingProductUpgradeParcel?
        } else {
          throw UnsupportedOperationException(ParkingProductUpgradeParcel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key.
        if (__upgradeParcel == null) {
          throw IllegalArgumentException("Argument \"upgradeParcel\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"upgradeParcel\" is missing and does not have an android:defaultValue")
      }
      return ParkingProductUpgradeFragmentArgs(__upgradeParcel)
    }
  }
}
