package com.selnolin.generic.view;


import android.view.ViewGroup;
import android.view.ViewGroupStyleApplier;
import android.widget.TextViewStyleApplier;

import com.selnolin.R;
import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.proxies.ViewGroupProxy;

import com.airbnb.paris.styles.Style;

import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;

/**
 * Reads ChipItem attributes in processAttributes() and processStyleableFields() and applies them to the view.
 */
public final class ChipItemStyle extends StyleApplier<ChipItem, ChipItem> {
    public ChipItemStyle(ChipItem component) {
        super(component);
    }

    @Override // StyleApplier
    protected int[] attributes() {
        return R.styleable.ChipItem;
    }

    @Override // StyleApplier
    protected void processAttributes(Style theme, TypedArrayWrapper a) {
        getView().getContext().getResources();
        // The text is set in processAttributes() only when a.hasValue holds for index 0.
        if (a.hasValue(0)) {
            getProxy().setText(a.getText(0));
        }
    }

    @Override // StyleApplier
    protected void processStyleableFields(Style theme, TypedArrayWrapper a) {
        getView().getContext().getResources();
        // Index 1 is handled in processStyleableFields() and goes to a styler on the chip's inner TextView, not on the
        // chip itself.
        if (a.hasValue(1)) {
            createTextStyler().apply(a.getStyle(1));
        }
    }

    /**
     * Builds a new styler on every call, with nothing cached.
     */
    public TextViewStyleApplier createTextStyler() {
        TextViewStyleApplier styler = new TextViewStyleApplier(getProxy().getTextView$app_release());
        styler.setDebugListener(getDebugListener());
        return styler;
    }

    @Override // StyleApplier
    protected void applyParent(Style theme) {
        StyleApplier<ViewGroupProxy, ViewGroup> applier = new ViewGroupStyleApplier(getView());
        applier.setDebugListener(getDebugListener());
        applier.apply(theme);
    }
}
