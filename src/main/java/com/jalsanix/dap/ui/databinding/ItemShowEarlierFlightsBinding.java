package com.jalsanix.dap.ui.databinding;

import resources.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import binding.BindingRoot;

/**
 * Binding for a layout with no required child views. Only the LinearLayout root is kept, and it is
 * not exposed.
 */
public final class ItemShowEarlierFlightsBinding implements BindingRoot {

    private final LinearLayout rootView;

    public static ItemShowEarlierFlightsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemShowEarlierFlightsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(LayoutIds.itemShowEarlierFlights, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ItemShowEarlierFlightsBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * A null root throws NullPointerException "rootView". A root that is not a LinearLayout throws
     * ClassCastException.
     */
    public static ItemShowEarlierFlightsBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemShowEarlierFlightsBinding((LinearLayout) rootView);
    }
}
