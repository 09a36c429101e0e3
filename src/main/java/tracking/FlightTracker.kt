/*
 * The contract the flight list calls on screen and filter events. Implementations decide what is
 * sent.
 */
package tracking

import com.jalsanix.presentation.flight.flights.model.FlightListViewModel.Focus
import java.time.ZonedDateTime

/**
 * Analytics of the flight list.
 */
interface FlightTracker {
    /**
     * Receives the chosen day as a zoned date-time, not as a bare date.
     */
    fun onDaySelected(date: ZonedDateTime)

    fun onListScreenShown()

    /** The list switched to all flights (null), departures or arrivals. */
    fun onFilterChanged(focus: Focus?)

    /** Tracks the current search once, if it leaves the list empty. */
    fun startTrackingEmptyResults()
}
