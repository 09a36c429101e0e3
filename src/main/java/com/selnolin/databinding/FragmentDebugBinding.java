/*
 * Declares the typed view handle for fragment_debug: an app bar, a toolbar, a scroll container and
 * five LoadingButtonView fields, plus a bindable DebugViewModel with an abstract setter and a
 * plain getter. The concrete subclass fills the fields through the protected constructor and wires
 * the five buttons to the model. Static inflate and bind overloads all resolve through
 * fragment_debug, and the ones without a component use DataBindingUtil.getDefaultComponent().
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.selnolin.generic.view.LoadingButtonView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentDebugBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LoadingButtonView firstButton;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LoadingButtonView secondButton;

  @NonNull
  public final LoadingButtonView thirdButton;

  @NonNull
  public final LoadingButtonView fourthButton;

  @NonNull
  public final LoadingButtonView fifthButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected DebugViewModel viewModel;

  /**
   * Buttons are matched by position: the subclass passes slots 2, 5, 3, 4 and 6 for first through
   * fifth. All five share LoadingButtonView, so a wrong order would still compile.
   */
  protected FragmentDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, LoadingButtonView firstButton,
      CollapsingToolbarLayout collapsingToolbarLayout, LoadingButtonView secondButton,
      LoadingButtonView thirdButton, LoadingButtonView fourthButton, LoadingButtonView fifthButton,
      CoordinatorLayout coordinatorLayout, NestedScrollView scrollView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.firstButton = firstButton;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * The subclass implementation also sets a dirty bit, notifies observers of BR.viewModel and
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable DebugViewModel viewModel);

  /**
   * Returns whatever the last setViewModel or setVariable call stored, which may be null.
   */
  @Nullable
  public DebugViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules for the given parent.
    return ViewDataBinding.<FragmentDebugBinding>inflateInternal(inflater, R.layout.fragment_debug, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() to a container itself.
    return ViewDataBinding.<FragmentDebugBinding>inflateInternal(inflater, R.layout.fragment_debug, null, false, component);
  }

  public static FragmentDebugBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for fragment_debug to this type.
    return (FragmentDebugBinding)bind(component, view, R.layout.fragment_debug);
  }
}
