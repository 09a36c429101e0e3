/*
 * Paris style applier for CollapsableSearchToolbar. processAttributes copies the button image,
 * button text, image content description, header text, collapsed state and scrim color from the
 * resolved style into the view through its proxy. applyParent then applies the same style to the
 * view as a ViewGroup. No styleable fields are handled.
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
 * Reads CollapsableSearchToolbar attributes in processAttributes() and applies them to the view.
 */
public final class CollapsableSearchToolbarStyle extends StyleApplier<CollapsableSearchToolbar, CollapsableSearchToolbar> {
    public CollapsableSearchToolbarStyle(CollapsableSearchToolbar component) {
        super(component);
    }

    @Override // StyleApplier
    protected int[] attributes() {
        return R.styleable.CollapsableSearchToolbar;
    }

    @Override // StyleApplier
    protected void processAttributes(Style theme, TypedArrayWrapper a) {
        getView().getContext().getResources();
        // Each setter runs only when a.hasValue holds for its index. Otherwise the view keeps its current
        // value.
        if (a.hasValue(0)) {
            // The raw resource id is passed on rather than a loaded drawable.
            getProxy().setButtonImage$app_release(a.getResourceId(0));
        }
        if (a.hasValue(2)) {
            getProxy().setButtonText$app_release(a.getString(2));
        }
        if (a.hasValue(1)) {
            getProxy().setImageContentDescription$app_release(a.getString(1));
        }
        if (a.hasValue(3)) {
            getProxy().setHeaderText$app_release(a.getString(3));
        }
        if (a.hasValue(5)) {
            getProxy().setCollapsed(a.getBoolean(5));
        }
        if (a.hasValue(4)) {
            // getColor yields a single packed ARGB int, not a color state list like the color
            // attributes in the other appliers.
            getProxy().setScrimColor$app_release(a.getColor(4));
        }
    }

    @Override // StyleApplier
    protected void processStyleableFields(Style theme, TypedArrayWrapper a) {
        getView().getContext().getResources();
    }

    @Override // StyleApplier
    protected void applyParent(Style theme) {
        // A new ViewGroup applier on the same view, given the same debug listener so that
        // parent-level reports reach it.
        StyleApplier<ViewGroupProxy, ViewGroup> applier = new ViewGroupStyleApplier(getView());
        applier.setDebugListener(getDebugListener());
        applier.apply(theme);
    }
}
