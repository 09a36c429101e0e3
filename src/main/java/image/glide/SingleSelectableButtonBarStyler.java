package image.glide;

import android.view.ViewGroup;

import app.attrs.TypedArrayAccessor;

import com.jalsanix.dap.ui.generic.SingleSelectableButtonBar;

import com.selnolin.R;
import proxies.ViewGroupProxy;
import styles.Style;
import styling.ViewStyler;
import viewgroup.ViewGroupStyler;

/**
 * {@link ViewStyler} implementation for {@link SingleSelectableButtonBar}s.
 */
public final class SingleSelectableButtonBarStyler extends ViewStyler<SingleSelectableButtonBar, SingleSelectableButtonBar> {

    /**
     * Styles the given button bar through the shared ViewStyler flow.
     */
    public SingleSelectableButtonBarStyler(SingleSelectableButtonBar target) {
        super(target);
    }

    @Override
    protected void processStyleableFields(Style builder, TypedArrayAccessor attrs) {
        getView().getContext().getResources();
        int averagePaddingAttr = R.styleable.SingleSelectableButtonBar_averagePadding;
        // The attribute is applied only when present, so a style that omits it leaves the bar's
        // current average-padding setting unchanged.
        if (attrs.hasValue(averagePaddingAttr)) {
            getTarget().setAveragePadding(attrs.getBoolean(averagePaddingAttr));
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
        return R.styleable.SingleSelectableButtonBar;
    }
}
