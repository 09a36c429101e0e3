/*
 * Navigation arguments for the flight details screen, read back from a Bundle by fromBundle. Each
 * missing key falls back to its default: no flight, an empty flightId and isFromDashboard false.
 */
package com.selnolin.flights.flightdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.selnolin.dalrator.flights.model.FlightUIModel
import java.io.Serializable

data class FlightDetailsFragmentArgs(
  val flight: FlightUIModel? = null,
  val flightId: String = "",
  val isFromDashboard: Boolean = false
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): FlightDetailsFragmentArgs {
      // Sets the class loader so the flight model can be unmarshalled from the bundle.
      bundle.setClassLoader(FlightDetailsFragmentArgs::class.java.classLoader)
      val __flight : FlightUIModel?
      if (bundle.containsKey("flight")) {
        // Throws if FlightUIModel is neither Parcelable nor Serializable, even when the stored
        // value is null.
        if (Parcelable::class.java.isAssignableFrom(FlightUIModel::class.java) ||
            Serializable::class.java.isAssignableFrom(FlightUIModel::class.java)) {
          __flight = bundle.get("flight") as FlightUIModel?
        } else {
          throw UnsupportedOperationException(FlightUIModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __flight = null
      }
      val __flightId : String?
      if (bundle.containsKey("flightId")) {
        __flightId = bundle.getString("flightId")
        // A key that is present with a null string value is rejected rather than falling back to
        // the empty default.
        if (__flightId == null) {
          throw IllegalArgumentException("Argument \"flightId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __flightId = ""
      }
      val __isFromDashboard : Boolean
      if (bundle.containsKey("isFromDashboard")) {
        __isFromDashboard = bundle.getBoolean("isFromDashboard")
      } else {
        __isFromDashboard = false
      }
      return FlightDetailsFragmentArgs(__flight, __flightId, __isFromDashboard)
    }
  }
}
