package com.selnolin.generic.view;


import android.view.ViewGroup;

import com.selnolin.R;
import n3.h_2;

import q3.c_2;

import app.attrs.b_2;

/**
 * Reads LoadingButtonView attributes in i() and applies them to the view.
 */
public final class LoadingButtonViewStyle extends h_2<LoadingButtonView, LoadingButtonView> {
    public LoadingButtonViewStyle(LoadingButtonView component) {
        super(component);
    }

    @Override // n3.h_2
    protected int[] e() {
        return R.styleable.LoadingButtonView;
    }

    @Override // n3.h_2
    protected void i(c_2 theme, b_2 a) {
        h().getContext().getResources();
        // Each setter runs only when a.n holds for its index. Otherwise the view keeps its current
        // value.
        if (a.n(2)) {
            g().setText(a.k(2));
        }
        if (a.n(3)) {
            g().setLoading(a.a(3));
        }
        if (a.n(1)) {
            g().setTextColor(a.c(1));
        }
        // setEnabled is applied last, after text, loading state and color.
        if (a.n(0)) {
            g().setEnabled(a.a(0));
        }
    }

    @Override // n3.h_2
    protected void j(c_2 theme, b_2 a) {
        h().getContext().getResources();
    }

    @Override // n3.h_2
    protected void d(c_2 theme) {
        // A separate applier on h(), given k(null) before c(theme).
        h_2<p3.d_2, ViewGroup> applier = new c.a_2(h());
        f();
        applier.k(null);
        applier.c(theme);
    }
}
