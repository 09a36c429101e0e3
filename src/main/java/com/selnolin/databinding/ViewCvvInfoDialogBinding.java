/*
 * Holds typed references to the three views of the view_cvv_info_dialog layout and gives callers
 * static ways to get them. The inflate overloads build a new view tree, while bind wraps a tree
 * that already exists. Overloads without a component look up DataBindingUtil's default component
 * and forward to the deprecated overloads that take one. Those overloads hand the layout id to
 * ViewDataBinding. A subclass fills the view fields through the protected constructor.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewCvvInfoDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView messageText;

  /**
   * Stores the views the subclass found. _localFieldCount goes unchanged to ViewDataBinding, which
   * uses it to size its tracking of observed fields.
   */
  protected ViewCvvInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView infoIcon, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.infoIcon = infoIcon;
    this.messageText = messageText;
  }

  @NonNull
  public static ViewCvvInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCvvInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is not added
    // to it. With true, the tree is added to root.
    return ViewDataBinding.<ViewCvvInfoDialogBinding>inflateInternal(inflater, com.selnolin.R.layout.view_cvv_info_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCvvInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCvvInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned tree has no parent layout
    // parameters until the caller adds it somewhere.
    return ViewDataBinding.<ViewCvvInfoDialogBinding>inflateInternal(inflater, com.selnolin.R.layout.view_cvv_info_dialog, null, false, component);
  }

  public static ViewCvvInfoDialogBinding bind(@NonNull View view) {
    // Uses the default component, the same choice the component-free inflate overloads make.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCvvInfoDialogBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Wraps views already inflated from view_cvv_info_dialog instead of inflating new ones, and
    // narrows the result to this type.
    return (ViewCvvInfoDialogBinding)ViewDataBinding.bind(component, view, com.selnolin.R.layout.view_cvv_info_dialog);
  }
}
