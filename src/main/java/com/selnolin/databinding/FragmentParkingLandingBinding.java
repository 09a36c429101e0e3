/*
 * Holds the eleven view references of the parking landing layout, along with static factories that
 * inflate R.layout.fragment_parking_landing or bind an existing view to it. The fields are final
 * and assigned once by the constructor. The generated implementation calls that constructor with
 * views taken from ViewDataBinding.mapBindings. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;
import com.selnolin.generic.view.LoadingButtonView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView;

public abstract class FragmentParkingLandingBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final TextView buttonOne;
    public final LoadingButtonView buttonTwo;
    public final ComposeView cmpHeader;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final MemorySafeEpoxyRecyclerView epoxyRecyclerView;
    public final ComposeView footer;
    public final ComposeView header;
    public final TextView subtitle;
    public final Toolbar toolbar;

    /**
     * Arguments are matched to fields only by position. Swapping two views of the same type, such
     * as footer and header, would still compile but would bind the wrong views.
     */
    protected FragmentParkingLandingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout
            , TextView buttonOne
            , LoadingButtonView buttonTwo
            , ComposeView cmpHeader
            , CollapsingToolbarLayout collapsingToolbar
            , CoordinatorLayout coordinatorLayout
            , MemorySafeEpoxyRecyclerView epoxyRecyclerView
            , ComposeView footer
            , ComposeView header
            , TextView subtitle
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.cmpHeader = cmpHeader;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.epoxyRecyclerView = epoxyRecyclerView;
        this.footer = footer;
        this.header = header;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }

    /**
     * Delegates to the component overload with the default component.
     */
    public static FragmentParkingLandingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentParkingLandingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentParkingLandingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_parking_landing, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach.
     */
    public static FragmentParkingLandingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentParkingLandingBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentParkingLandingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_parking_landing, null, false, component);
    }

    /**
     * Binds an already inflated fragment_parking_landing view with the default component.
     */
    public static FragmentParkingLandingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentParkingLandingBinding bind(View view, Object component) {
        return (FragmentParkingLandingBinding) ViewDataBinding.bind(component, view, R.layout.fragment_parking_landing);
    }
}
