/*
 * Declares the typed handle for the bus stop loading placeholder, which holds a card, its
 * constraint layout and three plain views. Its static inflate and bind entry points all resolve to
 * R.layout.item_bus_stop_loading. The non-deprecated forms pass DataBindingUtil's default
 * component to the deprecated overloads, which hand the layout id to inflateInternal or to the
 * base bind call.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.selnolin.R;

public abstract class ItemBusStopLoadingBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final View firstView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  /**
   * Subclasses pass views they have already located, in the order root layout, card, then first,
   * second and third view.
   */
  protected ItemBusStopLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, MaterialCardView cardView, View firstView, View secondView,
      View thirdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @NonNull
  public static ItemBusStopLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBusStopLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBusStopLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_bus_stop_loading and attaches it to root only when attachToRoot is true; root
    // may be null when not attaching.
    return ViewDataBinding.<ItemBusStopLoadingBinding>inflateInternal(inflater, R.layout.item_bus_stop_loading, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBusStopLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout params are applied to the
    // root.
    return ViewDataBinding.<ItemBusStopLoadingBinding>inflateInternal(inflater, R.layout.item_bus_stop_loading, null, false, component);
  }

  public static ItemBusStopLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBusStopLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated; the cast assumes the view came from
    // item_bus_stop_loading.
    return (ItemBusStopLoadingBinding)bind(component, view, R.layout.item_bus_stop_loading);
  }
}
