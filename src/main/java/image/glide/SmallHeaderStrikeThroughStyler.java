/*
 * Style applier for SmallHeaderStrikeThroughView. It copies the header text, three style resource
 * ids (default, updated and header) and an orientation integer from a style onto the view through
 * its setters. It also passes the same style to a ViewGroup applier for the inherited ViewGroup
 * attributes. Each value is set only when the style defines it.
 */
package image.glide;

import android.view.ViewGroup;

import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;

import com.jalsanix.dap.ui.generic.SmallHeaderStrikeThroughView;

import com.selnolin.R;
import com.airbnb.paris.proxies.ViewGroupProxy;
import com.airbnb.paris.styles.Style;
import com.airbnb.paris.StyleApplier;
import android.view.ViewGroupStyleApplier;

/**
 * {@link StyleApplier} for {@link SmallHeaderStrikeThroughView}s that also allows specifying the header,
 * the default, updated and header styles and the orientation.
 */
public final class SmallHeaderStrikeThroughStyler extends StyleApplier<SmallHeaderStrikeThroughView, SmallHeaderStrikeThroughView> {

    /**
     * Styles the given header view through the shared StyleApplier flow.
     */
    public SmallHeaderStrikeThroughStyler(SmallHeaderStrikeThroughView target) {
        // The target doubles as the proxy returned by getProxy, and so also by g.
        super(target);
    }

    @Override
    protected void processStyleableFields(Style builder, TypedArrayWrapper attrs) {
        getView().getContext().getResources();
        // header text
        int headerAttr = R.styleable.SmallHeaderStrikeThroughView_header;
        // Absent attributes are skipped, so each setter below changes the view only for values the
        // style provides.
        if (attrs.hasValue(headerAttr)) {
            g().setHeader$app_release(attrs.getString(headerAttr));
        }
        // default style
        int defaultStyleAttr = R.styleable.SmallHeaderStrikeThroughView_defaultStyle;
        if (attrs.hasValue(defaultStyleAttr)) {
            // Style attributes are read as resource ids rather than resolved values, so the view
            // receives the style reference rather than its contents.
            g().setDefaultStyle$app_release(attrs.getResourceId(defaultStyleAttr));
        }
        int updatedStyleAttr = R.styleable.SmallHeaderStrikeThroughView_updatedStyle;
        if (attrs.hasValue(updatedStyleAttr)) {
            g().setUpdatedStyle$app_release(attrs.getResourceId(updatedStyleAttr));
        }
        // style of the header view
        int headerStyleAttr = R.styleable.SmallHeaderStrikeThroughView_headerStyle;
        if (attrs.hasValue(headerStyleAttr)) {
            g().setHeaderStyle$app_release(attrs.getResourceId(headerStyleAttr));
        }
        // orientation
        int orientationAttr = R.styleable.SmallHeaderStrikeThroughView_orientation;
        if (attrs.hasValue(orientationAttr)) {
            // Read with getInt, so the view receives the attribute's raw integer value.
            g().setOrientation$app_release(attrs.getInt(orientationAttr));
        }
    }

    /**
     * Returns the same view as getProxy.
     */
    private SmallHeaderStrikeThroughView g() {
        return getProxy();
    }

    @Override
    protected void processAttributes(Style builder, TypedArrayWrapper attrs) {
        getView().getContext().getResources();
    }

    @Override
    protected void applyParent(Style builder) {
        // apply the ViewGroup styling first
        StyleApplier<ViewGroupProxy, ViewGroup> parentStyler = new ViewGroupStyleApplier(getView());
        getDebugListener();
        parentStyler.setDebugListener(null);
        // The parent applier receives the whole style, not only the attributes of this view.
        parentStyler.apply(builder);
    }

    @Override
    protected int[] attributes() {
        // Indices such as the header and orientation constants above are positions in this array
        // and must belong to it.
        return R.styleable.SmallHeaderStrikeThroughView;
    }
}
