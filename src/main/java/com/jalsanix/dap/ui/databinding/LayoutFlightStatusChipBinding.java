/*
 * Binds layout_flight_status_chip in a different way from the other bindings here: inflate needs a
 * parent, inflates the layout straight into it, and then binds the parent. As a result getRoot
 * returns the parent passed in, and the status text is found among that parent's children.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFlightStatusChipBinding implements ViewBinding {

    private final View rootView;
    public final TextView statusText;

    public static LayoutFlightStatusChipBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The inflate call below attaches to the parent, so a null parent is rejected first.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this two-argument inflate adds the inflated views to that
        // parent.
        inflater.inflate(R.layout.layout_flight_status_chip, parent);
        // Binding the parent lets the lookup search the children that were just added.
        return bind(parent);
    }

    private LayoutFlightStatusChipBinding(View rootView, TextView statusText) {
        this.rootView = rootView;
        this.statusText = statusText;
    }

    public static LayoutFlightStatusChipBinding bind(View rootView) {
        // The field statusText is bound to the chipStatusText id.
        int i = R.id.chipStatusText;
        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (statusText != null) {
            return new LayoutFlightStatusChipBinding(rootView, statusText);
        }
        // Reached only when no chipStatusText view is found under the root.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
