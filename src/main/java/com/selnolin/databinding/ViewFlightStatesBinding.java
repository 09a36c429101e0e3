/*
 * Exposes typed references to the views of the view_flight_states layout. These are a
 * swipe-refresh container, an Epoxy recycler view and three nested bindings for the empty, error
 * and loading states. Callers get an instance either from one of four inflate overloads, which
 * create the tree, or from bind, which wraps an existing one. Overloads without a component look
 * up DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 * Those overloads pass the layout id to ViewDataBinding. The subclass supplies every field through
 * the protected constructor.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.selnolin.generic.view.CLTSwipeRefreshLayout;
import com.jalsanix.dap.ui.databinding.LayoutFlightEmptyBinding;
import com.jalsanix.dap.ui.databinding.LayoutFlightErrorBinding;
import com.jalsanix.dap.ui.databinding.LayoutFlightLoadingBinding;

public abstract class ViewFlightStatesBinding extends ViewDataBinding {
  /**
   * Binding object for the empty-state sub-layout, built by the subclass from that sub-layout's
   * root view. Its own views are reached through this object.
   */
  @NonNull
  public final LayoutFlightEmptyBinding emptyState;

  /**
   * Built the same way as emptyState, from the error-state view.
   */
  @NonNull
  public final LayoutFlightErrorBinding errorState;

  /**
   * Built the same way as emptyState, from the loading-state view.
   */
  @NonNull
  public final LayoutFlightLoadingBinding loadingState;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final CLTSwipeRefreshLayout swipeRefreshLayout;

  protected ViewFlightStatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutFlightEmptyBinding emptyState, LayoutFlightErrorBinding errorState,
      LayoutFlightLoadingBinding loadingState, EpoxyRecyclerView recyclerView,
      CLTSwipeRefreshLayout swipeRefreshLayout) {
    // Only the view tree and field count go to the base class. The remaining arguments are kept in
    // this class's fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.loadingState = loadingState;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ViewFlightStatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFlightStatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the new tree is
    // also added to root.
    return ViewDataBinding.<ViewFlightStatesBinding>inflateInternal(inflater, com.selnolin.R.layout.view_flight_states, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFlightStatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFlightStatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned tree to
    // a container.
    return ViewDataBinding.<ViewFlightStatesBinding>inflateInternal(inflater, com.selnolin.R.layout.view_flight_states, null, false, component);
  }

  public static ViewFlightStatesBinding bind(@NonNull View view) {
    // Wraps an already inflated tree using the default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFlightStatesBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Hands the view and the view_flight_states layout id to ViewDataBinding and narrows the
    // result to this type.
    return (ViewFlightStatesBinding)ViewDataBinding.bind(component, view, com.selnolin.R.layout.view_flight_states);
  }
}
