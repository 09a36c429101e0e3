/*
 * Base data binding for the dialog_feature_notifier_trigger layout, exposing its primary and
 * secondary MaterialButton. Every static inflate and bind method routes through ViewDataBinding,
 * which builds the concrete binding registered for that layout id. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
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
import com.google.android.material.button.MaterialButton;

public abstract class DialogWelmeVelTriggerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * _localFieldCount tells the base class how many observable fields to track. Subclasses pass in
   * the button views they mapped.
   */
  protected DialogWelmeVelTriggerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton primaryButton, MaterialButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public static DialogWelmeVelTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the view is attached to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the DataBindingComponent class instead of Object for the argument
   */
  @Deprecated
  @NonNull
  public static DialogWelmeVelTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWelmeVelTriggerBinding>inflateInternal(inflater, R.layout.dialog_feature_notifier_trigger, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWelmeVelTriggerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the DataBindingComponent class instead of Object for the argument
   */
  @Deprecated
  @NonNull
  public static DialogWelmeVelTriggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root stays detached and its layout_ attributes have no
    // parent to apply to.
    return ViewDataBinding.<DialogWelmeVelTriggerBinding>inflateInternal(inflater, R.layout.dialog_feature_notifier_trigger, null, false, component);
  }

  public static DialogWelmeVelTriggerBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the DataBindingComponent class instead of Object for the argument
   */
  @Deprecated
  public static DialogWelmeVelTriggerBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view. The layout id passed here selects the binding the library
    // builds, and the result is cast to this type.
    return (DialogWelmeVelTriggerBinding)ViewDataBinding.bind(component, view, R.layout.dialog_feature_notifier_trigger);
  }
}
