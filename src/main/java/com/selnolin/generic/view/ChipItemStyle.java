package com.selnolin.generic.view;


import android.view.ViewGroupStyleApplier;
import android.widget.TextViewStyleApplier;

import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.styles.Style;
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;
import com.selnolin.R;

/**
 * Reads ChipItem attributes in processAttributes() and processStyleableFields() and applies them
 * to the view.
 */
public final class ChipItemStyle extends StyleApplier<ChipItem, ChipItem> {
    public ChipItemStyle(ChipItem component) {
        super(component);
    }

    @Override
    protected int[] attributes() {
        return R.styleable.ChipItem;
    }

    @Override
    protected void processAttributes(Style theme, TypedArrayWrapper a) {
        getView().getContext().getResources();
        if (a.hasValue(0)) {
            getProxy().setText(a.getText(0));
        }
    }

    @Override
    protected void processStyleableFields(Style theme, TypedArrayWrapper a) {
        getView().getContext().getResources();
        if (a.hasValue(1)) {
            createTextStyler().apply(a.getStyle(1));
        }
    }

    /**
     * Builds a new styler on every call, with nothing cached.
     */
    public TextViewStyleApplier createTextStyler() {
        TextViewStyleApplier styler = new TextViewStyleApplier(getProxy().getTextView$app());
        styler.setDebugListener(getDebugListener());
        return styler;
    }

    @Override
    protected void applyParent(Style theme) {
        ViewGroupStyleApplier applier = new ViewGroupStyleApplier(getView());
        applier.setDebugListener(getDebugListener());
        applier.apply(theme);
    }
}
