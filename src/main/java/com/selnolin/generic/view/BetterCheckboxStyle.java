/*
 * Paris style applier for BetterCheckbox. attributes() names the styleable array, and
 * processAttributes copies text, text and link colors, the checked state and the text size from
 * the resolved style into the view through its proxy. applyParent then applies the same style
 * through a ViewGroup applier, so base ViewGroup attributes are handled too.
 * processStyleableFields has no work here.
 */
package com.selnolin.generic.view;


import android.view.ViewGroup;
import android.view.ViewGroupStyleApplier;

import com.selnolin.R;
import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.proxies.ViewGroupProxy;

import com.airbnb.paris.styles.Style;

import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;

/**
 * Reads BetterCheckbox attributes in processAttributes() and applies them to the view.
 */
public final class BetterCheckboxStyle extends StyleApplier<BetterCheckbox, BetterCheckbox> {
    public BetterCheckboxStyle(BetterCheckbox component) {
        super(component);
    }

    @Override // StyleApplier
    protected int[] attributes() {
        // The indexes read in processAttributes are positions in this array, so they must match
        // its order.
        return R.styleable.BetterCheckbox;
    }

    @Override // StyleApplier
    protected void processAttributes(Style theme, TypedArrayWrapper a) {
        // The Resources value is discarded; no default values are read from it here.
        getView().getContext().getResources();
        // Each setter runs only when a.hasValue holds for its index. Otherwise the view keeps its current
        // value.
        if (a.hasValue(1)) {
            getProxy().setText(a.getText(1));
        }
        if (a.hasValue(2)) {
            getProxy().setTextColor(a.getColorStateList(2));
        }
        if (a.hasValue(4)) {
            getProxy().setLinkTextColor(a.getColorStateList(4));
        }
        if (a.hasValue(0)) {
            getProxy().setChecked(a.getBoolean(0));
        }
        if (a.hasValue(3)) {
            // getDimensionPixelSize returns whole pixels, so the value passed to setTextSize is
            // already converted from its dimension unit.
            getProxy().setTextSize(a.getDimensionPixelSize(3));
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
