/*
 * Typed view holder for the select-credit-card layout: it exposes six views as final fields and
 * offers static factories that inflate or bind R.layout.fragment_select_credit_card. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). Every path ends in
 * inflateInternal or ViewDataBinding.bind, and the result is cast to this type.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.selnolin.R;
import com.selnolin.parking.view.BookingSummarySheetView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentSelectCreditCardBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final BookingSummarySheetView bookingSummarySheet;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only subclasses call this, passing views already resolved from the layout; _localFieldCount
     * is forwarded to ViewDataBinding unchanged.
     */
    protected FragmentSelectCreditCardBinding(@NonNull Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull AppBarLayout appBar,
            @NonNull BookingSummarySheetView bookingSummarySheet,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull EpoxyRecyclerView recyclerView,
            @NonNull Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.bookingSummarySheet = bookingSummarySheet;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * attachToRoot decides whether the inflated layout is added to root; when root is null nothing
     * is attached.
     */
    @NonNull
    public static FragmentSelectCreditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSelectCreditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding created for fragment_select_credit_card is a subclass
        // of this type.
        return (FragmentSelectCreditCardBinding)inflateInternal(inflater, R.layout.fragment_select_credit_card, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the layout is neither attached nor given parent layout params.
     */
    @NonNull
    public static FragmentSelectCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSelectCreditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentSelectCreditCardBinding)inflateInternal(inflater, R.layout.fragment_select_credit_card, null, false, component);
    }

    /**
     * Binds an already inflated view, which must be the root of fragment_select_credit_card for
     * the cast to succeed.
     */
    public static FragmentSelectCreditCardBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSelectCreditCardBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (FragmentSelectCreditCardBinding)ViewDataBinding.bind(component, view, R.layout.fragment_select_credit_card);
    }
}
