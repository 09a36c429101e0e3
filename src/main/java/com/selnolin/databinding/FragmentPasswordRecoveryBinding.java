/*
 * Exposes the nine views of the fragment_password_recovery layout and the static factories that
 * build the binding. The views are a root ConstraintLayout, a toolbar, title and subtitle texts, a
 * text input and its input layout, a loading button and two guidelines. Overloads lacking a
 * component use DataBindingUtil's default component and pass through to the overloads that call
 * ViewDataBinding with the layout id. Each field is final and assigned once by the concrete
 * subclass via the protected constructor.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.generic.view.BetterTextInputLayout;
import com.selnolin.generic.view.LoadingButtonView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.selnolin.R;

public abstract class FragmentPasswordRecoveryBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final BetterTextInputLayout inputLayout;

  /**
   * The two Guideline fields only position other views; the concrete class maps firstGuideline to
   * slot 8 and secondGuideline to slot 7.
   */
  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final LoadingButtonView loadingButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * _localFieldCount sets how many observable slots ViewDataBinding reserves; the password
   * recovery concrete class passes 0.
   */
  protected FragmentPasswordRecoveryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, TextInputEditText editText,
      BetterTextInputLayout inputLayout, Guideline firstGuideline, ConstraintLayout constraintLayout,
      Guideline secondGuideline, LoadingButtonView loadingButton, TextView subtitleText,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.firstGuideline = firstGuideline;
    this.constraintLayout = constraintLayout;
    this.secondGuideline = secondGuideline;
    this.loadingButton = loadingButton;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new root to root; false only uses root for layout params.
    return FragmentPasswordRecoveryBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_password_recovery and returns the binding that ViewDataBinding
    // built for it.
    return ViewDataBinding.<FragmentPasswordRecoveryBinding>inflateInternal(inflater, R.layout.fragment_password_recovery, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentPasswordRecoveryBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<FragmentPasswordRecoveryBinding>inflateInternal(inflater, R.layout.fragment_password_recovery, null, false, component);
  }

  public static FragmentPasswordRecoveryBinding bind(@NonNull View view) {
    return FragmentPasswordRecoveryBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPasswordRecoveryBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of a fragment_password_recovery tree for this cast to hold.
    return (FragmentPasswordRecoveryBinding)ViewDataBinding.bind(component, view, R.layout.fragment_password_recovery);
  }
}
