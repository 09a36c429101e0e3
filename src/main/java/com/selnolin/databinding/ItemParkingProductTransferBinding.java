/*
 * Declares the typed binding handle for the item_parking_product_transfer layout. It holds that
 * layout's one text view plus a title string and a TransferType, which the subclass writes into
 * that view. All static inflate and bind overloads funnel into ViewDataBinding, using the default
 * component unless one is given, and cast the result to this type.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.parking.booking.model.TransferType;
import com.selnolin.R;

public abstract class ItemParkingProductTransferBinding extends ViewDataBinding {
    /**
     * Both values are only stored here; they reach titleView during the subclass's binding pass.
     */
    protected String title;
    protected TransferType transferType;
    public final TextView titleView;

    protected ItemParkingProductTransferBinding(Object component, View root, int localFieldCount, TextView titleView) {
        super(component, root, localFieldCount);
        this.titleView = titleView;
    }

    /**
     * With attachToParent true the inflated root is added to parent; with false it stays detached
     * but takes parent's layout parameters.
     */
    public static ItemParkingProductTransferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemParkingProductTransferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast relies on the binding registered for item_parking_product_transfer being this
        // type.
        return (ItemParkingProductTransferBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_parking_product_transfer, parent, attachToParent, component);
    }

    public static ItemParkingProductTransferBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemParkingProductTransferBinding inflate(LayoutInflater inflater, Object component) {
        // Without a parent the root gets no container layout parameters.
        return (ItemParkingProductTransferBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_parking_product_transfer, null, false, component);
    }

    public static ItemParkingProductTransferBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemParkingProductTransferBinding bindWithComponent(View view, Object component) {
        // Binds a view that already holds this layout rather than inflating a new one.
        return (ItemParkingProductTransferBinding)ViewDataBinding.bind(component, view, R.layout.item_parking_product_transfer);
    }
}
