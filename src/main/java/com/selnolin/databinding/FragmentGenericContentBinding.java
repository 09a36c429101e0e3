/*
 * Declares the binding for fragment_generic_content. Its app bar, collapsing toolbar, image, text,
 * coordinator, recycler view and toolbar are exposed as public final fields. Four of these fields
 * are @NonNull and three are @Nullable, so callers must null-check coordinatorLayout, recyclerView
 * and toolbar before use. Every inflate and bind overload reaches a ViewDataBinding helper with
 * R.layout.fragment_generic_content, and the short forms supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView;

public abstract class FragmentGenericContentBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    /**
     * Nullable: code using this field, recyclerView or toolbar has to handle null.
     */
    @Nullable
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    @Nullable
    public final MemorySafeEpoxyRecyclerView recyclerView;

    @Nullable
    public final Toolbar toolbar;

    /**
     * Stores each view exactly as given, with no checks, so the subclass must pass them in the
     * order of the parameters.
     */
    protected FragmentGenericContentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppBarLayout appBarLayout,
            CollapsingToolbarLayout collapsingToolbarLayout, ImageView imageView, TextView textView,
            CoordinatorLayout coordinatorLayout, MemorySafeEpoxyRecyclerView recyclerView,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentGenericContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGenericContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true, the inflated tree is added to root.
        return ViewDataBinding.<FragmentGenericContentBinding>inflateInternal(inflater, R.layout.fragment_generic_content, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentGenericContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGenericContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes no parent and false, so the caller attaches the returned root view.
        return ViewDataBinding.<FragmentGenericContentBinding>inflateInternal(inflater, R.layout.fragment_generic_content, null, false, component);
    }

    public static FragmentGenericContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGenericContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from fragment_generic_content.
        return (FragmentGenericContentBinding)bind(component, view, R.layout.fragment_generic_content);
    }

}
