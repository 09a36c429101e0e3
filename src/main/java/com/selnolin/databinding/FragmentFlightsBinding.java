/*
 * Declares the binding for the fragment_flights layout, which exposes the search toolbar and the
 * view pager as public final fields. Every static inflate and bind method ends in a
 * ViewDataBinding helper with R.layout.fragment_flights. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() and pass the call on. FragmentFlightsBindingImpl supplies
 * both views from its mapped slots.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.selnolin.R;
import com.selnolin.generic.view.CollapsableSearchToolbar;

public abstract class FragmentFlightsBinding extends ViewDataBinding {

    @NonNull
    public final CollapsableSearchToolbar searchToolbar;

    @NonNull
    public final ViewPager viewPager;

    /**
     * _localFieldCount is the number of observed sources the subclass tracks; the views arrive
     * already cast.
     */
    protected FragmentFlightsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CollapsableSearchToolbar searchToolbar, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchToolbar = searchToolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentFlightsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFlightsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root.
        return ViewDataBinding.<FragmentFlightsBinding>inflateInternal(inflater, R.layout.fragment_flights, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFlightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFlightsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<FragmentFlightsBinding>inflateInternal(inflater, R.layout.fragment_flights, null, false, component);
    }

    public static FragmentFlightsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFlightsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from fragment_flights.
        return (FragmentFlightsBinding)bind(component, view, R.layout.fragment_flights);
    }
}
