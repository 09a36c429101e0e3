/*
 * Binds the activity_main layout and exposes its main views as final fields, each set once by the
 * constructor. There are two ways in. inflate builds the view tree from R.layout.activity_main
 * through ViewDataBinding.inflateInternal. bind wraps a tree that already exists through
 * ViewDataBinding.bind and casts the result. The overloads without a component fill in
 * DataBindingUtil's default component before forwarding to the deprecated overloads that take one.
 * The view fields are filled by ActivityMainBindingImpl.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalsanix.dap.ui.connectivity.DataConnectivityBar;
import com.selnolin.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  public final BottomNavigationView bottomNavigation;

  public final DataConnectivityBar connectivityBar;

  public final CoordinatorLayout coordinatorLayout;

  public final LinearLayout contentLayout;

  public final FragmentContainerView fragmentContainer;

  public final ImageView logoImage;

  /**
   * The Impl subclass passes its mapped views positionally in this order, so reordering these
   * parameters means changing that call as well.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, ImageView logoImage,
      DataConnectivityBar connectivityBar, LinearLayout contentLayout,
      FragmentContainerView fragmentContainer, CoordinatorLayout coordinatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.logoImage = logoImage;
    this.connectivityBar = connectivityBar;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.coordinatorLayout = coordinatorLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. When attachToRoot is true the inflated tree is
    // added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the tree detached, so the caller must attach the root view
    // to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The view must belong to activity_main; the result of ViewDataBinding.bind is cast to this
    // type.
    return (ActivityMainBinding)ViewDataBinding.bind(component, view, R.layout.activity_main);
  }
}
