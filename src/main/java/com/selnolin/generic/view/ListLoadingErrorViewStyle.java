package com.selnolin.generic.view;


import android.content.res.Resources;
import android.view.ViewGroup;
import android.view.ViewGroupStyleApplier;

import com.selnolin.R;
import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.proxies.ViewGroupProxy;

import com.airbnb.paris.styles.Style;

import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;

/**
 * Reads ListLoadingErrorView attributes in processAttributes() and applies them to the view.
 */
public final class ListLoadingErrorViewStyle extends StyleApplier<ListLoadingErrorView, ListLoadingErrorView> {
    public ListLoadingErrorViewStyle(ListLoadingErrorView component) {
        super(component);
    }

    @Override // StyleApplier
    protected int[] attributes() {
        return R.styleable.ListLoadingErrorView;
    }

    @Override // StyleApplier
    protected void processAttributes(Style theme, TypedArrayWrapper a) {
        Resources r = getView().getContext().getResources();
        // Each setter runs only when a.hasValue holds for its index. Indices where it is false leave the
        // view's current value.
        if (a.hasValue(3)) {
            getProxy().setTitle(a.getText(3));
        }
        if (a.hasValue(1)) {
            getProxy().setBody(a.getText(1));
        }
        if (a.hasValue(2)) {
            getProxy().setRetryLabel(a.getText(2));
        }
        // Index 0 takes precedence. The fixed drawable is used only when index 0 is absent and
        // theme.getShouldApplyDefaults() is true; otherwise the icon is untouched.
        if (a.hasValue(0)) {
            getProxy().setIcon(a.getDrawable(0));
        } else if (theme.getShouldApplyDefaults()) {
            getProxy().setIcon(r.getDrawable(2131231356));
        }
    }

    @Override // StyleApplier
    protected void processStyleableFields(Style theme, TypedArrayWrapper a) {
        getView().getContext().getResources();
    }

    @Override // StyleApplier
    protected void applyParent(Style theme) {
        // Builds a separate applier on the same view getView(). k(null) runs before c(theme).
        StyleApplier<ViewGroupProxy, ViewGroup> applier = new ViewGroupStyleApplier(getView());
        applier.setDebugListener(getDebugListener());
        applier.apply(theme);
    }
}
