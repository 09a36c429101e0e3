/*
 * Declares the view fields and bound variables of the item_flights layout, along with the static
 * entry points that create a binding for it. Each inflate and bind overload ends in a
 * ViewDataBinding call with R.layout.item_flights, and overloads without a component use
 * DataBindingUtil's default one. The protected variable fields start null and are set by a
 * subclass's setters, which its binding pass then reads.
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

import com.selnolin.dalrator.flights.model.FlightUIModel;
import com.selnolin.generic.view.CLTStrikeThroughTextView;

@SuppressWarnings("deprecation")
public abstract class ItemFlightsBinding extends ViewDataBinding {

    /**
     * The view fields are final and set once by the constructor from views found in the layout.
     */
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView leftView;
    @NonNull
    public final TextView rightView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final CLTStrikeThroughTextView strikeThroughView;
    /**
     * The bound variables are kept here so that the setters and the binding pass share one copy of
     * each.
     */
    @Nullable
    protected String labelText0;
    @Nullable
    protected String leftText1;
    @Nullable
    protected FlightUIModel flight2;
    @Nullable
    protected String descriptionText3;
    @Nullable
    protected kotlin.jvm.functions.Function0<kotlin.Unit> onClickCallback4;
    @Nullable
    protected String titleText5;
    @Nullable
    protected Boolean highlighted6;
    @Nullable
    protected String rightText7;
    @Nullable
    protected String subtitleText8;
    /**
     * Gives the component, root and observed field count to ViewDataBinding, then stores each
     * view.
     */
    protected ItemFlightsBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull TextView labelView, @NonNull TextView leftView,
        @NonNull TextView rightView, @NonNull ConstraintLayout rootLayout,
        @NonNull TextView titleView, @NonNull TextView subtitleView,
        @NonNull CLTStrikeThroughTextView strikeThroughView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.strikeThroughView = strikeThroughView;
    }

    @NonNull
    public static ItemFlightsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent) {
        // With attachToParent false, root only supplies layout parameters and the inflated view is
        // returned unattached.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFlightsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // This is the overload that takes an explicit binding component; the cast assumes the
        // binding made for item_flights is of this type.
        return (ItemFlightsBinding)ViewDataBinding.inflateInternal(inflater, com.selnolin.R.layout.item_flights, root, attachToParent, bindingComponent);
    }

    @NonNull
    public static ItemFlightsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root view is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFlightsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ItemFlightsBinding)ViewDataBinding.inflateInternal(inflater, com.selnolin.R.layout.item_flights, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from item_flights, using the default component.
     */
    public static ItemFlightsBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFlightsBinding bindWithComponent(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ItemFlightsBinding)ViewDataBinding.bind(bindingComponent, view, com.selnolin.R.layout.item_flights);
    }
}
