package generic

import com.airbnb.paris.StyleApplier
import com.airbnb.paris.styles.Style
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper
import com.jalsanix.dap.ui.generic.SmallHeaderStrikeThroughView
import com.selnolin.R

/**
 * Paris style applier for SmallHeaderStrikeThroughView: applies header, the default (current) and
 * updated (new) value styles, headerStyle and orientation from XML or a style.
 */
class SmallHeaderStrikeThroughViewAttributes(view: SmallHeaderStrikeThroughView) :
    StyleApplier<SmallHeaderStrikeThroughView, SmallHeaderStrikeThroughView>(view) {

    override fun attributes(): IntArray = R.styleable.SmallHeaderStrikeThroughView

    override fun processAttributes(style: Style, a: TypedArrayWrapper) {
        if (a.hasValue(R.styleable.SmallHeaderStrikeThroughView_header)) {
            proxy.setHeader(a.getString(R.styleable.SmallHeaderStrikeThroughView_header))
        }
        if (a.hasValue(R.styleable.SmallHeaderStrikeThroughView_defaultStyle)) {
            proxy.setDefaultStyle(a.getResourceId(R.styleable.SmallHeaderStrikeThroughView_defaultStyle))
        }
        if (a.hasValue(R.styleable.SmallHeaderStrikeThroughView_updatedStyle)) {
            proxy.setUpdatedStyle(a.getResourceId(R.styleable.SmallHeaderStrikeThroughView_updatedStyle))
        }
        if (a.hasValue(R.styleable.SmallHeaderStrikeThroughView_headerStyle)) {
            proxy.setHeaderStyle(a.getResourceId(R.styleable.SmallHeaderStrikeThroughView_headerStyle))
        }
        if (a.hasValue(R.styleable.SmallHeaderStrikeThroughView_orientation)) {
            proxy.setOrientation(a.getInt(R.styleable.SmallHeaderStrikeThroughView_orientation))
        }
    }
}
