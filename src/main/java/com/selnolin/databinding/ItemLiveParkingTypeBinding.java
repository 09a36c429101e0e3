/*
 * Base binding for a live parking filter chip item. It has static factories that inflate or bind
 * item_live_parking_type, and two protected variables, the selectable filter state and a click
 * callback. The concrete subclass writes these in its setters and reads them when binding or
 * handling clicks. The base exposes no view fields, because the subclass keeps its chip privately.
 */
package com.selnolin.databinding;

import kotlin.jvm.functions.Function0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;
import com.selnolin.parking.liveavailability.model.LiveAvailabilityFilterType;

import app.ui.model.SelectableItem;

public abstract class ItemLiveParkingTypeBinding extends ViewDataBinding {
    public static ItemLiveParkingTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLiveParkingTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object dataBindingComponent) {
        return (ItemLiveParkingTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_live_parking_type, parent, attachToParent, dataBindingComponent);
    }
    public static ItemLiveParkingTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLiveParkingTypeBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        // A null parent with attach false returns the chip root without container layout
        // parameters.
        return (ItemLiveParkingTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_live_parking_type, null, false, dataBindingComponent);
    }
    /**
     * No views are passed here, unlike the other item bindings, because the subclass holds the
     * root chip itself.
     */
    protected ItemLiveParkingTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Deprecated
    public static ItemLiveParkingTypeBinding bindWithComponent(View root, Object dataBindingComponent) {
        return (ItemLiveParkingTypeBinding) ViewDataBinding.bind(dataBindingComponent, root, R.layout.item_live_parking_type);
    }
    public static ItemLiveParkingTypeBinding bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Read by the subclass's executeBindings for the chip's text and selected state; null leaves
     * the filter type null and the chip unselected.
     */
    protected SelectableItem<LiveAvailabilityFilterType> filterState;
    /**
     * Invoked on chip clicks when non-null; it takes no arguments, and its return value is
     * ignored.
     */
    protected Function0 onClick;
}
