/*
 * Gives typed access to the seven views of the fragment_parking_product_upgrade layout and offers
 * static factories that either inflate that layout or wrap a view tree already inflated from it.
 * Each overload without a component argument fetches DataBindingUtil's default component and
 * forwards to its sibling that takes one. Only those siblings call into ViewDataBinding. A
 * concrete subclass supplies the views through the protected constructor, so every public field is
 * set once and is final.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.parking.view.BookingSummarySheetView;
import com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView;
import com.selnolin.R;

public abstract class FragmentParkingProductUpgradeBinding extends ViewDataBinding {

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final BookingSummarySheetView bookingSummarySheet;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MemorySafeEpoxyRecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Subclasses pass the views they located plus _localFieldCount, the number of observable slots
   * ViewDataBinding should reserve; the upgrade layout's concrete class passes 0 because it
   * observes nothing.
   */
  protected FragmentParkingProductUpgradeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView, BookingSummarySheetView bookingSummarySheet,
      CoordinatorLayout coordinatorLayout, TextView textView,
      MemorySafeEpoxyRecyclerView recyclerView, Toolbar toolbar,
      NestedScrollView nestedScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.bookingSummarySheet = bookingSummarySheet;
    this.coordinatorLayout = coordinatorLayout;
    this.textView = textView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.nestedScrollView = nestedScrollView;
  }

  @NonNull
  public static FragmentParkingProductUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new root view is added to root; with false, root only supplies
    // layout params for the new view.
    return FragmentParkingProductUpgradeBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParkingProductUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and which binding to build for
    // it; the result comes back typed as this class.
    return ViewDataBinding.<FragmentParkingProductUpgradeBinding>inflateInternal(inflater, R.layout.fragment_parking_product_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentParkingProductUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentParkingProductUpgradeBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentParkingProductUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentParkingProductUpgradeBinding>inflateInternal(inflater, R.layout.fragment_parking_product_upgrade, null, false, component);
  }

  public static FragmentParkingProductUpgradeBinding bind(@NonNull View view) {
    return FragmentParkingProductUpgradeBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentParkingProductUpgradeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a tree inflated from fragment_parking_product_upgrade; the binding
    // is looked up by that layout id and cast to this type.
    return (FragmentParkingProductUpgradeBinding)ViewDataBinding.bind(component, view, R.layout.fragment_parking_product_upgrade);
  }
}
