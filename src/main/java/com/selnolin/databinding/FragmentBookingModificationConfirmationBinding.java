/*
 * Holds typed references to the ten views of the fragment_booking_modification_confirmation
 * layout, plus the static methods that inflate or bind it. Every overload without a component
 * forwards DataBindingUtil's default component to a deprecated overload. That overload calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and the returned
 * binding has its final fields set once by the constructor. The class declares no variables or
 * setters, so callers fill the text views, image and button sheet directly through these fields.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.generic.view.ButtonSheet;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selnolin.R;

public abstract class FragmentBookingModificationConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ButtonSheet buttonSheet;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Parameter order matters: the concrete binding passes its cast slots by position, so reordering
   * or inserting a view here must be matched there.
   */
  protected FragmentBookingModificationConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, TextView bodyText, ButtonSheet buttonSheet,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, TextView messageText,
      NestedScrollView scrollView, Toolbar toolbar, ImageView imageView, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bodyText = bodyText;
    this.buttonSheet = buttonSheet;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.messageText = messageText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static FragmentBookingModificationConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated tree to root and still returns this binding, not
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingModificationConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_booking_modification_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookingModificationConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBookingModificationConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and no attachment, so the layout's root layout parameters are not
    // resolved against any parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_booking_modification_confirmation, null, false, component);
  }

  public static FragmentBookingModificationConfirmationBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookingModificationConfirmationBinding bindWithComponent(
      @NonNull View view, @Nullable Object component) {
    // Resolves the binding by this layout's id, so view must be the root of a
    // fragment_booking_modification_confirmation tree.
    return (FragmentBookingModificationConfirmationBinding)ViewDataBinding.bind(component, view, R.layout.fragment_booking_modification_confirmation);
  }
}
