/*
 * Typed holder for the layout R.layout.fragment_shop_dine, exposing its search toolbar, root
 * CoordinatorLayout and ViewPager as final fields. Static factories either inflate that layout
 * through inflateInternal or bind an existing view with ViewDataBinding.bind, and cast the result
 * to this type. They use DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.selnolin.R;
import com.selnolin.zalritor.amenity.CollapsibleAmenitySearchToolbar;

public abstract class FragmentZalriTorBinding extends ViewDataBinding {
    @NonNull
    public final CollapsibleAmenitySearchToolbar searchToolbar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Called only by subclasses, with views already resolved from the layout.
     */
    protected FragmentZalriTorBinding(@NonNull Object _bindingComponent, @NonNull View _root,
            int _localFieldCount,
            @NonNull CollapsibleAmenitySearchToolbar searchToolbar,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchToolbar = searchToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentZalriTorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentZalriTorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Loads fragment_shop_dine, so the binding created for that layout must be a subclass of
        // this type for the cast to succeed.
        return (FragmentZalriTorBinding)inflateInternal(inflater, R.layout.fragment_shop_dine, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentZalriTorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentZalriTorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentZalriTorBinding)inflateInternal(inflater, R.layout.fragment_shop_dine, null, false, component);
    }

    /**
     * Expects the root view of fragment_shop_dine.
     */
    public static FragmentZalriTorBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentZalriTorBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (FragmentZalriTorBinding)ViewDataBinding.bind(component, view, R.layout.fragment_shop_dine);
    }
}
