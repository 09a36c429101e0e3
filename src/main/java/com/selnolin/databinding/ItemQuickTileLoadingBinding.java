/*
 * Declares the binding for the quick tile loading layout, which exposes no view fields and no
 * variables. Its inflate overloads all end in ViewDataBinding.inflateInternal with the loading
 * layout id. Its bind overloads end in the base bind, and DataBindingUtil's default component is
 * filled in when the caller passes none.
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

public abstract class ItemQuickTileLoadingBinding extends ViewDataBinding {
  protected ItemQuickTileLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemQuickTileLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuickTileLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuickTileLoadingBinding>inflateInternal(inflater, R.layout.item_quick_tile_loading, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuickTileLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuickTileLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root comes back detached.
    return ViewDataBinding.<ItemQuickTileLoadingBinding>inflateInternal(inflater, R.layout.item_quick_tile_loading, null, false, component);
  }

  public static ItemQuickTileLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuickTileLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given the loading layout id; the cast holds only when the view was built
    // from that layout.
    return (ItemQuickTileLoadingBinding)bind(component, view, R.layout.item_quick_tile_loading);
  }
}
