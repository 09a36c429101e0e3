/*
 * Base data binding for the fragment_add_credit_card layout, holding eight views: an app bar, a
 * collapsing toolbar, a toolbar, a coordinator, a scroll view, a web view, a progress bar and a
 * BookingSummarySheetView. Every inflate and bind factory routes through ViewDataBinding, which
 * builds the concrete binding registered for the layout id. The overloads without a component
 * supply DataBindingUtil.getDefaultComponent(). All fields are final and set once by the
 * constructor, so a subclass must pass every view.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;
import com.selnolin.parking.view.BookingSummarySheetView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragmentAddCreditCardBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BookingSummarySheetView summarySheet;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Views arrive in parameter order, which differs from field order. The subclass passes its slot
   * values in exactly this order, so the two must change together.
   */
  protected FragmentAddCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, BookingSummarySheetView summarySheet,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, Toolbar toolbar,
      WebView webView, ProgressBar progressBar, NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.summarySheet = summarySheet;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static FragmentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddCreditCardBinding>inflateInternal(inflater, R.layout.fragment_add_credit_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the DataBindingComponent class instead of Object for the argument
   */
  @Deprecated
  @NonNull
  public static FragmentAddCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal maps the layout id to its concrete binding and returns it typed as this
    // class.
    return ViewDataBinding.<FragmentAddCreditCardBinding>inflateInternal(inflater, R.layout.fragment_add_credit_card, null, false, component);
  }

  public static FragmentAddCreditCardBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use the DataBindingComponent class instead of Object for the argument
   */
  @Deprecated
  public static FragmentAddCreditCardBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view. The layout id given here selects the binding the library
    // builds, and the result is cast to this type.
    return (FragmentAddCreditCardBinding)ViewDataBinding.bind(component, view, R.layout.fragment_add_credit_card);
  }
}
