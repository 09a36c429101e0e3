/*
 * Epoxy controller that turns a list of flights and an "earlier flights" flag into row models.
 * Each property setter calls setData with the new value and the current value of the other
 * property. setData stores both values before the superclass triggers buildModels, so each change
 * rebuilds the whole list without losing the other value.
 */
package com.selnolin.flights.list

import android.content.Context
import com.airbnb.epoxy.Typed2EpoxyController
import com.selnolin.R
import com.selnolin.dalrator.flights.model.CLTStatus
import com.selnolin.dalrator.flights.model.FlightUIModel
import res.EarlierFlightsBindingModel
import res.FlightBindingModel

/**
 * [FlightsController] Controller to build the models of the flights list
 */
class FlightsController(
    private val context: Context,
    private val onItemFlight: (FlightUIModel) -> Unit,
    private val onShowEarlierFlights: () -> Unit
) : Typed2EpoxyController<List<FlightUIModel>?, Boolean>() {

    /**
     * These backing fields hold the last values passed to setData. The public getters read them.
     */
    private var _flights: List<FlightUIModel>? = null
    private var _shouldShowEarlier: Boolean = false

    var flights: List<FlightUIModel>?
        get() = _flights
        set(value) {
            setData(value, shouldShowEarlier)
        }

    var shouldShowEarlier: Boolean
        get() = _shouldShowEarlier
        set(value) {
            setData(flights, value)
        }

    override fun buildModels(items: List<FlightUIModel>?, shouldShowEarlier: Boolean) {
        // The earlier-flights row, when shown, always comes before the flight rows. A null list
        // produces only that row, or no rows at all.
        bindShowEarlier(shouldShowEarlier)
        if (items != null) {
            bindFlights(items)
        }
    }

    override fun setData(data: List<FlightUIModel>?, shouldShowEarlier: Boolean) {
        _flights = data
        _shouldShowEarlier = shouldShowEarlier
        super.setData(data, shouldShowEarlier)
    }

    private fun bindFlights(data: List<FlightUIModel>) {
        data.forEach { flight ->
            val pillTextColorResource = getStatusTime(flight)
            val expectedText = getExpectedLandingTIme(flight)
            val airportName = getAirportName(flight)
            val originalTime= getOriginalTime(flight)
            val currentTime = getCurrentTime(flight)
            val timesContentDescription = getTimesContentDescription(flight)

            add(FlightBindingModel().apply {
                // Epoxy diffs models between builds by id, so each flight id should be unique
                // within the list.
                id(flight.id)
                setItem(flight)
                setAirportName(airportName)
                setOriginalTime(originalTime)
                setCurrentTime(currentTime)
                setTimesContentDescription(timesContentDescription)
                setArrivalExpectedTime(expectedText)
                setStatusText(pillTextColorResource)
                // Only the CANCELLED status marks a row as cancelled.
                setFlightCancelled(flight.status == CLTStatus.CANCELLED)
                setOnFlight {
                    onItemFlight(flight)
                }
            })
        }
    }

    private fun getOriginalTime(flight: FlightUIModel): String {
        // A time "10:30" with the suffix "AM" becomes "10:30 AM".
        return "${flight.times.originalTime} ${flight.times.originalTimeAmPm}"
    }

    private fun bindShowEarlier(shouldShowEarlier: Boolean) {
        if (shouldShowEarlier) {
            add(EarlierFlightsBindingModel().apply {
                // The model is only added when the flag is true, so its id is always the hash of
                // true.
                id(shouldShowEarlier.hashCode())
                setOnEarlier {
                    onShowEarlierFlights()
                }
            })
        }
    }

    private fun getTimesContentDescription(flight: FlightUIModel): String {
        // Only a departure whose times have changed gets the combined description with both the
        // original and the current time. All other flights get just the original time.
        return if (!flight.isArrival && flight.times.hasChanged) {
            context.getString(R.string.flight_times_text_accessibility_description, getOriginalTime(flight), getCurrentTime(flight))
        } else {
            getOriginalTime(flight)
        }
    }

    private fun getCurrentTime(flight: FlightUIModel): String? {
        // Arrivals get null here, so their rows receive no current time.
        return if(!flight.isArrival) "${flight.times.currentTime} ${flight.times.currentTimeAmPm}" else null
    }

    private fun getExpectedLandingTIme(flight: FlightUIModel): String {
        // This uses the current time for every flight, whether it is an arrival or a departure.
        return context.getString(R.string.expected_time, "${flight.times.currentTime} ${flight.times.currentTimeAmPm}")
    }

    private fun getAirportName(item: FlightUIModel): String {
        // An arrival shows its origin and a departure its destination, with two spaces before the
        // code, for example "Lisbon  (LIS)".
        return if(item.isArrival) "${item.origin.name}  (${item.origin.iata})" else "${item.destination.name}  (${item.destination.iata})"
    }

    /**
     * Returns a string resource chosen by direction, which is passed to setStatusText.
     */
    private fun getStatusTime(flight: FlightUIModel): String {
        return if (flight.isArrival) {
            context.getString(R.string.arrival_time)
        } else {
            context.getString(R.string.departure_time)
        }
    }

}
