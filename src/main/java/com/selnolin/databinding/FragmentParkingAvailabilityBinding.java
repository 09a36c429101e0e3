/*
 * Declares the seventeen view fields of the parking availability layout on top of ViewDataBinding,
 * together with two binding variables: a nullable Boolean stateFlag and a
 * ParkingAvailabilityViewModel. Every inflate and bind overload reaches the data binding runtime
 * with the fragment_parking_availability layout id. The shorter overloads first supply
 * DataBindingUtil.getDefaultComponent(). Callers get an instance from these static methods and
 * then push values through setStateFlag and setViewModel. Those setters are abstract, so storing
 * the values and applying them to views is left to the concrete binding.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;
import com.selnolin.dalrator.parking.availability.ParkingAvailabilityViewModel;
import com.selnolin.generic.view.BetterTextInputLayout;
import com.selnolin.generic.view.ButtonSheet;
import com.selnolin.parking.availability.view.InputLayoutButtonView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentParkingAvailabilityBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RelativeLayout betBarcodeLayout;

  @NonNull
  public final BetterTextInputLayout betterBarcodeLayout;

  @NonNull
  public final ButtonSheet buttonSheet;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ComposeView equipmentWarning;

  @NonNull
  public final InputLayoutButtonView inputLayoutButtonOne;

  @NonNull
  public final InputLayoutButtonView inputLayoutButtonThree;

  @NonNull
  public final InputLayoutButtonView inputLayoutButtonTwo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ComposeView nonNetwork;

  @NonNull
  public final Space space;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * A boxed Boolean, so it may hold null as well as true or false, matching the nullable setter.
   */
  protected Boolean stateFlag;

  protected ParkingAvailabilityViewModel viewModel;

  /**
   * Parameter order differs from the field order. The three InputLayoutButtonView parameters share
   * a type, as do the two ComposeView parameters, so a subclass that passes views in the wrong
   * slots still compiles and binds the wrong views.
   */
  protected FragmentParkingAvailabilityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, ButtonSheet buttonSheet,
      CollapsingToolbarLayout collapsingToolbar, InputLayoutButtonView inputLayoutButtonOne,
      InputLayoutButtonView inputLayoutButtonTwo, InputLayoutButtonView inputLayoutButtonThree,
      ComposeView equipmentWarning, ComposeView nonNetwork, RelativeLayout betBarcodeLayout,
      TextInputEditText textInputEditText, BetterTextInputLayout betterBarcodeLayout,
      TextView textView, CoordinatorLayout coordinatorLayout, NestedScrollView nestedScrollView,
      Barrier barrier, Space space, MaterialToolbar toolbar) {
    // _localFieldCount goes to the parent unchanged and sets how many observed fields the runtime
    // tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.barrier = barrier;
    this.betBarcodeLayout = betBarcodeLayout;
    this.betterBarcodeLayout = betterBarcodeLayout;
    this.buttonSheet = buttonSheet;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.equipmentWarning = equipmentWarning;
    this.inputLayoutButtonOne = inputLayoutButtonOne;
    this.inputLayoutButtonThree = inputLayoutButtonThree;
    this.inputLayoutButtonTwo = inputLayoutButtonTwo;
    this.nestedScrollView = nestedScrollView;
    this.nonNetwork = nonNetwork;
    this.space = space;
    this.textInputEditText = textInputEditText;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the concrete binding decides how a new flag value reaches the views. Null is
   * allowed by the annotation.
   */
  public abstract void setStateFlag(@Nullable Boolean stateFlag);

  /**
   * Also abstract and nullable, so a caller may pass null to detach the view model.
   */
  public abstract void setViewModel(@Nullable ParkingAvailabilityViewModel viewModel);

  @NonNull
  public static FragmentParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic in its return type, so the result comes back as this binding
    // without a cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_parking_availability, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated tree stays detached and its root layout params from the
    // layout file are not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_parking_availability, null, false, component);
  }

  public static FragmentParkingAvailabilityBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentParkingAvailabilityBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind returns the base type, hence the cast. The component is
    // forwarded unchanged as a plain Object.
    return (FragmentParkingAvailabilityBinding)bind(component, view, R.layout.fragment_parking_availability);
  }
}
