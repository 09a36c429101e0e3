/*
 * Holds the dashboard's navigation arguments and rebuilds them from a Bundle, using the
 * constructor defaults for any key that is absent.
 */
package com.selnolin.dashboard

import android.os.Bundle
import androidx.navigation.NavArgs

data class DashboardFragmentArgs(
    val fromFlightDetails: Boolean = false,
    val sharedFlightId: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardFragmentArgs {
            // Sets the Bundle's class loader to this class's loader before any values are read
            // from it.
            bundle.setClassLoader(DashboardFragmentArgs::class.java.classLoader)
            val __fromFlightDetails : Boolean
            // Absent keys fall back to false and null, the same values as the constructor
            // defaults.
            if (bundle.containsKey("fromFlightDetails")) {
                __fromFlightDetails = bundle.getBoolean("fromFlightDetails")
            } else {
                __fromFlightDetails = false
            }
            val __sharedFlightId : String?
            if (bundle.containsKey("sharedFlightId")) {
                __sharedFlightId = bundle.getString("sharedFlightId")
            } else {
                __sharedFlightId = null
            }
            return DashboardFragmentArgs(__fromFlightDetails, __sharedFlightId)
        }
    }
}
