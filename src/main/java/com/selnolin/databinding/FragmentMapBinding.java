/*
 * Declares the fragment_map view handles and three bindable variables: a UIState, a MapViewModel
 * and a map-enabled flag. The variables are kept in protected fields that the subclass's setters
 * write and its binding pass reads. The static inflate and bind methods hand R.layout.fragment_map
 * to the data binding runtime and cast the result to this type. The overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package com.selnolin.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;

public abstract class FragmentMapBinding extends ViewDataBinding {

    /**
     * Last values passed to the setters. They are read at the start of each binding pass and not
     * observed, so a state change reaches the views only by calling the setter again.
     */
    protected com.jalsanix.utility.utils.android.mvvm.model.UIState mUiState;
    protected com.selnolin.dorvomex.presentation.MapViewModel mViewModel;
    protected Boolean mMapEnabled;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout contentFrame;
    @androidx.annotation.NonNull
    public final com.selnolin.generic.view.ListLoadingErrorView errorView;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout secondaryFrame;
    /**
     * Parameter order is the contract with the subclass's super call; a new view needs a
     * parameter, a field and a cast at the same position there.
     */
    protected FragmentMapBinding(Object bindingComponent, android.view.View root, int localFieldCount
        , android.widget.FrameLayout contentFrame
        , com.selnolin.generic.view.ListLoadingErrorView errorView
        , android.widget.FrameLayout secondaryFrame
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , com.selnolin.generic.view.CLTSnackBarView snackBar
        , android.widget.ProgressBar progressBar
        , com.google.android.material.appbar.MaterialToolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.errorView = errorView;
        this.secondaryFrame = secondaryFrame;
        this.coordinatorLayout = coordinatorLayout;
        this.snackBar = snackBar;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
    @androidx.annotation.NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @androidx.annotation.NonNull
    public final com.selnolin.generic.view.CLTSnackBarView snackBar;
    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    /**
     * setVariable routes BR.state here; the implementation stores the value, marks its dirty bit
     * and requests a rebind.
     */
    public abstract void setUiState(@androidx.annotation.Nullable com.jalsanix.utility.utils.android.mvvm.model.UIState uiState);
    /**
     * setVariable routes BR.viewModel here.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable com.selnolin.dorvomex.presentation.MapViewModel viewModel);
    /**
     * setVariable routes BR.isMapEnabled here; null is accepted and passed on to the toolbar
     * during the binding pass.
     */
    public abstract void setMapEnabled(@androidx.annotation.Nullable Boolean mapEnabled);

    @androidx.annotation.NonNull
    public static FragmentMapBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload taking an explicit component; the overload above forwards here with the
     * default one.
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentMapBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        return (FragmentMapBinding)inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, bindingComponent);
    }

    @androidx.annotation.NonNull
    public static FragmentMapBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so no parent layout parameters are
        // applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentMapBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        return (FragmentMapBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_map, null, false, bindingComponent);
    }
    @androidx.annotation.Nullable
    @Deprecated
    public static FragmentMapBinding bindView(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object bindingComponent) {
        // Wraps an existing root view that is expected to come from fragment_map; the result is
        // annotated nullable.
        return (FragmentMapBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_map);
    }
    @androidx.annotation.Nullable
    public static FragmentMapBinding bind(@androidx.annotation.NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
}
