/*
 * Binding adapters that set a TextView's status text, accessibility description and color from a
 * CLTStatus.
 */
package app.ui.bindings

import android.widget.TextView
import app.ui.helpers.getColorCompat
import com.selnolin.R
import com.selnolin.dalrator.flights.model.CLTStatus
import com.selnolin.dashboard.StatusResources

fun TextView.bindStatusText(status: CLTStatus?) {
    if (status != null) {
        val statusText = with(StatusResources) { status.textRes }
        this.setText(statusText)
        // The description wraps the same status string in the accessibility_flight_status format.
        this.contentDescription = context.getString(R.string.accessibility_flight_status, context.getString(statusText))
    } else {
        this.text = null
    }
}

fun TextView.bindStatusColor(status: CLTStatus?) {
    // A null status leaves the current text color as it was.
    if (status != null) {
        val color = with(StatusResources) { status.colorRes }
        setTextColor(context.getColorCompat(color))
    }
}
