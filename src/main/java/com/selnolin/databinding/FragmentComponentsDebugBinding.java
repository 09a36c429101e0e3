/*
 * Declares the typed handle for the fragment_components_debug layout: the view references a
 * concrete subclass fills in, a bindable view-model slot, and static factories that either inflate
 * the layout or bind a view that is already inflated. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id. The data binding runtime picks
 * the concrete class, so callers get this abstract type back with its fields set. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;
import com.selnolin.dalrator.debugging.DebugViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentComponentsDebugBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * This is a binding for the included item_flight_card layout rather than a plain view, so the
   * card's own views are reached through its fields.
   */
  @NonNull
  public final ItemFlightCardBinding flightCardBinding;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * No setter or getter is declared on this type, so code that holds only this type assigns the
   * model through setVariable with BR.viewModel.
   */
  @Bindable
  protected DebugViewModel viewModel;

  /**
   * _localFieldCount is the number of observed child fields the subclass tracks; the subclass
   * passes 1 here, for the included card.
   */
  protected FragmentComponentsDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout,
      ItemFlightCardBinding flightCardBinding, ImageView imageView,
      CoordinatorLayout coordinatorLayout, NestedScrollView scrollView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.flightCardBinding = flightCardBinding;
    this.imageView = imageView;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentComponentsDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: with a non-null root and true, the inflated tree
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComponentsDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentComponentsDebugBinding>inflateInternal(inflater, R.layout.fragment_components_debug, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComponentsDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComponentsDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root element's layout params are not
    // resolved against a parent.
    return ViewDataBinding.<FragmentComponentsDebugBinding>inflateInternal(inflater, R.layout.fragment_components_debug, null, false, component);
  }

  public static FragmentComponentsDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentsDebugBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from fragment_components_debug; the cast narrows the general
    // ViewDataBinding result to this type.
    return (FragmentComponentsDebugBinding)bind(component, view, R.layout.fragment_components_debug);
  }
}
