package com.selnolin.generic.view;


import android.content.res.Resources;
import android.view.ViewGroup;

import com.selnolin.R;
import n3.h_2;

import q3.c_2;

import app.attrs.b_2;

/**
 * Reads ListLoadingErrorView attributes in i() and applies them to the view.
 */
public final class ListLoadingErrorViewStyle extends h_2<ListLoadingErrorView, ListLoadingErrorView> {
    public ListLoadingErrorViewStyle(ListLoadingErrorView component) {
        super(component);
    }

    @Override // n3.h_2
    protected int[] e() {
        return R.styleable.ListLoadingErrorView;
    }

    @Override // n3.h_2
    protected void i(c_2 theme, b_2 a) {
        Resources r = h().getContext().getResources();
        // Each setter runs only when a.n holds for its index. Indices where it is false leave the
        // view's current value.
        if (a.n(3)) {
            g().setTitle(a.m(3));
        }
        if (a.n(1)) {
            g().setBody(a.m(1));
        }
        if (a.n(2)) {
            g().setRetryLabel(a.m(2));
        }
        // Index 0 takes precedence. The fixed drawable is used only when index 0 is absent and
        // theme.c() is true; otherwise the icon is untouched.
        if (a.n(0)) {
            g().setIcon(a.e(0));
        } else if (theme.c()) {
            g().setIcon(r.getDrawable(2131231356));
        }
    }

    @Override // n3.h_2
    protected void j(c_2 theme, b_2 a) {
        h().getContext().getResources();
    }

    @Override // n3.h_2
    protected void d(c_2 theme) {
        // Builds a separate applier on the same view h(). k(null) runs before c(theme).
        h_2<p3.d_2, ViewGroup> applier = new c.a_2(h());
        f();
        applier.k(null);
        applier.c(theme);
    }
}
