/*
 * Applies XML attributes to a DataConnectivityBar using a new DataConnectivityBarAttributes
 * instance per call.
 */
package app.viewext

import android.util.AttributeSet
import com.jalsanix.dap.ui.connectivity.DataConnectivityBar
import connectivity.DataConnectivityBarAttributes

fun DataConnectivityBar.applyAttributes(attrs: AttributeSet?) {
    DataConnectivityBarAttributes(this).apply(attrs)
}
