/*
 * Declares the views and bound variables of the live parking availability item, along with the
 * static methods that inflate or bind it. Every inflate and bind overload ends in a
 * ViewDataBinding call with R.layout.item_live_parking_availability, and the overloads without a
 * component use DataBindingUtil's default one. The three protected variables start null, and
 * nothing in this class assigns them; they are left to a subclass's setters and binding pass.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import parking.availability.ui.LiveParkingAvailabilityUIModel;

/**
 * Base binding for item_live_parking_availability. It holds ten view fields, plus a
 * LiveParkingAvailabilityUIModel and two click handlers as bound variables.
 */
@SuppressWarnings("deprecation")
public abstract class ItemLiveParkingAvailabilityBinding extends ViewDataBinding {

    /**
     * The view fields are final and non-null, set once by the constructor from views found in the
     * layout.
     */
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView actionText;
    /**
     * Holds the model that a subclass's binding pass would read; it starts null.
     */
    @Nullable
    protected LiveParkingAvailabilityUIModel model0;
    /**
     * The two click callbacks are stored here so that click handling can read the current value at
     * click time; both start null.
     */
    @Nullable
    protected kotlin.jvm.functions.Function0<kotlin.Unit> onFirstClick1;
    @Nullable
    protected kotlin.jvm.functions.Function0<kotlin.Unit> onSecondClick2;
    /**
     * Gives the component, root and observed field count to ViewDataBinding, then stores each view
     * in the field of the same name.
     */
    protected ItemLiveParkingAvailabilityBinding(@Nullable Object _bindingComponent,
        @NonNull View _root, int _localFieldCount, @NonNull TextView nameText,
        @NonNull TextView valueText, @NonNull View divider, @NonNull ConstraintLayout rootLayout,
        @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView statusText,
        @NonNull TextView countText, @NonNull MaterialCardView cardView,
        @NonNull TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.valueText = valueText;
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.countText = countText;
        this.cardView = cardView;
        this.actionText = actionText;
    }

    @NonNull
    public static ItemLiveParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent) {
        // Delegates with the default component. With attachToParent false, root only supplies
        // layout parameters and the view comes back unattached.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiveParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast assumes the binding made for this layout id is of this type.
        return (ItemLiveParkingAvailabilityBinding)ViewDataBinding.inflateInternal(inflater, com.selnolin.R.layout.item_live_parking_availability, root, attachToParent, bindingComponent);
    }

    @NonNull
    public static ItemLiveParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiveParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ItemLiveParkingAvailabilityBinding)ViewDataBinding.inflateInternal(inflater, com.selnolin.R.layout.item_live_parking_availability, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ItemLiveParkingAvailabilityBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveParkingAvailabilityBinding bindWithComponent(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ItemLiveParkingAvailabilityBinding)ViewDataBinding.bind(bindingComponent, view, com.selnolin.R.layout.item_live_parking_availability);
    }
}
