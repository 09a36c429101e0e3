/*
 * Declares the typed handle for a checkpoint type chip. It has no public views and two protected
 * slots, a selectable CheckpointType item and a click callback, which the implementation fills
 * through setItem and setOnClick. Static inflate and bind overloads resolve to
 * R.layout.item_checkpoint_type, with the short forms passing DataBindingUtil's default component.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.model.SelectableItem;
import kotlin.jvm.functions.Function0;
import com.selnolin.waittime.security.model.CheckpointType;
import com.selnolin.R;

public abstract class ItemCheckpointTypeBinding extends ViewDataBinding {
  /**
   * Pairs a CheckpointType with its selected flag; read when the chip's text and selection are
   * refreshed.
   */
  protected SelectableItem<CheckpointType> mItem;

  /**
   * No-argument callback that is looked up when the chip is clicked.
   */
  protected Function0 mOnClick;

  protected ItemCheckpointTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCheckpointTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCheckpointTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckpointTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<ItemCheckpointTypeBinding>inflateInternal(inflater, R.layout.item_checkpoint_type, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCheckpointTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCheckpointTypeBinding>inflateInternal(inflater, R.layout.item_checkpoint_type, null, false, component);
  }

  public static ItemCheckpointTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckpointTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_checkpoint_type.
    return (ItemCheckpointTypeBinding)bind(component, view, R.layout.item_checkpoint_type);
  }
}
