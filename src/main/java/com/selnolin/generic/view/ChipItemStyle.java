package com.selnolin.generic.view;


import android.view.ViewGroup;

import com.selnolin.R;
import n3.h_2;

import q3.c_2;

import app.attrs.b_2;

/**
 * Reads ChipItem attributes in i() and j() and applies them to the view.
 */
public final class ChipItemStyle extends h_2<ChipItem, ChipItem> {
    public ChipItemStyle(ChipItem component) {
        super(component);
    }

    @Override // n3.h_2
    protected int[] e() {
        return R.styleable.ChipItem;
    }

    @Override // n3.h_2
    protected void i(c_2 theme, b_2 a) {
        h().getContext().getResources();
        // The text is set in i() only when a.n holds for index 0.
        if (a.n(0)) {
            g().setText(a.m(0));
        }
    }

    @Override // n3.h_2
    protected void j(c_2 theme, b_2 a) {
        h().getContext().getResources();
        // Index 1 is handled in j() and goes to a styler on the chip's inner TextView, not on the
        // chip itself.
        if (a.n(1)) {
            createTextStyler().c(a.l(1));
        }
    }

    /**
     * Builds a new styler on every call, with nothing cached.
     */
    public d.a_2 createTextStyler() {
        d.a_2 styler = new d.a_2(g().getTextView$app_release());
        f();
        styler.k(null);
        return styler;
    }

    @Override // n3.h_2
    protected void d(c_2 theme) {
        h_2<p3.d_2, ViewGroup> applier = new c.a_2(h());
        f();
        applier.k(null);
        applier.c(theme);
    }
}
