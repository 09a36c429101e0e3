package app.viewext

import android.util.AttributeSet
import com.selnolin.flights.FlightCardTimesView
import flights.FlightCardTimesViewAttributes

/**
 * Builds a fresh attributes helper per call and passes a null attrs on unchanged.
 */
fun FlightCardTimesView.applyAttributes(attrs: AttributeSet?) {
    FlightCardTimesViewAttributes(this).applyAttributes(attrs)
}
