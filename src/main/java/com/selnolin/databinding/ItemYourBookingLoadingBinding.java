/*
 * Declares the binding for the booking loading layout, which exposes no view fields and no
 * variables. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id.
 * Every bind overload ends in the base bind, with DataBindingUtil's default component supplied
 * when the caller gives none.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;

public abstract class ItemYourBookingLoadingBinding extends ViewDataBinding {
  protected ItemYourBookingLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemYourBookingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemYourBookingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemYourBookingLoadingBinding>inflateInternal(inflater, R.layout.item_your_booking_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ItemYourBookingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemYourBookingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root comes back detached and without parent layout
    // params.
    return ViewDataBinding.<ItemYourBookingLoadingBinding>inflateInternal(inflater, R.layout.item_your_booking_loading, null, false, component);
  }

  public static ItemYourBookingLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemYourBookingLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is given the booking loading layout id; the cast holds only for a view built
    // from that layout.
    return (ItemYourBookingLoadingBinding)bind(component, view, R.layout.item_your_booking_loading);
  }
}
