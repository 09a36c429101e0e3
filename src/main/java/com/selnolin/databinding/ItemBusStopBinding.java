/*
 * Declares the bus stop item's binding: public references to its root layout, card and two texts,
 * the nested binding of a wait-time tile, and a bindable BusStopUiModel field. The static inflate
 * and bind methods pass the item_bus_stop layout ID to ViewDataBinding, supply the default binding
 * component when none is given, and return the result typed as this class.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.busstop.BusStopUiModel;

import com.selnolin.R;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemBusStopBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView stopCard;

  @NonNull
  public final TextView stopDetailText;

  @NonNull
  public final TextView stopNameText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected BusStopUiModel mViewModel;

  /**
   * This field is a binding object for another layout, not a View, so its views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final ViewWaitTimeTileBinding waitTimeTile;

  /**
   * The view arguments arrive as root layout, card, name, detail and tile, an order that differs
   * from the field declarations, so subclasses must follow the parameter order.
   */
  protected ItemBusStopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, MaterialCardView stopCard, TextView stopNameText,
      TextView stopDetailText, ViewWaitTimeTileBinding waitTimeTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.stopCard = stopCard;
    this.stopNameText = stopNameText;
    this.stopDetailText = stopDetailText;
    this.waitTimeTile = waitTimeTile;
  }

  @NonNull
  public static ItemBusStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // attachToParent decides whether the inflated views are added to viewGroup; viewGroup may be
    // null.
    return inflate(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBusStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent, Object component) {
    // Inflates item_bus_stop with the given component and returns the binding for the new views.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_bus_stop, viewGroup, attachToParent, component);
  }

  @NonNull
  public static ItemBusStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a layout
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBusStopBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_bus_stop, null, false, component);
  }

  public static ItemBusStopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBusStopBinding bind(@NonNull View view, Object component) {
    // The cast holds only when the view was inflated from item_bus_stop.
    return (ItemBusStopBinding)ViewDataBinding.bind(component, view, R.layout.item_bus_stop);
  }
}
