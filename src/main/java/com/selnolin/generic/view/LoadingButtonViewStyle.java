package com.selnolin.generic.view;


import android.view.ViewGroup;
import android.view.ViewGroupStyleApplier;

import com.selnolin.R;
import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.proxies.ViewGroupProxy;

import com.airbnb.paris.styles.Style;

import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;

/**
 * Reads LoadingButtonView attributes in processAttributes() and applies them to the view.
 */
public final class LoadingButtonViewStyle extends StyleApplier<LoadingButtonView, LoadingButtonView> {
    public LoadingButtonViewStyle(LoadingButtonView component) {
        super(component);
    }

    @Override // StyleApplier
    protected int[] attributes() {
        return R.styleable.LoadingButtonView;
    }

    @Override // StyleApplier
    protected void processAttributes(Style theme, TypedArrayWrapper a) {
        getView().getContext().getResources();
        // Each setter runs only when a.hasValue holds for its index. Otherwise the view keeps its current
        // value.
        if (a.hasValue(2)) {
            getProxy().setText(a.getString(2));
        }
        if (a.hasValue(3)) {
            getProxy().setLoading(a.getBoolean(3));
        }
        if (a.hasValue(1)) {
            getProxy().setTextColor(a.getColorStateList(1));
        }
        // setEnabled is applied last, after text, loading state and color.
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
        // A separate ViewGroup applier on getView(), with this applier's debug listener.
        StyleApplier<ViewGroupProxy, ViewGroup> applier = new ViewGroupStyleApplier(getView());
        applier.setDebugListener(getDebugListener());
        applier.apply(theme);
    }
}
