/*
 * Style applier for SingleSelectableButtonBar. It reads the boolean averagePadding attribute from
 * a style and sets it on the bar, and hands the same style to a ViewGroup style applier for the
 * inherited ViewGroup attributes.
 */
package image.glide;

import android.view.ViewGroup;

import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;

import com.jalsanix.dap.ui.generic.SingleSelectableButtonBar;

import com.selnolin.R;
import com.airbnb.paris.proxies.ViewGroupProxy;
import com.airbnb.paris.styles.Style;
import com.airbnb.paris.StyleApplier;
import android.view.ViewGroupStyleApplier;

/**
 * {@link StyleApplier} implementation for {@link SingleSelectableButtonBar}s.
 */
public final class SingleSelectableButtonBarStyler extends StyleApplier<SingleSelectableButtonBar, SingleSelectableButtonBar> {

    /**
     * Styles the given button bar through the shared StyleApplier flow.
     */
    public SingleSelectableButtonBarStyler(SingleSelectableButtonBar target) {
        // Only the target is given, so the same bar serves as the proxy whose setters are called
        // below.
        super(target);
    }

    @Override
    protected void processStyleableFields(Style builder, TypedArrayWrapper attrs) {
        getView().getContext().getResources();
        int averagePaddingAttr = R.styleable.SingleSelectableButtonBar_averagePadding;
        // The setter runs only when the style defines the attribute, so an unset attribute leaves
        // the bar's current value in place.
        if (attrs.hasValue(averagePaddingAttr)) {
            getProxy().setAveragePadding(attrs.getBoolean(averagePaddingAttr));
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
        // The ViewGroup applier gets no debug listener of its own.
        parentStyler.setDebugListener(null);
        parentStyler.apply(builder);
    }

    @Override
    protected int[] attributes() {
        // The attribute indices read above are positions in this array, so they must come from the
        // same styleable set.
        return R.styleable.SingleSelectableButtonBar;
    }
}
