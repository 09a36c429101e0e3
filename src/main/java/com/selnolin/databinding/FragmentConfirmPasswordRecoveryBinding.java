/*
 * Declares the typed view handle for fragment_confirm_password_recovery: six public view fields
 * plus static factories that inflate the layout or bind a view that already exists. The layout has
 * no bindable variable, so the class holds only view references, each set once in the constructor.
 * Every factory ends in ViewDataBinding.inflateInternal or bind with the same layout id, and the
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;

public abstract class FragmentConfirmPasswordRecoveryBinding extends ViewDataBinding {
  @NonNull
  public final TextView recoveryMessage;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called by the subclass with views already cast from its mapped slots; the subclass passes 0
   * for _localFieldCount because nothing is observed.
   */
  protected FragmentConfirmPasswordRecoveryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView recoveryMessage, Button confirmButton,
      ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout, TextView titleText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recoveryMessage = recoveryMessage;
    this.confirmButton = confirmButton;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentConfirmPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with the default component, which supplies any instance
    // binding adapters the layout needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConfirmPasswordRecoveryBinding>inflateInternal(inflater, R.layout.fragment_confirm_password_recovery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentConfirmPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConfirmPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach getRoot() to a container itself.
    return ViewDataBinding.<FragmentConfirmPasswordRecoveryBinding>inflateInternal(inflater, R.layout.fragment_confirm_password_recovery, null, false, component);
  }

  public static FragmentConfirmPasswordRecoveryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConfirmPasswordRecoveryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast narrows the general binding result
    // to this type.
    return (FragmentConfirmPasswordRecoveryBinding)bind(component, view, R.layout.fragment_confirm_password_recovery);
  }
}
