/*
 * Gives typed access to the title and subtitle text views and the submit and cancel buttons of the
 * fragment_feedback layout, and offers static ways to inflate that layout or bind it to an
 * existing view. Every factory ends in a ViewDataBinding call that receives
 * R.layout.fragment_feedback. The overloads without a component fill in DataBindingUtil's default
 * component and delegate. A subclass builds the binding and hands the found views to the protected
 * constructor, which keeps them in the final fields.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.selnolin.R;

@SuppressWarnings("unchecked")
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Views are matched by position, in the order title, submit, cancel, subtitle, which is not the
   * order the fields are declared in. A subclass must pass them in exactly this order, or each
   * field gets the wrong view.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, MaterialButton submitButton, MaterialButton cancelButton,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and the attach flag go to the inflater unchanged, so with attachToRoot false the
    // view is only measured against the parent and is not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the layout is inflated without parent layout params and stays
    // detached, so the caller must add the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback, null, false, component);
  }

  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bindInternal(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackBinding bindInternal(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of a fragment_feedback layout, and the result is cast to
    // this type.
    return (FragmentFeedbackBinding) ViewDataBinding.bind(component, view, R.layout.fragment_feedback);
  }
}
