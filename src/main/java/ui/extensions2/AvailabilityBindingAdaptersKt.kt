/*
 * Binds a ParkingLocation to a TextView's text through resolveMessage; a null value clears the
 * text.
 */
@file:JvmName("AvailabilityBindingAdaptersKt")

package ui.extensions2

import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.ui.helpers.resolveMessage
import text.ParkingLocation

@BindingAdapter("availabilityText")
fun TextView.setTextResource(value: ParkingLocation?) {
    text = value?.let { context.resolveMessage(it) }
}
