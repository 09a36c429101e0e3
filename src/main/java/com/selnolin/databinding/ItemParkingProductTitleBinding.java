/*
 * Declares the typed data-binding handle for the item_parking_product_title layout. It holds the
 * single title text view and the title string that gets bound into it. Its static factories
 * inflate or bind that layout through ViewDataBinding and cast the result to this type. The Impl
 * subclass decides when and how the string reaches the view.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selnolin.R;

public abstract class ItemParkingProductTitleBinding extends ViewDataBinding {
    /**
     * Last value handed to the subclass setter; the text view shows it only after the next binding
     * pass runs.
     */
    protected String title;
    public final TextView titleView;

    protected ItemParkingProductTitleBinding(Object component, View root, int localFieldCount, TextView titleView) {
        super(component, root, localFieldCount);
        this.titleView = titleView;
    }

    /**
     * Uses the app-wide default component. With attachToParent false, parent only supplies layout
     * parameters and the root stays detached.
     */
    public static ItemParkingProductTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemParkingProductTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // inflateInternal inflates item_parking_product_title; the cast expects the binding
        // registered for that layout to be this type.
        return (ItemParkingProductTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_parking_product_title, parent, attachToParent, component);
    }

    public static ItemParkingProductTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemParkingProductTitleBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the returned root is detached and gets no layout parameters from
        // a container.
        return (ItemParkingProductTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_parking_product_title, null, false, component);
    }

    public static ItemParkingProductTitleBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemParkingProductTitleBinding bindWithComponent(View view, Object component) {
        // Wraps a view that was already inflated from item_parking_product_title instead of
        // inflating a new one.
        return (ItemParkingProductTitleBinding)ViewDataBinding.bind(component, view, R.layout.item_parking_product_title);
    }
}
