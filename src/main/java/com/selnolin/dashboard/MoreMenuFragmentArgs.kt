/*
 * Reads the required flight argument for the more menu from a navigation Bundle.
 */
package com.selnolin.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selnolin.dalrator.flights.model.FlightUIModel
import java.io.Serializable

data class MoreMenuFragmentArgs(
    val flight: FlightUIModel
) : NavArgs {
	companion object {
    @JvmStatic
		fun fromBundle(bundle: Bundle): MoreMenuFragmentArgs {
			// The class loader is set so the Bundle can unmarshal the flight object.
			bundle.classLoader = MoreMenuFragmentArgs::class.java.classLoader
			val __flight : FlightUIModel?
			if (bundle.containsKey("flight")) {
				if (Parcelable::class.java.isAssignableFrom(FlightUIModel::class.java) ||
						Serializable::class.java.isAssignableFrom(FlightUIModel::class.java)) {
					// A present key with a null value is still rejected below, so the result
					// always holds a flight.
					__flight = bundle.get("flight") as FlightUIModel?
				} else {
					throw UnsupportedOperationException(FlightUIModel::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__flight == null) {
					throw IllegalArgumentException("Argument \"flight\" is marked as non-null but was passed a null value.")
				}
			} else {
				// For example, a Bundle without a "flight" key fails here with
				// IllegalArgumentException rather than producing empty args.
				throw IllegalArgumentException("Required argument \"flight\" is missing and does not have an android:defaultValue")
			}
    __flight.let {
				return MoreMenuFragmentArgs(it)
			}
    }
  }
}
