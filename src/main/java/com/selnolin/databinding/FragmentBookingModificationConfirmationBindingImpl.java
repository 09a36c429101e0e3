/*
 * Concrete binding for the booking modification confirmation layout: it finds the views, passes
 * them to the base constructor and binds no data. mapBindings fills a ten-slot array, and the
 * private constructor casts each slot into its field. invalidateAll then schedules one pass whose
 * only effect is to clear dirtyFlags.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selnolin.R;

public class FragmentBookingModificationConfirmationBindingImpl extends FragmentBookingModificationConfirmationBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slot numbers for views found by id; slot 0 is the root, so the highest slot, 9, gives the
   * count of 10 passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.bookingModificationConfirmationAppBar, 1);
    sViewsWithIds.put(R.id.bookingModificationConfirmationCollapsingToolbar, 2);
    sViewsWithIds.put(R.id.bookingModificationConfirmationToolbar, 3);
    sViewsWithIds.put(R.id.scrollView, 4);
    sViewsWithIds.put(R.id.imageView, 5);
    sViewsWithIds.put(R.id.messageText, 6);
    sViewsWithIds.put(R.id.bodyText, 7);
    sViewsWithIds.put(R.id.bookingModificationConfirmationContentLayout, 8);
    sViewsWithIds.put(R.id.buttonSheet, 9);
  }

  private long dirtyFlags = -1;
  public FragmentBookingModificationConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentBookingModificationConfirmationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast by position, not in slot order: for example bodyText takes slot 7 and the
    // root coordinator layout takes slot 0.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (com.selnolin.generic.view.ButtonSheet) bindings[9]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        );
    // Clears the tag the inflated layout put on the root before setRootTag stores this binding on
    // root.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized (this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variable id and ignores the value, since nothing here is bound to data.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
