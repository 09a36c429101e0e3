/*
 * Builds the navigation actions that leave the flight list. Each factory wraps its arguments in a
 * private data class; that class's action id names the destination, and its arguments property
 * packs the values into a Bundle under fixed keys. Destinations read those keys back, as
 * ThreeDayDatePickerFragmentArgs does for "currentDay", so the key names must match on both sides.
 */
package com.selnolin.flights.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.selnolin.R
import com.selnolin.dalrator.flights.model.FlightUIModel
import java.io.Serializable

class FlightListDirections {

    companion object {
        fun actionToFlightDetails(
            flight: FlightUIModel? = null,
            flightId: String = "",
            isFromDashboard: Boolean = false
        ): NavDirections =
            ActionToFlightDetailsFragment(
                flight, flightId,
                isFromDashboard
            )

        fun actionToThreeDayDatePicker(
            currentDay: Long
        ): NavDirections =
            ActionToThreeDayDatePickerFragment(
                currentDay
            )

        /**
         * Callers that omit the date send -1L; DatePickerNavigator always passes the picked date's
         * epoch seconds.
         */
        fun actionToSearch(
            date: Long = -1L
        ): NavDirections =
            ActionToSearchFragment(
                date
            )
    }

    /**
     * Being data classes, two actions with equal arguments compare equal.
     */
    private data class ActionToFlightDetailsFragment(
        val flight: FlightUIModel? = null,
        val flightId: String = "",
        val isFromDashboard: Boolean = false
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.actionToFlightDetailsFragment

        override val arguments: Bundle
            /**
             * A fresh Bundle is built on every read, so changing a returned Bundle does not change
             * the action.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The Bundle type for "flight" is chosen by checking FlightUIModel's class at run
                // time, Parcelable first and then Serializable. If it is neither, no "flight"
                // entry is written; a null flight is still stored under whichever branch applies.
                if (Parcelable::class.java.isAssignableFrom(FlightUIModel::class.java)) {
                    result.putParcelable("flight", this.flight as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(FlightUIModel::class.java)) {
                    result.putSerializable("flight", this.flight as Serializable?)
                }
                result.putString("flightId", this.flightId)
                result.putBoolean("isFromDashboard", this.isFromDashboard)
                return result
            }
    }

    private data class ActionToThreeDayDatePickerFragment(
        val currentDay: Long
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.actionToThreeDayDatePickerFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putLong("currentDay", this.currentDay)
                return result
            }
    }

    private data class ActionToSearchFragment(
        val date: Long = -1L
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.actionToSearchFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putLong("date", this.date)
                return result
            }
    }
}
