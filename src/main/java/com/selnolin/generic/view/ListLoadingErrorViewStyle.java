package com.selnolin.generic.view;


import android.content.res.Resources;
import android.view.ViewGroup;
import android.view.ViewGroupStyleApplier;

import com.airbnb.paris.StyleApplier;
import com.airbnb.paris.styles.Style;
import com.airbnb.paris.typed_array_wrappers.TypedArrayWrapper;
import com.selnolin.R;

/**
 * Reads ListLoadingErrorView attributes in processAttributes() and applies them to the view.
 */
public final class ListLoadingErrorViewStyle extends StyleApplier<ListLoadingErrorView, ListLoadingErrorView> {
    public ListLoadingErrorViewStyle(ListLoadingErrorView component) {
        super(component);
    }

    @Override
    protected int[] attributes() {
        return R.styleable.ListLoadingErrorView;
    }

    @Override
    protected void processAttributes(Style theme, TypedArrayWrapper a) {
        Resources r = getView().getContext().getResources();
        // Each setter runs only when the attribute has a value. Absent attributes leave the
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
        // the style applies defaults; otherwise the icon is untouched.
        if (a.hasValue(0)) {
            getProxy().setIcon(a.getDrawable(0));
        } else if (theme.getShouldApplyDefaults()) {
            getProxy().setIcon(r.getDrawable(2131231356));
        }
    }

    @Override
    protected void processStyleableFields(Style theme, TypedArrayWrapper a) {
        getView().getContext().getResources();
    }

    @Override
    protected void applyParent(Style theme) {
        // Applies the same style to the view as a ViewGroup, with this applier's debug listener.
        ViewGroupStyleApplier applier = new ViewGroupStyleApplier(getView());
        applier.setDebugListener(getDebugListener());
        applier.apply(theme);
    }
}
