package com.selnolin.generic.view;


import android.view.ViewGroup;

import com.selnolin.R;
import n3.h_2;

import q3.c_2;

import app.attrs.b_2;

/**
 * Reads CollapsingImageToolbar attributes in i() and applies them to the view.
 */
public final class CollapsingImageToolbarStyle extends h_2<CollapsingImageToolbar, CollapsingImageToolbar> {
    public CollapsingImageToolbarStyle(CollapsingImageToolbar component) {
        super(component);
    }

    @Override // n3.h_2
    protected int[] e() {
        return R.styleable.CollapsingImageToolbar;
    }

    @Override // n3.h_2
    protected void i(c_2 theme, b_2 a) {
        h().getContext().getResources();
        // Each setter runs only when a.n holds for its index. Otherwise the view keeps its current
        // value.
        if (a.n(0)) {
            g().setImage(a.e(0));
        }
        if (a.n(1)) {
            g().setTitle(a.k(1));
        }
        // Index 2 is never read here. Only indices 0, 1 and 3 are applied.
        if (a.n(3)) {
            g().setNavigationIcon(a.j(3));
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
