package com.selnolin.generic.view;


import android.content.res.Resources;
import android.view.View;

import c.b_2;

import com.selnolin.R;
import n3.h_2;

import p3.e_2;

import q3.c_2;

/**
 * Reads PagerIndicatorView attributes in i() and applies them to the view.
 */
public final class PagerIndicatorViewStyle extends h_2<PagerIndicatorView, PagerIndicatorView> {
    public PagerIndicatorViewStyle(PagerIndicatorView component) {
        super(component);
    }

    @Override // n3.h_2
    protected int[] e() {
        return R.styleable.PagerIndicatorView;
    }

    @Override // n3.h_2
    protected void i(c_2 theme, r3.b_2 a) {
        Resources r = h().getContext().getResources();
        // Each setter runs only when a.n holds for its index. Otherwise the view keeps its current
        // value.
        if (a.n(3)) {
            g().setNormalIndicatorSize(a.d(3));
        }
        if (a.n(5)) {
            g().setSmallIndicatorSize(a.d(5));
        }
        if (a.n(0)) {
            g().setItemSpacing(a.d(0));
        }
        // Index 6 takes precedence. The fixed color is used only when index 6 is absent and
        // theme.c() is true.
        if (a.n(6)) {
            g().setUnselectedTint(a.b(6));
        } else if (theme.c()) {
            g().setUnselectedTint(r.getColor(2131099665));
        }
        if (a.n(4)) {
            g().setSelectedTint(a.b(4));
        }
        // Max is set before min, each on its own. Nothing here compares the two values.
        if (a.n(1)) {
            g().setMaxIndicators(a.h(1));
        }
        if (a.n(2)) {
            g().setMinIndicators(a.h(2));
        }
    }

    @Override // n3.h_2
    protected void j(c_2 theme, r3.b_2 a) {
        h().getContext().getResources();
    }

    @Override // n3.h_2
    protected void d(c_2 theme) {
        // This applier is b_2 over a View, unlike the ViewGroup appliers in the sibling styles.
        h_2<e_2, View> applier = new b_2(h());
        f();
        applier.k(null);
        applier.c(theme);
    }
}
