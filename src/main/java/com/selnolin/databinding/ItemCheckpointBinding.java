/*
 * Declares the typed handle for a checkpoint row. It exposes title, subtitle and status text views
 * and the included wait-time tile binding, and keeps protected slots for the bound
 * CheckpointUiModel and a click callback that the subclass fills through its setters. Static
 * inflate and bind overloads resolve to R.layout.item_checkpoint, with the short forms delegating
 * to the deprecated ones using DataBindingUtil's default component.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import checkpoint.CheckpointItem;
import kotlin.jvm.functions.Function0;
import com.selnolin.R;

public abstract class ItemCheckpointBinding extends ViewDataBinding {
  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Set by setItem in the implementation and read each time the row's views are refreshed; null is
   * allowed.
   */
  protected CheckpointItem.CheckpointUiModel mItem;

  /**
   * Kotlin no-argument callback for a row click; the implementation reads it when the click
   * happens, not when views are bound.
   */
  protected Function0 mOnCheckpointClick;

  @NonNull
  public final ViewWaitTimeTileBinding waitTimeTile;

  /**
   * Views arrive in the order status, subtitle, title, tile; the tile is itself a binding rather
   * than a view.
   */
  protected ItemCheckpointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusView, TextView subtitleView, TextView titleView,
      ViewWaitTimeTileBinding waitTimeTile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusView = statusView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.waitTimeTile = waitTimeTile;
  }

  @NonNull
  public static ItemCheckpointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCheckpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ItemCheckpointBinding>inflateInternal(inflater, R.layout.item_checkpoint, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCheckpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCheckpointBinding>inflateInternal(inflater, R.layout.item_checkpoint, null, false, component);
  }

  public static ItemCheckpointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckpointBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_checkpoint.
    return (ItemCheckpointBinding)bind(component, view, R.layout.item_checkpoint);
  }
}
