/*
 * Declares the typed handle for the checkpoint list header. It has no public views and one
 * protected slot for the header text, which a subclass binds. Its static inflate and bind
 * overloads all resolve to R.layout.item_checkpoint_header, with the non-deprecated forms passing
 * DataBindingUtil's default component.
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

public abstract class ItemCheckpointHeaderBinding extends ViewDataBinding {
  /**
   * Header string written by setHeaderText in the implementation and read when the view is
   * refreshed; null is allowed.
   */
  protected String mHeaderText;

  /**
   * No view fields are declared here; the implementation keeps its text view privately.
   */
  protected ItemCheckpointHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemCheckpointHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCheckpointHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckpointHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; root may be null otherwise.
    return ViewDataBinding.<ItemCheckpointHeaderBinding>inflateInternal(inflater, R.layout.item_checkpoint_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCheckpointHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCheckpointHeaderBinding>inflateInternal(inflater, R.layout.item_checkpoint_header, null, false, component);
  }

  public static ItemCheckpointHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckpointHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_checkpoint_header.
    return (ItemCheckpointHeaderBinding)bind(component, view, R.layout.item_checkpoint_header);
  }
}
