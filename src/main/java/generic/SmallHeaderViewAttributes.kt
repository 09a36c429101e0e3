package generic

import com.airbnb.paris.StyleApplier
import com.airbnb.paris.styles.Style
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper
import com.jalsanix.dap.ui.generic.SmallHeaderView
import com.selnolin.R

/**
 * Paris style applier for SmallHeaderView: applies header, headerStyle, bodyStyle and orientation
 * from XML or a style.
 */
class SmallHeaderViewAttributes(view: SmallHeaderView) : StyleApplier<SmallHeaderView, SmallHeaderView>(view) {

    override fun attributes(): IntArray = R.styleable.SmallHeaderView

    override fun processAttributes(style: Style, a: TypedArrayWrapper) {
        if (a.hasValue(R.styleable.SmallHeaderView_header)) {
            proxy.setHeader(a.getString(R.styleable.SmallHeaderView_header))
        }
        if (a.hasValue(R.styleable.SmallHeaderView_headerStyle)) {
            proxy.setHeaderStyle(a.getResourceId(R.styleable.SmallHeaderView_headerStyle))
        }
        if (a.hasValue(R.styleable.SmallHeaderView_bodyStyle)) {
            proxy.setBodyStyle(a.getResourceId(R.styleable.SmallHeaderView_bodyStyle))
        }
        if (a.hasValue(R.styleable.SmallHeaderView_orientation)) {
            proxy.setOrientation(a.getInt(R.styleable.SmallHeaderView_orientation))
        }
    }
}
