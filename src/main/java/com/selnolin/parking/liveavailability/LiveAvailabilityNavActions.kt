/*
 * Builds the NavDirections for leaving the live-availability screen. Each public factory wraps its
 * arguments in a private data class. That class's actionId names a navigation action resource, and
 * its arguments getter packs the values into a Bundle under fixed string keys. Those keys must
 * match the argument names the destination reads, so renaming either side breaks the hand-off.
 */
package com.selnolin.parking.liveavailability

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import java.io.Serializable

class LiveAvailabilityNavActions {

    companion object {

        fun actionToLogin(
            isBookingFlow: Boolean,
            isOverlay: Boolean,
        ): NavDirections {
            // Named arguments keep the two Boolean flags from being swapped, since they share a
            // type and the factory and data class list them in different orders.
            return ActionToLogin(isOverlay = isOverlay, isBookingFlow = isBookingFlow)
        }

        private data class ActionToLogin(

            private val isBookingFlow: Boolean = false,
            private val isOverlay: Boolean = false,
        ) : NavDirections {
            override val actionId: Int
                get() = R.id.action_to_login

            override val arguments: Bundle
                get() {
                    // A new Bundle is built on every read of arguments, so no caller shares or
                    // mutates another's copy.
                    val result = Bundle()
                    result.putBoolean("isBookingFlow", this.isBookingFlow)
                    result.putBoolean("isOverlay", this.isOverlay)
                    return result
                }
        }

        fun actionToParkingAvailability(
            parcel: ParkingAvailabilityParcel? = null,
            isOverlay: Boolean = false,
        ): NavDirections {
            return ActionToParkingAvailability(parcel, isOverlay)
        }

        private data class ActionToParkingAvailability(
            private val parcel: ParkingAvailabilityParcel? = null,
            private val isOverlay: Boolean = false,
        ) : NavDirections {

            override val actionId: Int
                get() = R.id.action_to_parking_availability

            override val arguments: Bundle
                get() {
                    val result = Bundle()
                    // The check tests the class, not the value, so a null parcel is still written
                    // under "parcel" as a null entry. If the class were neither Parcelable nor
                    // Serializable, the key would be omitted entirely.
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
}
