/*
 * Styles a BookingSummarySheetView from either a style resource or XML attributes, creating a new
 * attributes helper for each call.
 */
package app.viewext

import android.util.AttributeSet
import com.selnolin.parking.view.BookingSummarySheetView
import booking.BookingSummarySheetViewAttributes

fun BookingSummarySheetView.applyStyleRes(styleRes: Int) {
    BookingSummarySheetViewAttributes(this).apply(styleRes)
}

fun BookingSummarySheetView.applyAttributes(attrs: AttributeSet?) {
    BookingSummarySheetViewAttributes(this).apply(attrs)
}
