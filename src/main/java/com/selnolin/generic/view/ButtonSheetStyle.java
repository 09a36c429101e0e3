/*
 * Paris style applier for ButtonSheet. processAttributes copies the text, loading state, button
 * and button-text colors and the enabled flag from the resolved style onto the view through its
 * proxy. applyParent applies the same style through a ViewGroup applier that shares this applier's
 * debug listener. No styleable fields are processed.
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
 * Reads ButtonSheet attributes in processAttributes() and applies them to the view.
 */
public final class ButtonSheetStyle extends StyleApplier<ButtonSheet, ButtonSheet> {
    public ButtonSheetStyle(ButtonSheet component) {
        super(component);
    }

    @Override // StyleApplier
    protected int[] attributes() {
        // Indexes 0 to 4 read in processAttributes are positions in this array.
        return R.styleable.ButtonSheet;
    }

    @Override // StyleApplier
    protected void processAttributes(Style theme, TypedArrayWrapper a) {
        getView().getContext().getResources();
        // Each setter runs only when a.hasValue holds for its index. Otherwise the view keeps its current
        // value.
        if (a.hasValue(1)) {
            // getString returns plain text, so any styling spans in the text resource are dropped,
            // unlike getText.
            getProxy().setText(a.getString(1));
        }
        if (a.hasValue(4)) {
            getProxy().setLoading(a.getBoolean(4));
        }
        if (a.hasValue(2)) {
            getProxy().setButtonColor(a.getColorStateList(2));
        }
        if (a.hasValue(3)) {
            getProxy().setButtonTextColor(a.getColorStateList(3));
        }
        if (a.hasValue(0)) {
            getProxy().setEnabled(a.getBoolean(0));
        }
    }

    @Override // StyleApplier
    protected void processStyleableFields(Style theme, TypedArrayWrapper a) {
        getView().getContext().getResources();
    }

    @Override // StyleApplier
    protected void applyParent(Style theme) {
        StyleApplier<ViewGroupProxy, ViewGroup> applier = new ViewGroupStyleApplier(getView());
        // Sharing the listener lets debug reports from the parent pass reach the same receiver.
        applier.setDebugListener(getDebugListener());
        applier.apply(theme);
    }
}
