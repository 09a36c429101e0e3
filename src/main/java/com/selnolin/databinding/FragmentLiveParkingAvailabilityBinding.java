/*
 * Declares the binding for fragment_live_parking_availability. It exposes public final fields for
 * the app bar, two barriers, two loading/error views, three recycler views, four text views and
 * layouts, a coordinator, a swipe refresh layout and a toolbar. It also declares a
 * LiveParkingAvailabilityViewModel variable held in the protected mViewModel field: getViewModel
 * reads it, and setViewModel is abstract, so a subclass decides how a new view model reaches the
 * views. Every static inflate and bind overload ends in a ViewDataBinding helper with
 * R.layout.fragment_live_parking_availability, and the short forms fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.selnolin.R;
import com.selnolin.dalrator.parking.liveavailability.LiveParkingAvailabilityViewModel;
import com.selnolin.generic.view.CLTSwipeRefreshLayout;
import com.selnolin.generic.view.ListLoadingErrorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentLiveParkingAvailabilityBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * barrier and secondBarrier are distinct fields, and nothing in this class links either one to
     * a particular group of views.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final Barrier secondBarrier;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final ListLoadingErrorView loadingErrorView;

    @NonNull
    public final ListLoadingErrorView secondLoadingErrorView;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final EpoxyRecyclerView secondRecyclerView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * thirdRecyclerView is the only recycler view not paired with a loading/error view among these
     * fields.
     */
    @NonNull
    public final EpoxyRecyclerView thirdRecyclerView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Unlike the fields above, this field, swipeRefreshLayout and toolbar have no nullability
     * annotation.
     */
    public final CoordinatorLayout coordinatorLayout;

    public final CLTSwipeRefreshLayout swipeRefreshLayout;

    public final Toolbar toolbar;

    /**
     * Protected so the subclass's setViewModel can store into it; getViewModel returns it
     * unchanged.
     */
    protected LiveParkingAvailabilityViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed sources the subclass tracks; every view is stored
     * exactly as passed.
     */
    protected FragmentLiveParkingAvailabilityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppBarLayout appBarLayout, Barrier barrier,
            Barrier secondBarrier, CollapsingToolbarLayout collapsingToolbarLayout,
            ListLoadingErrorView loadingErrorView, ListLoadingErrorView secondLoadingErrorView,
            EpoxyRecyclerView recyclerView, EpoxyRecyclerView secondRecyclerView,
            TextView textView, ConstraintLayout constraintLayout, LinearLayout linearLayout,
            EpoxyRecyclerView thirdRecyclerView, TextView firstTextView,
            TextView secondTextView, CoordinatorLayout coordinatorLayout,
            CLTSwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.barrier = barrier;
        this.secondBarrier = secondBarrier;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.loadingErrorView = loadingErrorView;
        this.secondLoadingErrorView = secondLoadingErrorView;
        this.recyclerView = recyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.textView = textView;
        this.constraintLayout = constraintLayout;
        this.linearLayout = linearLayout;
        this.thirdRecyclerView = thirdRecyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.coordinatorLayout = coordinatorLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Nullable
    public LiveParkingAvailabilityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract: assigning the view model and scheduling a rebind are left to the implementing
     * subclass.
     */
    public abstract void setViewModel(@Nullable LiveParkingAvailabilityViewModel viewModel);

    @NonNull
    public static FragmentLiveParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLiveParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root.
        return ViewDataBinding.<FragmentLiveParkingAvailabilityBinding>inflateInternal(inflater, R.layout.fragment_live_parking_availability, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLiveParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLiveParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent and false, so the caller must attach the returned root view.
        return ViewDataBinding.<FragmentLiveParkingAvailabilityBinding>inflateInternal(inflater, R.layout.fragment_live_parking_availability, null, false, component);
    }

    public static FragmentLiveParkingAvailabilityBinding bind(@NonNull View view) {
        // Binds an existing view using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLiveParkingAvailabilityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds only if the view was inflated from fragment_live_parking_availability.
        return (FragmentLiveParkingAvailabilityBinding)bind(component, view, R.layout.fragment_live_parking_availability);
    }
}
