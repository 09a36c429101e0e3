/*
 * Style applier for SmallHeaderView. It sets the header text, the header and body style resource
 * ids and an orientation integer from a style on the view through its proxy. It also passes the
 * style to a ViewGroup applier for the inherited ViewGroup attributes. Each value is applied only
 * if the style defines it.
 */
package image.glide;

import android.view.ViewGroup;

import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;

import com.jalsanix.dap.ui.generic.SmallHeaderView;

import com.selnolin.R;
import com.airbnb.paris.proxies.ViewGroupProxy;
import com.airbnb.paris.styles.Style;
import com.airbnb.paris.StyleApplier;
import android.view.ViewGroupStyleApplier;

/**
 * {@link StyleApplier} for {@link SmallHeaderView}s that also allows specifying the header, the header
 * and body styles and the orientation.
 */
public final class SmallHeaderStyler extends StyleApplier<SmallHeaderView, SmallHeaderView> {

    /**
     * Styles the given header view through the shared StyleApplier flow.
     */
    public SmallHeaderStyler(SmallHeaderView target) {
        // The target also serves as the proxy whose setters are called in processStyleableFields.
        super(target);
    }

    @Override
    protected void processStyleableFields(Style builder, TypedArrayWrapper attrs) {
        getView().getContext().getResources();
        // header text
        int headerAttr = R.styleable.SmallHeaderView_header;
        if (attrs.hasValue(headerAttr)) {
            getProxy().setHeader$app_release(attrs.getString(headerAttr));
        }
        // style of the header
        int headerStyleAttr = R.styleable.SmallHeaderView_headerStyle;
        if (attrs.hasValue(headerStyleAttr)) {
            // Read as a resource id, so the view receives the style reference; the body style
            // below is read the same way.
            getProxy().setHeaderStyle$app_release(attrs.getResourceId(headerStyleAttr));
        }
        int bodyStyleAttr = R.styleable.SmallHeaderView_bodyStyle;
        if (attrs.hasValue(bodyStyleAttr)) {
            getProxy().setBodyStyle$app_release(attrs.getResourceId(bodyStyleAttr));
        }
        // orientation
        int orientationAttr = R.styleable.SmallHeaderView_orientation;
        if (attrs.hasValue(orientationAttr)) {
            getProxy().setOrientation$app_release(attrs.getInt(orientationAttr));
        }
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
        // The ViewGroup applier runs without a debug listener.
        parentStyler.setDebugListener(null);
        parentStyler.apply(builder);
    }

    @Override
    protected int[] attributes() {
        // The header, style and orientation indices used above are positions in this array.
        return R.styleable.SmallHeaderView;
    }
}
