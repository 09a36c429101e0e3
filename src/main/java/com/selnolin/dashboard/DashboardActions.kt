/*
 * Builds the navigation directions the dashboard hands to the Navigation component. Each
 * destination that takes arguments has a private data class implementing NavDirections. The
 * ActionFactory companion is the only way to create one, and it returns an ActionOnlyNavDirections
 * for routes without arguments. Every read of arguments builds a fresh Bundle from the constructor
 * values, under keys that the receiving destinations must read by the same names. Because these
 * are data classes, two directions built from equal values compare equal.
 */
package com.selnolin.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.dalrator.flights.model.FlightUIModel
import com.selnolin.dorvomex.presentation.model.MapArg
import com.selnolin.parking.availability.model.ParkingAvailabilityParcel
import java.io.Serializable

class DashboardActions {
    /**
     * Every parameter has a default, so a call with no arguments yields a null flight, an empty
     * flightId and isFromDashboard false.
     */
    private data class ActionToFlightDetailsFragment(private val flight: FlightUIModel? = null,
                                private val flightId: String = "",
                                private val isFromDashboard: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.action_to_flight_details
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    // The check is made on the declared class, not the instance, so the same
                    // branch is taken on every call. Parcelable is tried first, so a type
                    // implementing both interfaces is stored as a Parcelable. If FlightUIModel
                    // implemented neither, no "flight" entry would be written and nothing would be
                    // thrown, unlike in ActionToMoreMenuFragment. The nullable cast lets a null
                    // flight be stored as a null value under the key.
                    Parcelable::class.java.isAssignableFrom(FlightUIModel::class.java) -> {
                        putParcelable("flight", flight as Parcelable?)
                    }
                    Serializable::class.java.isAssignableFrom(FlightUIModel::class.java) -> {
                        putSerializable("flight", flight as Serializable?)
                    }
                }

                // These two keys are written whatever happens to the flight entry above, so the
                // receiver always finds them.
                putString("flightId", flightId)
                putBoolean("isFromDashboard", isFromDashboard)
            }
    }

    private data class ActionToLogin(private val isBookingFlow: Boolean = false, private val isOverlay: Boolean = false)
        : NavDirections {
        override val actionId: Int = R.id.action_to_login
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isBookingFlow", isBookingFlow)
                putBoolean("isOverlay", isOverlay)
            }
    }

    /**
     * isOverlay defaults to true here, while ActionToLogin and ActionToParkingAvailability default
     * it to false.
     */
    private data class ActionToMapFragment(private val arg: MapArg? = null, private val isOverlay: Boolean = true) : NavDirections {
        override val actionId: Int = R.id.action_to_map
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(MapArg::class.java) -> {
                        putParcelable("arg", arg as Parcelable?)
                    }
                    Serializable::class.java.isAssignableFrom(MapArg::class.java) -> {
                        putSerializable("arg", arg as Serializable?)
                    }
                }

                putBoolean("isOverlay", isOverlay)
            }
    }

    /**
     * flight is non-null here, so the casts are non-nullable. When FlightUIModel implements
     * neither interface, the else branch throws UnsupportedOperationException each time arguments
     * is read, not when the object is built.
     */
    private data class ActionToMoreMenuFragment(private val flight: FlightUIModel) : NavDirections {
        override val actionId: Int = R.id.action_to_more_menu
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(FlightUIModel::class.java) -> {
                        putParcelable("flight", flight as Parcelable)
                    }
                    Serializable::class.java.isAssignableFrom(FlightUIModel::class.java) -> {
                        putSerializable("flight", flight as Serializable)
                    }
                    else -> throw UnsupportedOperationException(FlightUIModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    /**
     * Follows the same pattern as ActionToMapFragment, with the value stored under "parcel" and
     * isOverlay defaulting to false.
     */
    private data class ActionToParkingAvailability(private val parcel: ParkingAvailabilityParcel? = null,
                                      private val isOverlay: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.action_to_parking_availability
        override val arguments: Bundle
            get() = Bundle().apply {
                when {
                    Parcelable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java) -> {
                        putParcelable("parcel", parcel as Parcelable?)
                    }
                    Serializable::class.java.isAssignableFrom(ParkingAvailabilityParcel::class.java) -> {
                        putSerializable("parcel", parcel as Serializable?)
                    }
                }

                putBoolean("isOverlay", isOverlay)
            }
    }

    /**
     * Each factory method only forwards its parameters, and its defaults match the data class
     * defaults, so omitted arguments produce the same bundle values.
     */
    companion object ActionFactory {
        /**
         * Routes without arguments use ActionOnlyNavDirections, whose arguments bundle is empty.
         */
        fun toHomeAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_home)
        }

        fun toFlightDetails(flight: FlightUIModel? = null,
                            flightId: String = "",
                            isFromDashboard: Boolean = false): NavDirections {
            return ActionToFlightDetailsFragment(flight, flightId, isFromDashboard)
        }

        fun toBookingAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_booking)
        }

        fun toLogin(isBookingFlow: Boolean = false, isOverlay: Boolean = false): NavDirections {
            return ActionToLogin(isBookingFlow, isOverlay)
        }

        fun toSettingsAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_settings)
        }

        fun toMap(arg: MapArg? = null, isOverlay: Boolean = true): NavDirections {
            return ActionToMapFragment(arg, isOverlay)
        }

        fun toMoreMenu(flight: FlightUIModel): NavDirections {
            return ActionToMoreMenuFragment(flight)
        }

        fun toHelpAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_help)
        }

        fun toParkingAvailability(parcel: ParkingAvailabilityParcel? = null,
                                  isOverlay: Boolean = false): NavDirections {
            return ActionToParkingAvailability(parcel, isOverlay)
        }

        fun toFeedbackAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_feedback)
        }
    }
}
