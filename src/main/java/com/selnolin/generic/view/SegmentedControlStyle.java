package com.selnolin.generic.view;


import android.view.ViewGroup;
import android.view.ViewGroupStyleApplier;

import com.selnolin.R;
import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.proxies.ViewGroupProxy;

import com.airbnb.paris.styles.Style;

import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;

/**
 * Reads SegmentedControl attributes in processAttributes() and applies them to the view.
 */
public final class SegmentedControlStyle extends StyleApplier<SegmentedControl, SegmentedControl> {
    public SegmentedControlStyle(SegmentedControl component) {
        super(component);
    }

    @Override // StyleApplier
    protected int[] attributes() {
        return R.styleable.SegmentedControl;
    }

    @Override // StyleApplier
    protected void processAttributes(Style theme, TypedArrayWrapper a) {
        getView().getContext().getResources();
        // Each setter runs only when a.hasValue holds for its index. Otherwise the view keeps its current
        // value.
        if (a.hasValue(1)) {
            getProxy().setTextLeft(a.getText(1));
        }
        if (a.hasValue(2)) {
            getProxy().setTextRight(a.getText(2));
        }
        // Position is applied after both labels have been set.
        if (a.hasValue(0)) {
            getProxy().setPosition$app_release(a.getInt(0));
        }
    }

    @Override // StyleApplier
    protected void processStyleableFields(Style theme, TypedArrayWrapper a) {
        getView().getContext().getResources();
    }

    @Override // StyleApplier
    protected void applyParent(Style theme) {
        StyleApplier<ViewGroupProxy, ViewGroup> applier = new ViewGroupStyleApplier(getView());
        applier.setDebugListener(getDebugListener());
        applier.apply(theme);
    }
}
