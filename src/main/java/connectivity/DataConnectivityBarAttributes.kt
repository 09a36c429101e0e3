/*
 * Paris first calls attributes() to learn which styleable to read, then calls processAttributes
 * with the values from XML or a style. This applier passes iconEnabled on to the bar's setter, and
 * does so only when the XML or style sets it, so an unset attribute leaves the bar as it is.
 */
package connectivity

import com.airbnb.paris.StyleApplier
import com.airbnb.paris.styles.Style
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper
import com.jalsanix.dap.ui.connectivity.DataConnectivityBar
import com.selnolin.R

/**
 * Paris style applier for DataConnectivityBar: applies its attributes (iconEnabled) from XML or a
 * style.
 */
class DataConnectivityBarAttributes(view: DataConnectivityBar) :
    StyleApplier<DataConnectivityBar, DataConnectivityBar>(view) {

    override fun attributes(): IntArray = R.styleable.DataConnectivityBar

    override fun processAttributes(style: Style, a: TypedArrayWrapper) {
        if (a.hasValue(R.styleable.DataConnectivityBar_iconEnabled)) {
            proxy.setIconEnabled(a.getBoolean(R.styleable.DataConnectivityBar_iconEnabled))
        }
    }
}
