package com.selnolin.generic.view;


import android.view.ViewGroup;

import com.selnolin.R;
import n3.h_2;

import q3.c_2;

import app.attrs.b_2;

/**
 * Reads SegmentedControl attributes in i() and applies them to the view.
 */
public final class SegmentedControlStyle extends h_2<SegmentedControl, SegmentedControl> {
    public SegmentedControlStyle(SegmentedControl component) {
        super(component);
    }

    @Override // n3.h_2
    protected int[] e() {
        return R.styleable.SegmentedControl;
    }

    @Override // n3.h_2
    protected void i(c_2 theme, b_2 a) {
        h().getContext().getResources();
        // Each setter runs only when a.n holds for its index. Otherwise the view keeps its current
        // value.
        if (a.n(1)) {
            g().setTextLeft(a.m(1));
        }
        if (a.n(2)) {
            g().setTextRight(a.m(2));
        }
        // Position is applied after both labels have been set.
        if (a.n(0)) {
            g().setPosition$app_release(a.h(0));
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
