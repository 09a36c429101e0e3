/*
 * Declares the typed view handles for the fragment_bus_wait_times layout, the
 * BusWaitTimesViewModel variable and the inflate and bind factories. Overloads without a component
 * forward DataBindingUtil's default component to deprecated overloads, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. Callers set the
 * view model through setViewModel. The concrete binding then drives the error, loading and list
 * visibility, the last-updated text, and the refresh and retry actions from it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.dalrator.waittime.bus.BusWaitTimesViewModel;
import com.selnolin.generic.view.CLTSwipeRefreshLayout;
import com.selnolin.generic.view.ListLoadingErrorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView;
import com.selnolin.R;

public abstract class FragmentBusWaitTimesBinding extends ViewDataBinding {
  /**
   * Read by the concrete binding on each pass and assigned only through setViewModel; while null,
   * the retry action is unset and refresh clicks are ignored.
   */
  protected BusWaitTimesViewModel viewModel;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ListLoadingErrorView errorView;

  @NonNull
  public final MemorySafeEpoxyRecyclerView secondaryRecyclerView;

  /**
   * Shows the view model's last-updated text and is hidden when that text is blank.
   */
  @NonNull
  public final TextView errorText;

  /**
   * Container of the six included loading placeholder rows; its visibility follows the UI state.
   */
  @NonNull
  public final LinearLayout loadingContainer;

  /**
   * Clicking it calls the view model's refresh, provided a view model has been set.
   */
  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MemorySafeEpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView secondaryTitleText;

  @NonNull
  public final CLTSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The concrete binding passes 2 as _localFieldCount, one slot per observed StateFlow.
   */
  protected FragmentBusWaitTimesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, ListLoadingErrorView errorView,
      MemorySafeEpoxyRecyclerView secondaryRecyclerView, TextView errorText, LinearLayout loadingContainer,
      TextView refreshButton, CoordinatorLayout coordinatorLayout, MemorySafeEpoxyRecyclerView recyclerView,
      TextView secondaryTitleText, CLTSwipeRefreshLayout swipeRefreshLayout, TextView infoText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.errorView = errorView;
    this.secondaryRecyclerView = secondaryRecyclerView;
    this.errorText = errorText;
    this.loadingContainer = loadingContainer;
    this.refreshButton = refreshButton;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.secondaryTitleText = secondaryTitleText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.infoText = infoText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentBusWaitTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusWaitTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bus_wait_times, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusWaitTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBusWaitTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bus_wait_times, null, false, component);
  }

  public static FragmentBusWaitTimesBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBusWaitTimesBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBusWaitTimesBinding)ViewDataBinding.bind(component, view, R.layout.fragment_bus_wait_times);
  }

  /**
   * The implementation marks the view-model bit dirty and requests a rebind, so every value read
   * from the view model is refreshed on the next pass.
   */
  public abstract void setViewModel(@Nullable BusWaitTimesViewModel viewModel);
}
