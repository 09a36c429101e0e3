/*
 * Turns a picked date into navigation to the search screen, passing it as whole epoch seconds.
 */
package com.selnolin.flights.list

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.selnolin.R
import java.time.ZonedDateTime
import app.picker.DateSelectionListener

class DatePickerNavigator(private val fragment: Fragment): DateSelectionListener {
    /**
     * Looked up on each access, so it follows the fragment's current navigation host.
     */
    private val navController: NavController
        get() = fragment.findNavController()

    override fun onDateSelected(date: ZonedDateTime) {
        navController.navigate(FlightListDirections.actionToSearch(date.toEpochSecond()))
    }

}
