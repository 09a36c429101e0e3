/*
 * Wraps the item_show_earlier_flights layout, whose root is a LinearLayout, with no child
 * references. bind only checks for null and casts the root.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemShowEarlierFlightsBinding implements ViewBinding {

    private final LinearLayout rootView;

    public static ItemShowEarlierFlightsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemShowEarlierFlightsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The parent supplies layout params only, and adding to it is done below when the flag is
        // set.
        View root = inflater.inflate(R.layout.item_show_earlier_flights, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ItemShowEarlierFlightsBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static ItemShowEarlierFlightsBinding bind(View rootView) {
        // The cast below would let null through, so this check stops a binding from holding a null
        // root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of another view type throws ClassCastException.
        return new ItemShowEarlierFlightsBinding((LinearLayout) rootView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
