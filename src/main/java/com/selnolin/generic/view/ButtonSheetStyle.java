package com.selnolin.generic.view;


import android.view.ViewGroup;

import com.selnolin.R;
import n3.h_2;

import q3.c_2;

import app.attrs.b_2;

/**
 * Reads ButtonSheet attributes in i() and applies them to the view.
 */
public final class ButtonSheetStyle extends h_2<ButtonSheet, ButtonSheet> {
    public ButtonSheetStyle(ButtonSheet component) {
        super(component);
    }

    @Override // n3.h_2
    protected int[] e() {
        return R.styleable.ButtonSheet;
    }

    @Override // n3.h_2
    protected void i(c_2 theme, b_2 a) {
        h().getContext().getResources();
        // Each setter runs only when a.n holds for its index. Otherwise the view keeps its current
        // value.
        if (a.n(1)) {
            g().setText(a.k(1));
        }
        if (a.n(4)) {
            g().setLoading(a.a(4));
        }
        if (a.n(2)) {
            g().setButtonColor(a.c(2));
        }
        if (a.n(3)) {
            g().setButtonTextColor(a.c(3));
        }
        // setEnabled is applied last, after text, loading state and both colors.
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
        h_2<p3.d_2, ViewGroup> applier = new c.a_2(h());
        f();
        applier.k(null);
        applier.c(theme);
    }
}
