/*
 * Holds the six views of the fragment_parking_products layout: an app bar, a collapsing toolbar
 * layout, a toolbar, a list, a ComposeView and the root CoordinatorLayout. It also holds the
 * static factories that create such a binding. Factory overloads without a component look up
 * DataBindingUtil's default component and delegate to the overload that takes one. Those overloads
 * reach ViewDataBinding with R.layout.fragment_parking_products. The view fields are final and
 * filled once by a concrete subclass through the protected constructor.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView;
import com.selnolin.R;

public abstract class FragmentParkingProductsBinding extends ViewDataBinding {

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The list widget; in the concrete class this is the view with id parkingProductsRecyclerView,
   * slot 5.
   */
  @NonNull
  public final MemorySafeEpoxyRecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * _localFieldCount is the number of observable slots to reserve; the products layout's concrete
   * class passes 0.
   */
  protected FragmentParkingProductsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView, AppBarLayout appBarLayout,
      CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout,
      MemorySafeEpoxyRecyclerView recyclerView, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentParkingProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes layout params
    // from it.
    return FragmentParkingProductsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParkingProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding for R.layout.fragment_parking_products through ViewDataBinding and
    // returns it typed as this class.
    return ViewDataBinding.<FragmentParkingProductsBinding>inflateInternal(inflater, R.layout.fragment_parking_products, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParkingProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentParkingProductsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParkingProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentParkingProductsBinding>inflateInternal(inflater, R.layout.fragment_parking_products, null, false, component);
  }

  public static FragmentParkingProductsBinding bind(@NonNull View view) {
    return FragmentParkingProductsBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentParkingProductsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_parking_products tree.
    return (FragmentParkingProductsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_parking_products);
  }
}
