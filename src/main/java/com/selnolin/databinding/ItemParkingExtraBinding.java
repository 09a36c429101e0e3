/*
 * Base binding for a selectable parking extra item. It holds the title and value text views and
 * two protected variables, the selectable item and a click callback, which the concrete subclass
 * writes in its setters. Static factories inflate or bind item_parking_extra through
 * ViewDataBinding, and the non-deprecated overloads supply the default component.
 */
package com.selnolin.databinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import extralist.ExtraListItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;

public abstract class ItemParkingExtraBinding extends ViewDataBinding {
    /**
     * Set by the subclass from the item's title.
     */
    public final TextView titleText;
    public final TextView valueText;

    public static ItemParkingExtraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemParkingExtraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object dataBindingComponent) {
        return (ItemParkingExtraBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_parking_extra, parent, attachToParent, dataBindingComponent);
    }
    public static ItemParkingExtraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemParkingExtraBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (ItemParkingExtraBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_parking_extra, null, false, dataBindingComponent);
    }
    /**
     * Called only by the concrete subclass, which passes the views from its mapped bindings array.
     */
    protected ItemParkingExtraBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }
    @Deprecated
    public static ItemParkingExtraBinding bindWithComponent(View root, Object dataBindingComponent) {
        return (ItemParkingExtraBinding) ViewDataBinding.bind(dataBindingComponent, root, R.layout.item_parking_extra);
    }
    public static ItemParkingExtraBinding bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Supplies the title, the selection and the amount shown in valueText; replaced through the
     * subclass's setItem.
     */
    protected ExtraListItem.SelectableItem item;
    /**
     * Run when the item's container is clicked; a null value makes clicks do nothing.
     */
    protected Function0<Unit> onClick;
}
