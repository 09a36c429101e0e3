/*
 * Binds the layout_flight_empty layout, a LinearLayout holding a retry button. bind finds the
 * button by id and throws with its resource name if it is absent. The root is kept both as
 * rootView and as contentContainer.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFlightEmptyBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final Button retryButton;
    /**
     * Same LinearLayout as rootView.
     */
    public final LinearLayout contentContainer;

    public static LayoutFlightEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFlightEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.layout_flight_empty, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    private LayoutFlightEmptyBinding(LinearLayout rootView, Button retryButton, LinearLayout contentContainer) {
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.contentContainer = contentContainer;
    }

    /**
     * Overrides ViewBinding.getRoot without the annotation.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutFlightEmptyBinding bind(View rootView) {
        // The button is the only required child, so it is the only id that can appear in the
        // error.
        int i = R.id.retryButton;
        Button retryButton = (Button) ViewBindings.findChildViewById(rootView, i);
        if (retryButton != null) {
            // The root is cast twice, once for the root and once for the container, giving the
            // same object.
            return new LayoutFlightEmptyBinding((LinearLayout) rootView, retryButton, (LinearLayout) rootView);
        }
        // Reached only when the retry button is missing.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
