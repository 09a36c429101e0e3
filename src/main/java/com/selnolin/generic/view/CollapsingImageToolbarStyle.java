package com.selnolin.generic.view;


import android.view.ViewGroup;
import android.view.ViewGroupStyleApplier;

import com.selnolin.R;
import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.proxies.ViewGroupProxy;

import com.airbnb.paris.styles.Style;

import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;

/**
 * Reads CollapsingImageToolbar attributes in processAttributes() and applies them to the view.
 */
public final class CollapsingImageToolbarStyle extends StyleApplier<CollapsingImageToolbar, CollapsingImageToolbar> {
    public CollapsingImageToolbarStyle(CollapsingImageToolbar component) {
        super(component);
    }

    @Override // StyleApplier
    protected int[] attributes() {
        return R.styleable.CollapsingImageToolbar;
    }

    @Override // StyleApplier
    protected void processAttributes(Style theme, TypedArrayWrapper a) {
        getView().getContext().getResources();
        // Each setter runs only when a.hasValue holds for its index. Otherwise the view keeps its current
        // value.
        if (a.hasValue(0)) {
            getProxy().setImage(a.getDrawable(0));
        }
        if (a.hasValue(1)) {
            getProxy().setTitle(a.getString(1));
        }
        // Index 2 is never read here. Only indices 0, 1 and 3 are applied.
        if (a.hasValue(3)) {
            getProxy().setNavigationIcon(a.getResourceId(3));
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
