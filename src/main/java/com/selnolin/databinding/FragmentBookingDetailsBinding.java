/*
 * Gives typed handles to the views of the fragment_booking_details layout, plus the static methods
 * that create them. The inflate overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads. Those call ViewDataBinding.inflateInternal with the
 * layout id, and bind does the same through bindWithComponent and ViewDataBinding.bind. The
 * library then builds the concrete binding, whose constructor sets the final view fields once.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView;
import com.selnolin.R;

public abstract class FragmentBookingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MemorySafeEpoxyRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The only nullable handle: the concrete binding wraps the loading view in its own binding only
   * when that view was found in the layout, and leaves it null otherwise.
   */
  @Nullable
  public final ViewBookingDetailsLoadingBinding loadingView;

  /**
   * Subclasses pass the number of observable fields they track as _localFieldCount; a binding with
   * no observed data passes 0.
   */
  protected FragmentBookingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout,
      MemorySafeEpoxyRecyclerView recyclerView, Toolbar toolbar, ViewBookingDetailsLoadingBinding loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.loadingView = loadingView;
  }

  @NonNull
  public static FragmentBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_booking_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the view tree unattached, so the caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_booking_details, null, false, component);
  }

  public static FragmentBookingDetailsBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookingDetailsBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (FragmentBookingDetailsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_booking_details);
  }
}
