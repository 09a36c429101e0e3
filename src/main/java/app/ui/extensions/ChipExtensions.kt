package app.ui.extensions

import com.google.android.material.chip.Chip

/** The width of a [Chip] without its chip start and end padding. */
val Chip.widthWithoutChipPadding: Float
    get() = measuredWidth - chipStartPadding - chipEndPadding

/** Convenience funtion to set the padding of the [Chip] text for both start and end padding.*/
fun Chip.setChipTextPadding(padding: Float) {
    // Start and end padding always get the same value.
    textStartPadding = padding
    textEndPadding = padding
}
