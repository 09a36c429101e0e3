/*
 * Gives typed access to the five views of the fragment_us_state_selector layout: the
 * CoordinatorLayout, AppBarLayout, CollapsingToolbarLayout, MaterialToolbar and a
 * MemorySafeEpoxyRecyclerView. Instances come from inflating that layout or binding an existing
 * view. The overloads without a component argument supply DataBindingUtil's default component and
 * delegate to the deprecated ones. Those pass R.layout.fragment_us_state_selector to
 * ViewDataBinding and cast the result to this type.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView;
import com.selnolin.R;

public abstract class FragmentUsStateSelectorBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final CoordinatorLayout coordinator;

    public final MemorySafeEpoxyRecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    /**
     * Each field is final and assigned once from the views the subclass located, so callers may
     * keep references to them for as long as the binding lives.
     */
    protected FragmentUsStateSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, MemorySafeEpoxyRecyclerView recyclerView, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * When attachToRoot is true, the inflated layout is added to root. When it is false, root only
     * supplies layout parameters and the view stays detached.
     */
    public static FragmentUsStateSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUsStateSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentUsStateSelectorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_us_state_selector, root, attachToRoot, component);
    }

    public static FragmentUsStateSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUsStateSelectorBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and a false attach flag leave the new root detached until the caller adds
        // it somewhere.
        return (FragmentUsStateSelectorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_us_state_selector, null, false, component);
    }

    public static FragmentUsStateSelectorBinding bind(View view) {
        return bindDeprecated(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUsStateSelectorBinding bindDeprecated(View view, Object component) {
        return (FragmentUsStateSelectorBinding) ViewDataBinding.bind(component, view, R.layout.fragment_us_state_selector);
    }
}
