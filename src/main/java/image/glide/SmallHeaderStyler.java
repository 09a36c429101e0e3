package image.glide;

import android.view.ViewGroup;

import app.attrs.TypedArrayAccessor;

import com.jalsanix.dap.ui.generic.SmallHeaderView;

import com.selnolin.R;
import proxies.ViewGroupProxy;
import styles.Style;
import styling.ViewStyler;
import viewgroup.ViewGroupStyler;

/**
 * {@link ViewStyler} for {@link SmallHeaderView}s that also allows specifying the header, the header
 * and body styles and the orientation.
 */
public final class SmallHeaderStyler extends ViewStyler<SmallHeaderView, SmallHeaderView> {

    /**
     * Styles the given header view through the shared ViewStyler flow.
     */
    public SmallHeaderStyler(SmallHeaderView target) {
        super(target);
    }

    @Override
    protected void processStyleableFields(Style builder, TypedArrayAccessor attrs) {
        getView().getContext().getResources();
        // header text
        int headerAttr = R.styleable.SmallHeaderView_header;
        // Each attribute is applied only when present, so a style that omits one keeps the view's
        // current value.
        if (attrs.hasValue(headerAttr)) {
            getTarget().setHeader$ui_release(attrs.getString(headerAttr));
        }
        // style of the header
        int headerStyleAttr = R.styleable.SmallHeaderView_headerStyle;
        if (attrs.hasValue(headerStyleAttr)) {
            // Header and body styles are passed as resource ids. Orientation is passed as the raw
            // int.
            getTarget().setHeaderStyle$ui_release(attrs.getResourceId(headerStyleAttr));
        }
        int bodyStyleAttr = R.styleable.SmallHeaderView_bodyStyle;
        if (attrs.hasValue(bodyStyleAttr)) {
            getTarget().setBodyStyle$ui_release(attrs.getResourceId(bodyStyleAttr));
        }
        // orientation
        int orientationAttr = R.styleable.SmallHeaderView_orientation;
        if (attrs.hasValue(orientationAttr)) {
            getTarget().setOrientation$ui_release(attrs.getInt(orientationAttr));
        }
    }

    @Override
    protected void processAttributes(Style builder, TypedArrayAccessor attrs) {
        getView().getContext().getResources();
    }

    @Override
    protected void applyParent(Style builder) {
        // apply the ViewGroup styling first
        ViewStyler<ViewGroupProxy, ViewGroup> parentStyler = new ViewGroupStyler(getView());
        getDebugListener();
        parentStyler.setDebugListener(null);
        parentStyler.apply(builder);
    }

    /**
     * The Styleable index constants used above refer into this array.
     */
    @Override
    protected int[] attributes() {
        return R.styleable.SmallHeaderView;
    }
}
