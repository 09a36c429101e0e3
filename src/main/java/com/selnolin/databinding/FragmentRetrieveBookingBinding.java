package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selnolin.R;
import com.selnolin.generic.view.BetterTextInputLayout;
import com.selnolin.generic.view.ButtonSheet;

/**
 * Binding for the retrieve-booking screen: reference and email inputs and the submit sheet.
 */
public abstract class FragmentRetrieveBookingBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout retrieveBookingContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NestedScrollView retrieveBookingScrollContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final BetterTextInputLayout retrieveBookingReference;

  @NonNull
  public final BetterTextInputLayout retrieveBookingEmail;

  @NonNull
  public final ButtonSheet retrieveBookingButtonSheet;

  protected FragmentRetrieveBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout retrieveBookingContainer, Toolbar toolbar, NestedScrollView retrieveBookingScrollContainer, TextView textView, BetterTextInputLayout retrieveBookingReference, BetterTextInputLayout retrieveBookingEmail, ButtonSheet retrieveBookingButtonSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retrieveBookingContainer = retrieveBookingContainer;
    this.toolbar = toolbar;
    this.retrieveBookingScrollContainer = retrieveBookingScrollContainer;
    this.textView = textView;
    this.retrieveBookingReference = retrieveBookingReference;
    this.retrieveBookingEmail = retrieveBookingEmail;
    this.retrieveBookingButtonSheet = retrieveBookingButtonSheet;
  }

  @NonNull
  public static FragmentRetrieveBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRetrieveBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRetrieveBookingBinding>inflateInternal(inflater, R.layout.fragment_retrieve_booking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRetrieveBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRetrieveBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRetrieveBookingBinding>inflateInternal(inflater, R.layout.fragment_retrieve_booking, null, false, component);
  }

  public static FragmentRetrieveBookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRetrieveBookingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRetrieveBookingBinding)bind(component, view, R.layout.fragment_retrieve_booking);
  }
}
