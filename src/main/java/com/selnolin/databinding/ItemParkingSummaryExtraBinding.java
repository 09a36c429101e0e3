/*
 * Binding handle for the item_parking_summary_extra layout. It exposes the outer LinearLayout and
 * two text views, plus an abstract setSummary that the concrete class implements to fill them. The
 * factories inflate or bind the layout through ViewDataBinding, using the default component unless
 * one is supplied, and cast to this type.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.parking.ParkingExtraSummaryUIModel;
import com.selnolin.R;

/**
 * Data binding for a label/value row taken from a ParkingExtraSummaryUIModel inside a container.
 */
public abstract class ItemParkingSummaryExtraBinding extends ViewDataBinding {
    public final LinearLayout rootContainer;
    public final TextView labelView;
    /**
     * Changed only through setSummary; the text views read it during the next binding pass.
     */
    protected ParkingExtraSummaryUIModel summary;
    public final TextView valueView;

    /**
     * Parameter order differs from field order: labelView, valueView, then the container. The
     * subclass passes them in that order from its bindings array.
     */
    protected ItemParkingSummaryExtraBinding(Object component, View root, int localFieldCount, TextView labelView, TextView valueView, LinearLayout container) {
        super(component, root, localFieldCount);
        this.labelView = labelView;
        this.valueView = valueView;
        this.rootContainer = container;
    }

    /**
     * With attachToParent false the parent only lends layout parameters; the returned root is not
     * added to it.
     */
    public static ItemParkingSummaryExtraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemParkingSummaryExtraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (ItemParkingSummaryExtraBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_parking_summary_extra, parent, attachToParent, component);
    }

    public static ItemParkingSummaryExtraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemParkingSummaryExtraBinding inflate(LayoutInflater inflater, Object component) {
        // No parent, so the root is detached and has no container layout parameters.
        return (ItemParkingSummaryExtraBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_parking_summary_extra, null, false, component);
    }

    public static ItemParkingSummaryExtraBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemParkingSummaryExtraBinding bindWithComponent(View view, Object component) {
        // Binds an already inflated view of this layout instead of creating new views.
        return (ItemParkingSummaryExtraBinding)ViewDataBinding.bind(component, view, R.layout.item_parking_summary_extra);
    }

    /**
     * The implementation stores the model and schedules a rebind instead of writing the views
     * directly.
     */
    public abstract void setSummary(ParkingExtraSummaryUIModel summary);
}
