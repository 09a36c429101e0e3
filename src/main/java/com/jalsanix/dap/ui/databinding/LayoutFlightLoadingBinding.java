/*
 * Wraps the layout_flight_loading layout, a LinearLayout root, with no child references. bind
 * checks only for null and casts the root.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutFlightLoadingBinding implements ViewBinding {

    private final LinearLayout rootView;

    public static LayoutFlightLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFlightLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The parent gives layout params, and attaching follows the caller's flag below.
        View root = inflater.inflate(R.layout.layout_flight_loading, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    private LayoutFlightLoadingBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static LayoutFlightLoadingBinding bind(View rootView) {
        // Guards a null root, which the cast below would accept.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutFlightLoadingBinding((LinearLayout) rootView);
    }

    /**
     * Implements ViewBinding.getRoot without the annotation.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
