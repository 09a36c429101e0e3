package com.jalsanix.dap.ui.databinding;

import resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import binding.BindingRoot;

/**
 * Binds a layout made of a single ImageView. The root is stored but not exposed.
 */
public final class LayoutFlightErrorHeaderImageBinding implements BindingRoot {

    private final ImageView rootView;

    public static LayoutFlightErrorHeaderImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFlightErrorHeaderImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(LayoutIds.layoutFlightErrorHeaderImage, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    private LayoutFlightErrorHeaderImageBinding(ImageView rootView) {
        this.rootView = rootView;
    }

    /**
     * A null root throws NullPointerException "rootView". A root that is not an ImageView throws
     * ClassCastException.
     */
    public static LayoutFlightErrorHeaderImageBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutFlightErrorHeaderImageBinding((ImageView) rootView);
    }
}
