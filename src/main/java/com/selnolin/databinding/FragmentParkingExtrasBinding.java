/*
 * Declares the view fields of the parking-extras data binding and static factories that inflate
 * R.layout.fragment_parking_extras or bind an already inflated view. Instances come from
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the result is cast to this type.
 * The fields are final and are set once by the constructor, which the generated implementation
 * calls with views taken from its bindings array.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;
import com.selnolin.parking.view.BookingSummarySheetView;
import com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView;

public abstract class FragmentParkingExtrasBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinatorLayout;
    public final ComposeView composeBanner;
    public final BookingSummarySheetView container;
    public final MemorySafeEpoxyRecyclerView epoxyRecyclerView;
    public final Toolbar toolbar;

    /**
     * Views are matched to fields by position, so the arguments must come in this order.
     * _localFieldCount is passed through to ViewDataBinding; the implementation passes 0 because
     * it observes nothing.
     */
    protected FragmentParkingExtrasBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CoordinatorLayout coordinatorLayout
            , ComposeView composeBanner
            , BookingSummarySheetView container
            , MemorySafeEpoxyRecyclerView epoxyRecyclerView
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.composeBanner = composeBanner;
        this.container = container;
        this.epoxyRecyclerView = epoxyRecyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Delegates to the component overload with DataBindingUtil's default component.
     */
    public static FragmentParkingExtrasBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentParkingExtrasBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentParkingExtrasBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_parking_extras, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the root view itself.
     */
    public static FragmentParkingExtrasBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentParkingExtrasBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentParkingExtrasBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_parking_extras, null, false, component);
    }

    /**
     * Binds a view already inflated from fragment_parking_extras, using the default component.
     */
    public static FragmentParkingExtrasBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentParkingExtrasBinding bind(View view, Object component) {
        return (FragmentParkingExtrasBinding) ViewDataBinding.bind(component, view, R.layout.fragment_parking_extras);
    }
}
