/*
 * Typed handle on the security wait time layout. It has one final field per view: the app bar with
 * its collapsing toolbar, a carousel, two recycler views, an error view, text views and the
 * swipe-refresh container. It also holds the screen's view model as a bindable variable.
 * setViewModel is abstract, so the concrete subclass decides how a new model reaches the views,
 * while getViewModel only returns the stored field. Instances come from the static inflate and
 * bind methods, all of which name the same layout resource.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyCarousel;
import com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView;
import com.selnolin.R;
import com.selnolin.dalrator.waittime.security.SecurityWaitTimeViewModel;
import com.selnolin.generic.view.CLTSwipeRefreshLayout;
import com.selnolin.generic.view.ListLoadingErrorView;

public abstract class FragmentSecurityWaitTimeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MemorySafeEpoxyCarousel carousel;

  @NonNull
  public final MemorySafeEpoxyRecyclerView recyclerView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ListLoadingErrorView errorView;

  @NonNull
  public final MemorySafeEpoxyRecyclerView recyclerView2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final CLTSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SecurityWaitTimeViewModel viewModel;

  /**
   * Views arrive in the order the fields are declared. recyclerView and recyclerView2 share a
   * type, as do textView1 and textView2, so swapping two of them would still compile and would
   * bind the wrong view to each field.
   */
  protected FragmentSecurityWaitTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, MemorySafeEpoxyCarousel carousel,
      MemorySafeEpoxyRecyclerView recyclerView, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinator, ListLoadingErrorView errorView,
      MemorySafeEpoxyRecyclerView recyclerView2, TextView textView1, LinearLayout linearLayout,
      TextView textView2, CLTSwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.carousel = carousel;
    this.recyclerView = recyclerView;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.errorView = errorView;
    this.recyclerView2 = recyclerView2;
    this.textView1 = textView1;
    this.linearLayout = linearLayout;
    this.textView2 = textView2;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so storing the model and refreshing the views that read it is left to the concrete
   * subclass. Null is accepted.
   */
  public abstract void setViewModel(@Nullable SecurityWaitTimeViewModel viewModel);

  @Nullable
  public SecurityWaitTimeViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentSecurityWaitTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the inflated tree is added to root right
    // away; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecurityWaitTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_security_wait_time and returns the binding made for its
    // root.
    return ViewDataBinding.<FragmentSecurityWaitTimeBinding>inflateInternal(inflater, R.layout.fragment_security_wait_time, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSecurityWaitTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSecurityWaitTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root has no layout parameters until a container
    // adds it.
    return ViewDataBinding.<FragmentSecurityWaitTimeBinding>inflateInternal(inflater, R.layout.fragment_security_wait_time, null, false, component);
  }

  public static FragmentSecurityWaitTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSecurityWaitTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root inflated from fragment_security_wait_time.
    return (FragmentSecurityWaitTimeBinding)bind(component, view, R.layout.fragment_security_wait_time);
  }
}
