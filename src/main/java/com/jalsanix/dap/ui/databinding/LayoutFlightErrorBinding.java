/*
 * Binds the layout_flight_error layout, a LinearLayout with one message TextView. inflate builds
 * the view and calls bind, which requires the message view and reports its resource name if it is
 * missing.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFlightErrorBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView messageText;

    public static LayoutFlightErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFlightErrorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Inflates without attaching so that the attach step below depends only on the caller's
        // flag.
        View root = inflater.inflate(R.layout.layout_flight_error, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    private LayoutFlightErrorBinding(LinearLayout rootView, TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    /**
     * Implements ViewBinding.getRoot with a LinearLayout return type.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutFlightErrorBinding bind(View rootView) {
        // The one required child; a null result falls through to the exception.
        int i = R.id.messageText;
        TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (messageText != null) {
            // The root is cast only after the message view is found.
            return new LayoutFlightErrorBinding((LinearLayout) rootView, messageText);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
