/*
 * Concrete binding for the booking details layout that finds its views, hands them to the base
 * class and holds no bound data. The constructor fills a six-slot array from the view tree and
 * casts each slot to its field type. It then runs invalidateAll, so dirtyFlags only records
 * whether the first, empty pass is still due.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selnolin.R;

public class FragmentBookingDetailsBindingImpl extends FragmentBookingDetailsBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array; slot 0 is kept for the root view, which gives
   * the six slots passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.loadingView, 1);
    sViewsWithIds.put(R.id.appBar, 2);
    sViewsWithIds.put(R.id.bookingDetailsCollapsingToolbar, 3);
    sViewsWithIds.put(R.id.bookingDetailsToolbar, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }

  /**
   * Starts as -1, all bits set, so hasPendingBindings reports true even before invalidateAll
   * lowers it to 1.
   */
  private long dirtyFlags = -1;
  public FragmentBookingDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentBookingDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , bindings[1] != null ? ViewBookingDetailsLoadingBinding.bind((View) bindings[1]) : null
        );
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
        // Nothing is bound from data, so a pass only clears the pending flag that invalidateAll
        // set.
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
