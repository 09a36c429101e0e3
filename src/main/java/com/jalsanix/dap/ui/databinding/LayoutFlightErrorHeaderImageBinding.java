/*
 * Wraps the layout_flight_error_header_image layout, which is a single ImageView root, with no
 * child references. bind only checks for null and casts.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class LayoutFlightErrorHeaderImageBinding implements ViewBinding {

    private final ImageView rootView;

    public static LayoutFlightErrorHeaderImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFlightErrorHeaderImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflated with attach off so that the parent only contributes layout params.
        View root = inflater.inflate(R.layout.layout_flight_error_header_image, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    private LayoutFlightErrorHeaderImageBinding(ImageView rootView) {
        this.rootView = rootView;
    }

    public static LayoutFlightErrorHeaderImageBinding bind(View rootView) {
        // Casting null would succeed, so this check makes a null root fail right away instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not an ImageView throws ClassCastException.
        return new LayoutFlightErrorHeaderImageBinding((ImageView) rootView);
    }

    @Override
    public ImageView getRoot() {
        return rootView;
    }
}
