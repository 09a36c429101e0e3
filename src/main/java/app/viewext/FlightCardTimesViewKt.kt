/*
 * Module-internal helper that applies XML attributes to a FlightCardTimesView through a new
 * FlightCardTimesPresenter.
 */
package app.viewext

import android.util.AttributeSet
import com.selnolin.flights.FlightCardTimesView
import app.coroutine.FlightCardTimesPresenter

internal fun FlightCardTimesView.applyAttributes(attrs: AttributeSet?) {
    FlightCardTimesPresenter(this).apply(attrs)
}
