/*
 * Declares the five view fields of the more-menu layout on top of ViewDataBinding and sends every
 * inflate and bind call to the data binding runtime with that layout id. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), and the others let a caller supply one as
 * a plain Object. The class is abstract, so an instance is always a subclass such as
 * FragmentMoreMenuBindingImpl, whose constructor fills these fields.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentMoreMenuBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonOne;

  @NonNull
  public final MaterialButton buttonThree;

  @NonNull
  public final MaterialButton buttonTwo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters come in a different order from the field declarations, with container between
   * buttonTwo and buttonThree. Callers must follow this order. The three buttons share a type, so
   * a swap still compiles but binds the wrong views.
   */
  protected FragmentMoreMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buttonOne, MaterialButton buttonTwo, LinearLayout container,
      MaterialButton buttonThree, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.container = container;
    this.buttonThree = buttonThree;
    this.titleText = titleText;
  }

  @NonNull
  public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding typed to the caller, so no cast is needed here, unlike
    // in bindWithComponent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more_menu, null, false, component);
  }

  public static FragmentMoreMenuBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreMenuBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // This resolves to ViewDataBinding's static bind(Object, View, int), which returns the base
    // type, hence the cast.
    return (FragmentMoreMenuBinding)bind(component, view, R.layout.fragment_more_menu);
  }
}
