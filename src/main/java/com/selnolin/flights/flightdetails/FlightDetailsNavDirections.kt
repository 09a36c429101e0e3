/*
 * Builds NavDirections for the actions leaving flight details. Home, flights and support carry no
 * arguments, while login, map and parking availability pack their parameters into a Bundle under
 * fixed keys. Each of those three factories returns a data class whose actionId names the
 * navigation action and whose arguments getter creates a new Bundle on every access. Among the
 * factory defaults, the map action's isOverlay is true and the parking action's is false.
 */
package com.selnolin.flights.flightdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.dorvomex.presentation.model.MapArg
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import java.io.Serializable

internal class FlightDetailsNavDirections {
  public companion object {
    public fun actionToHome(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_home)

    public fun actionToFlights(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_flights)

    public fun actionToSupport(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_support)

    /**
     * Both flags are required here, even though ActionToLogin itself defaults them to false.
     */
    public fun actionToLogin(isBookingFlow: Boolean, isOverlay: Boolean): NavDirections =
        ActionToLogin(isBookingFlow, isOverlay)

    public fun actionToMapFragment(arg: MapArg? = null, isOverlay: Boolean = true): NavDirections =
        ActionToMapFragment(arg, isOverlay)

    public fun actionToParkingAvailability(parcel: ParkingAvailabilityParcel? = null,
        isOverlay: Boolean = false): NavDirections = ActionToParkingAvailability(parcel, isOverlay)
  }

  private data class ActionToLogin(
    public val isBookingFlow: Boolean = false,
    public val isOverlay: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_login

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isBookingFlow", this.isBookingFlow)
        result.putBoolean("isOverlay", this.isOverlay)
        return result
      }
  }

  private data class ActionToMapFragment(
    public val arg: MapArg? = null,
    public val isOverlay: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_mapFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // MapArg is stored as a Parcelable when it implements that interface, otherwise as
        // Serializable. If it is neither, the arg key is left out and only isOverlay is written. A
        // null arg is stored as a null value under the key.
        if (Parcelable::class.java.isAssignableFrom(MapArg::class.java)) {
          result.putParcelable("arg", this.arg as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MapArg::class.java)) {
          result.putSerializable("arg", this.arg as Serializable?)
        }
        result.putBoolean("isOverlay", this.isOverlay)
        return result
      }
  }

  private data class ActionToParkingAvailability(
    public val parcel: ParkingAvailabilityParcel? = null,
    public val isOverlay: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_parking_availability

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The parking parcel goes through the same type check and is written under the parcel key.
        if (Parcelable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
          result.putParcelable("parcel", this.parcel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java)) {
          result.putSerializable("parcel", this.parcel as Serializable?)
        }
        result.putBoolean("isOverlay", this.isOverlay)
        return result
      }
  }
}
