/*
 * Exposes the label TextView and the ProgressBar of the view_loading_button layout. A binding is
 * obtained either by inflating the layout through an inflate overload or by wrapping existing
 * views with bind. Overloads without a component parameter use DataBindingUtil's default component
 * and forward to the deprecated overloads that take one. The subclass assigns both fields through
 * the protected constructor.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewLoadingButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the two views. _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ViewLoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonText = buttonText;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ViewLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters. With true, the new views are
    // added to it.
    return ViewDataBinding.<ViewLoadingButtonBinding>inflateInternal(inflater, com.selnolin.R.layout.view_loading_button, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller places the result.
    return ViewDataBinding.<ViewLoadingButtonBinding>inflateInternal(inflater, com.selnolin.R.layout.view_loading_button, null, false, component);
  }

  public static ViewLoadingButtonBinding bind(@NonNull View view) {
    // Wraps views already inflated, using the default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLoadingButtonBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Hands the view and the view_loading_button layout id to ViewDataBinding, then narrows the
    // result.
    return (ViewLoadingButtonBinding)ViewDataBinding.bind(component, view, com.selnolin.R.layout.view_loading_button);
  }
}
