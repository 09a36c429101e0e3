package generic

import com.airbnb.paris.StyleApplier
import com.airbnb.paris.styles.Style
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper
import com.jalsanix.dap.ui.generic.SingleSelectableButtonBar
import com.selnolin.R

/**
 * Paris style applier for SingleSelectableButtonBar: applies averagePadding from XML or a style.
 */
class SingleSelectableButtonBarAttributes(view: SingleSelectableButtonBar) :
    StyleApplier<SingleSelectableButtonBar, SingleSelectableButtonBar>(view) {

    override fun attributes(): IntArray = R.styleable.SingleSelectableButtonBar

    override fun processAttributes(style: Style, a: TypedArrayWrapper) {
        if (a.hasValue(R.styleable.SingleSelectableButtonBar_averagePadding)) {
            proxy.setAveragePadding(a.getBoolean(R.styleable.SingleSelectableButtonBar_averagePadding))
        }
    }
}
