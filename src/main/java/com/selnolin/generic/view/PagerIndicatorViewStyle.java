package com.selnolin.generic.view;


import android.content.res.Resources;
import android.view.View;

import android.view.ViewStyleApplier;

import com.selnolin.R;
import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.proxies.ViewProxy;

import com.airbnb.paris.styles.Style;
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;

/**
 * Reads PagerIndicatorView attributes in processAttributes() and applies them to the view.
 */
public final class PagerIndicatorViewStyle extends StyleApplier<PagerIndicatorView, PagerIndicatorView> {
    public PagerIndicatorViewStyle(PagerIndicatorView component) {
        super(component);
    }

    @Override // StyleApplier
    protected int[] attributes() {
        return R.styleable.PagerIndicatorView;
    }

    @Override // StyleApplier
    protected void processAttributes(Style theme, TypedArrayWrapper a) {
        Resources r = getView().getContext().getResources();
        // Each setter runs only when a.hasValue holds for its index. Otherwise the view keeps its current
        // value.
        if (a.hasValue(3)) {
            getProxy().setNormalIndicatorSize(a.getDimensionPixelSize(3));
        }
        if (a.hasValue(5)) {
            getProxy().setSmallIndicatorSize(a.getDimensionPixelSize(5));
        }
        if (a.hasValue(0)) {
            getProxy().setItemSpacing(a.getDimensionPixelSize(0));
        }
        // Index 6 takes precedence. The fixed color is used only when index 6 is absent and
        // theme.getShouldApplyDefaults() is true.
        if (a.hasValue(6)) {
            getProxy().setUnselectedTint(a.getColor(6));
        } else if (theme.getShouldApplyDefaults()) {
            getProxy().setUnselectedTint(r.getColor(2131099665));
        }
        if (a.hasValue(4)) {
            getProxy().setSelectedTint(a.getColor(4));
        }
        // Max is set before min, each on its own. Nothing here compares the two values.
        if (a.hasValue(1)) {
            getProxy().setMaxIndicators(a.getInt(1));
        }
        if (a.hasValue(2)) {
            getProxy().setMinIndicators(a.getInt(2));
        }
    }

    @Override // StyleApplier
    protected void processStyleableFields(Style theme, TypedArrayWrapper a) {
        getView().getContext().getResources();
    }

    @Override // StyleApplier
    protected void applyParent(Style theme) {
        // This applier is ViewStyleApplier over a View, unlike the ViewGroup appliers in the sibling styles.
        StyleApplier<ViewProxy, View> applier = new ViewStyleApplier(getView());
        applier.setDebugListener(getDebugListener());
        applier.apply(theme);
    }
}
