/*
 * Rebuilds the date picker's single required argument, the current day as a Long, from the Bundle
 * that ActionToThreeDayDatePickerFragment writes.
 */
package com.selnolin.flights.list

import android.os.Bundle
import androidx.navigation.NavArgs

data class ThreeDayDatePickerFragmentArgs(
    val currentDay: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ThreeDayDatePickerFragmentArgs {
            bundle.classLoader = ThreeDayDatePickerFragmentArgs::class.java.classLoader
            val __currentDay : Long
            // A missing key throws instead of falling back, since the argument has no default.
            if (bundle.containsKey("currentDay")) {
                __currentDay = bundle.getLong("currentDay")
            } else {
                throw IllegalArgumentException("Required argument \"currentDay\" is missing and does not have an android:defaultValue")
            }
            return ThreeDayDatePickerFragmentArgs(__currentDay)
        }
    }
}
