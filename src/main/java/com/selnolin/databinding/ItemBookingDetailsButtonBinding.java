/*
 * Wraps the root of the item_booking_details_button layout, which exposes no child views. inflate
 * adds the layout to parent and then binds parent itself, so getRoot returns the parent rather
 * than the inflated view. bind and inflate throw NullPointerException naming the null argument.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import com.selnolin.R;

public final class ItemBookingDetailsButtonBinding implements ViewBinding {

    private final View rootView;

    private ItemBookingDetailsButtonBinding(View rootView) {
        this.rootView = rootView;
    }

    public static ItemBookingDetailsButtonBinding bind(View rootView) {
        if (rootView != null) {
            return new ItemBookingDetailsButtonBinding(rootView);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    public static ItemBookingDetailsButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.item_booking_details_button, parent);
            return bind(parent);
        } else {
            throw new NullPointerException("parent");
        }
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
