/*
 * Declares the binding for a single US state row: one text view for the state name, plus the state
 * and click callback variables that the implementation renders. Inflate overloads all reach
 * ViewDataBinding.inflateInternal with the US state layout id. Bind overloads reach the base bind,
 * defaulting the component through DataBindingUtil.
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

import com.selnolin.R;
import com.selnolin.user.model.USState;

import kotlin.jvm.functions.Function0;

public abstract class ItemUsStateBinding extends ViewDataBinding {
  @NonNull
  public final TextView stateNameText;

  /**
   * Callback run when the row is tapped. The implementation reads it at click time.
   */
  protected Function0 mClickHandler;

  /**
   * State whose long name is shown in the name text view.
   */
  protected USState mUsState;

  protected ItemUsStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stateNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stateNameText = stateNameText;
  }

  @NonNull
  public static ItemUsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUsStateBinding>inflateInternal(inflater, R.layout.item_us_state, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUsStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUsStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root comes back detached.
    return ViewDataBinding.<ItemUsStateBinding>inflateInternal(inflater, R.layout.item_us_state, null, false, component);
  }

  public static ItemUsStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUsStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding resolved for the view and this layout id is a US state
    // binding.
    return (ItemUsStateBinding)bind(component, view, R.layout.item_us_state);
  }
}
