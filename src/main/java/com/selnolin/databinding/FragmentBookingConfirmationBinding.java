/*
 * Base data binding for the fragment_booking_confirmation layout, holding eight views: an app bar,
 * a collapsing toolbar, a toolbar, a coordinator, a scroll view, a confirmation title TextView, a
 * BookingConfirmationDetailsView and a ButtonSheet. Every inflate and bind factory routes through
 * ViewDataBinding, which builds the concrete binding registered for the layout id. The overloads
 * without a component supply DataBindingUtil.getDefaultComponent(). Fields are final and set once,
 * so a subclass must supply every view.
 */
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
import com.selnolin.generic.view.ButtonSheet;
import com.selnolin.parking.payment.confirmation.view.BookingConfirmationDetailsView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentBookingConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ButtonSheet buttonSheet;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView confirmationTitle;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final BookingConfirmationDetailsView detailsView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive in parameter order, which differs from field order. The subclass passes its slot
   * values in exactly this order, so a change to one must be matched in the other.
   */
  protected FragmentBookingConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, TextView confirmationTitle,
      BookingConfirmationDetailsView detailsView, ButtonSheet buttonSheet,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator,
      NestedScrollView scrollView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.confirmationTitle = confirmationTitle;
    this.detailsView = detailsView;
    this.buttonSheet = buttonSheet;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBookingConfirmationBinding>inflateInternal(inflater, R.layout.fragment_booking_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and its layout_ attributes have no
    // parent to apply to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the DataBindingComponent class instead of Object for the argument
   */
  @Deprecated
  @NonNull
  public static FragmentBookingConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal maps the layout id to its concrete binding and returns it typed as this
    // class.
    return ViewDataBinding.<FragmentBookingConfirmationBinding>inflateInternal(inflater, R.layout.fragment_booking_confirmation, null, false, component);
  }

  public static FragmentBookingConfirmationBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the DataBindingComponent class instead of Object for the argument
   */
  @Deprecated
  public static FragmentBookingConfirmationBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view. The layout id given here selects which binding the library
    // builds, and the result is cast to this type.
    return (FragmentBookingConfirmationBinding)ViewDataBinding.bind(component, view, R.layout.fragment_booking_confirmation);
  }
}
