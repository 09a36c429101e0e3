/*
 * Gives typed access to a text field and its surrounding input layout in the
 * view_input_layout_button layout. Instances come either from the inflate overloads, which create
 * the views, or from bind, which wraps views already inflated. The overloads without a component
 * first fetch DataBindingUtil's default component. The protected constructor is the only place the
 * two fields are set, and the subclass calls it once the views are found.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.generic.view.BetterTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ViewInputLayoutButtonBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText textBox;

  @NonNull
  public final BetterTextInputLayout layoutInputLabel;

  /**
   * The parameter names differ from the fields: inputEditText becomes textBox and inputLayout
   * becomes layoutInputLabel.
   */
  protected ViewInputLayoutButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText inputEditText, BetterTextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textBox = inputEditText;
    this.layoutInputLabel = inputLayout;
  }

  @NonNull
  public static ViewInputLayoutButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInputLayoutButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters. With true, the inflated views
    // are added to root.
    return ViewDataBinding.<ViewInputLayoutButtonBinding>inflateInternal(inflater, com.selnolin.R.layout.view_input_layout_button, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInputLayoutButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewInputLayoutButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the result where needed.
    return ViewDataBinding.<ViewInputLayoutButtonBinding>inflateInternal(inflater, com.selnolin.R.layout.view_input_layout_button, null, false, component);
  }

  public static ViewInputLayoutButtonBinding bind(@NonNull View view) {
    // Wraps an existing tree using the default component.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInputLayoutButtonBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Passes the view_input_layout_button layout id with the view to ViewDataBinding, then narrows
    // the result to this type.
    return (ViewInputLayoutButtonBinding)ViewDataBinding.bind(component, view, com.selnolin.R.layout.view_input_layout_button);
  }
}
