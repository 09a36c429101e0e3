/*
 * Holds the retrieve-booking layout's seven views as public final fields and offers the static
 * ways to get a binding. inflate builds the views from R.layout.fragment_retrieve_booking through
 * ViewDataBinding.inflateInternal, and bind wraps views already inflated from it. The plain
 * overloads pass DataBindingUtil.getDefaultComponent() to the deprecated Object-component
 * overloads, which do the work, and FragmentRetrieveBookingBindingImpl fills the fields. Unlike
 * the register binding, the two-argument bind here is named bindWithComponent.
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
import com.selnolin.generic.view.BetterTextInputLayout;
import com.selnolin.generic.view.ButtonSheet;

/**
 * Data binding base for the retrieve-booking screen: the toolbar, the reference and e-mail fields
 * in a scrolling column and the button sheet, in a coordinator.
 */
public abstract class FragmentRetrieveBookingBinding extends ViewDataBinding {
  @NonNull
  public final ButtonSheet retrieveBookingButtonSheet;

  /**
   * The layout's root, which is bindings slot 0 in FragmentRetrieveBookingBindingImpl; its tag is
   * cleared once the views are mapped.
   */
  @NonNull
  public final CoordinatorLayout retrieveBookingContainer;

  @NonNull
  public final BetterTextInputLayout retrieveBookingEmail;

  @NonNull
  public final BetterTextInputLayout retrieveBookingReference;

  @NonNull
  public final NestedScrollView retrieveBookingScrollContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters run in alphabetical order of field name, not in slot order, and
   * FragmentRetrieveBookingBindingImpl casts its array entries in this same order. Changing one
   * list means changing the other; otherwise the constructor throws ClassCastException or two
   * fields of the same type swap.
   */
  protected FragmentRetrieveBookingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonSheet retrieveBookingButtonSheet,
      CoordinatorLayout retrieveBookingContainer,
      BetterTextInputLayout retrieveBookingEmail,
      BetterTextInputLayout retrieveBookingReference,
      NestedScrollView retrieveBookingScrollContainer,
      TextView textView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retrieveBookingButtonSheet = retrieveBookingButtonSheet;
    this.retrieveBookingContainer = retrieveBookingContainer;
    this.retrieveBookingEmail = retrieveBookingEmail;
    this.retrieveBookingReference = retrieveBookingReference;
    this.retrieveBookingScrollContainer = retrieveBookingScrollContainer;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentRetrieveBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so globally registered binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the DataBindingComponent class instead of Object for the argument
   */
  @Deprecated
  @NonNull
  public static FragmentRetrieveBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentRetrieveBookingBinding>inflateInternal(inflater, R.layout.fragment_retrieve_booking, root, attachToRoot, component);
  }

  /**
   * The returned root has no parent and takes no layout params from one.
   */
  @NonNull
  public static FragmentRetrieveBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the DataBindingComponent class instead of Object for the argument
   */
  @Deprecated
  @NonNull
  public static FragmentRetrieveBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRetrieveBookingBinding>inflateInternal(inflater, R.layout.fragment_retrieve_booking, null, false, component);
  }

  /**
   * Valid only for a view from fragment_retrieve_booking; any other layout makes the cast
   * fail.
   */
  public static FragmentRetrieveBookingBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the DataBindingComponent class instead of Object for the argument
   */
  @Deprecated
  public static FragmentRetrieveBookingBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the binding that the layout id maps to, and the cast narrows it
    // to this type.
    return (FragmentRetrieveBookingBinding)ViewDataBinding.bind(component, view, R.layout.fragment_retrieve_booking);
  }
}
