package com.selnolin.generic.view;


import android.view.ViewGroup;

import com.selnolin.R;
import n3.h_2;

import q3.c_2;

import app.attrs.b_2;

/**
 * Reads CollapsableSearchToolbar attributes in i() and applies them to the view.
 */
public final class CollapsableSearchToolbarStyle extends h_2<CollapsableSearchToolbar, CollapsableSearchToolbar> {
    public CollapsableSearchToolbarStyle(CollapsableSearchToolbar component) {
        super(component);
    }

    @Override // n3.h_2
    protected int[] e() {
        return R.styleable.CollapsableSearchToolbar;
    }

    @Override // n3.h_2
    protected void i(c_2 theme, b_2 a) {
        h().getContext().getResources();
        // Each setter runs only when a.n holds for its index. Otherwise the view keeps its current
        // value.
        if (a.n(0)) {
            g().setButtonImage$app_release(a.j(0));
        }
        if (a.n(2)) {
            g().setButtonText$app_release(a.k(2));
        }
        if (a.n(1)) {
            g().setImageContentDescription$app_release(a.k(1));
        }
        if (a.n(3)) {
            g().setHeaderText$app_release(a.k(3));
        }
        // The collapsed state is set after the button, description and header values, and before
        // the scrim color.
        if (a.n(5)) {
            g().setCollapsed(a.a(5));
        }
        if (a.n(4)) {
            g().setScrimColor$app_release(a.b(4));
        }
    }

    @Override // n3.h_2
    protected void j(c_2 theme, b_2 a) {
        h().getContext().getResources();
    }

    @Override // n3.h_2
    protected void d(c_2 theme) {
        h_2<p3.d_2, ViewGroup> applier = new c.a_2(h());
        f();
        applier.k(null);
        applier.c(theme);
    }
}
