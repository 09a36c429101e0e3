/*
 * Paris hands processAttributes the resolved values. Each of the four is applied only when
 * present, so a style that omits one leaves that state of the view unchanged.
 */
package booking

import com.airbnb.paris.StyleApplier
import com.airbnb.paris.styles.Style
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper
import com.selnolin.R
import com.selnolin.parking.view.BookingSummarySheetView

/**
 * Paris style applier for BookingSummarySheetView: applies the confirm button's text, the enabled
 * and loading states and whether the details are expanded, from XML or a style.
 */
class BookingSummarySheetViewAttributes(view: BookingSummarySheetView) :
    StyleApplier<BookingSummarySheetView, BookingSummarySheetView>(view) {

    /**
     * The styleable array whose indices are read below.
     */
    override fun attributes(): IntArray = R.styleable.BookingSummarySheetView

    override fun processAttributes(style: Style, a: TypedArrayWrapper) {
        if (a.hasValue(R.styleable.BookingSummarySheetView_android_text)) {
            // getString can give null for a value that is present; that becomes an empty text.
            proxy.text = a.getString(R.styleable.BookingSummarySheetView_android_text) ?: ""
        }
        if (a.hasValue(R.styleable.BookingSummarySheetView_loading)) {
            proxy.setLoading(a.getBoolean(R.styleable.BookingSummarySheetView_loading))
        }
        if (a.hasValue(R.styleable.BookingSummarySheetView_expanded)) {
            proxy.setExpanded(a.getBoolean(R.styleable.BookingSummarySheetView_expanded))
        }
        if (a.hasValue(R.styleable.BookingSummarySheetView_android_enabled)) {
            // isEnabled is View's own flag, applied after the loading and expanded states.
            proxy.isEnabled = a.getBoolean(R.styleable.BookingSummarySheetView_android_enabled)
        }
    }
}
