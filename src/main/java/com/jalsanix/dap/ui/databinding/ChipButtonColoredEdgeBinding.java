/*
 * Wraps the chip_button_colored_edge layout, whose root is a Chip, in a view-binding holder with
 * no child references. inflate builds the view and passes it to bind, which only checks for null
 * and casts the root.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

import androidx.viewbinding.ViewBinding;

public final class ChipButtonColoredEdgeBinding implements ViewBinding {

    private final Chip rootView;

    public static ChipButtonColoredEdgeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChipButtonColoredEdgeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The parent is passed so its layout params apply, and attaching is left to the caller's
        // flag; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.chip_button_colored_edge, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ChipButtonColoredEdgeBinding(Chip rootView) {
        this.rootView = rootView;
    }

    public static ChipButtonColoredEdgeBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a Chip throws ClassCastException here.
        return new ChipButtonColoredEdgeBinding((Chip) rootView);
    }

    @Override
    public Chip getRoot() {
        return rootView;
    }
}
