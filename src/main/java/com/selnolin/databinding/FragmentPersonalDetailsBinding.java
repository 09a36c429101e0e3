/*
 * Binds the fragment_personal_details layout, which has four views and one
 * PersonalDetailsViewModel variable. The views are a booking summary sheet, a ComposeView, the
 * root CoordinatorLayout and a button sheet. The concrete class reads the view model's form
 * validity and UI state flows to drive both sheets. Until setViewModel is called, those sheets are
 * bound as disabled with a null state. Overloads without a component fetch DataBindingUtil's
 * default one and forward to the overloads that call ViewDataBinding.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.dalrator.parking.details.PersonalDetailsViewModel;
import com.selnolin.generic.view.ButtonSheet;
import com.selnolin.parking.view.BookingSummarySheetView;
import com.selnolin.R;

public abstract class FragmentPersonalDetailsBinding extends ViewDataBinding {

  @NonNull
  public final BookingSummarySheetView bookingSummarySheet;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ButtonSheet buttonSheet;

  /**
   * Last view model passed to setViewModel; null until then, and read by executeBindings on each
   * pass.
   */
  protected PersonalDetailsViewModel mViewModel;

  /**
   * _localFieldCount is 2 in the concrete class, one slot each for the two observed flows.
   */
  protected FragmentPersonalDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BookingSummarySheetView bookingSummarySheet, ComposeView composeView,
      CoordinatorLayout coordinatorLayout, ButtonSheet buttonSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingSummarySheet = bookingSummarySheet;
    this.composeView = composeView;
    this.coordinatorLayout = coordinatorLayout;
    this.buttonSheet = buttonSheet;
  }

  /**
   * Stores the view model and schedules a rebind; null is allowed and leaves the sheets disabled
   * with a null state on the next pass.
   */
  public abstract void setViewModel(@Nullable PersonalDetailsViewModel viewModel);

  @NonNull
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return FragmentPersonalDetailsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding for R.layout.fragment_personal_details; the caller still has to call
    // setViewModel.
    return ViewDataBinding.<FragmentPersonalDetailsBinding>inflateInternal(inflater, R.layout.fragment_personal_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentPersonalDetailsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalDetailsBinding>inflateInternal(inflater, R.layout.fragment_personal_details, null, false, component);
  }

  public static FragmentPersonalDetailsBinding bind(@NonNull View view) {
    return FragmentPersonalDetailsBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonalDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_personal_details tree for the cast to succeed.
    return (FragmentPersonalDetailsBinding)ViewDataBinding.bind(component, view, R.layout.fragment_personal_details);
  }
}
