/*
 * Builds the flight-states binding from an inflated tree. mapBindings fills a six-slot array. The
 * constructor turns slots 2 to 4 into nested bindings, passes the other views to the base class
 * and keeps slot 1 as a private FrameLayout. Binding passes only reset the dirty flag, because
 * setVariable stores nothing.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.selnolin.generic.view.CLTSwipeRefreshLayout;
import com.jalsanix.dap.ui.databinding.LayoutFlightEmptyBinding;
import com.jalsanix.dap.ui.databinding.LayoutFlightErrorBinding;
import com.jalsanix.dap.ui.databinding.LayoutFlightLoadingBinding;
import com.selnolin.R;

public class ViewFlightStatesBindingImpl extends ViewFlightStatesBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Lists the views to find by id: emptyState, errorState and loadingState go to slots 2, 3 and 4,
   * and flightStatesRecyclerView goes to slot 5. Slots 0 and 1 are not listed here.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emptyState, 2);
    sViewsWithIds.put(R.id.errorState, 3);
    sViewsWithIds.put(R.id.loadingState, 4);
    sViewsWithIds.put(R.id.flightStatesRecyclerView, 5);
  }

  @NonNull
  private final FrameLayout frameLayout;

  /**
   * Starts as -1, so a pass counts as pending until invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ViewFlightStatesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ViewFlightStatesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each state slot is wrapped with its binding class's bind only when a view was found there. A
    // missing view gives a null field, even though the base class marks it @NonNull.
    super(bindingComponent, root, 0
        , bindings[2] != null ? LayoutFlightEmptyBinding.bind((View) bindings[2]) : null
        , bindings[3] != null ? LayoutFlightErrorBinding.bind((View) bindings[3]) : null
        , bindings[4] != null ? LayoutFlightLoadingBinding.bind((View) bindings[4]) : null
        , (EpoxyRecyclerView) bindings[5]
        , (CLTSwipeRefreshLayout) bindings[0]
        );
    // Slot 1 is kept privately as a FrameLayout and is not exposed to callers.
    this.frameLayout = (FrameLayout) bindings[1];
    this.frameLayout.setTag(null);
    // swipeRefreshLayout was already assigned by the base constructor, so it can be used here. Its
    // tag and the FrameLayout's are cleared before the root is tagged with this binding.
    this.swipeRefreshLayout.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Returns true for any variable id, although no variable is stored.
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The pass has no expressions to evaluate, so it only resets the flags.
        mDirtyFlags = 0x0L;
    }
  }
}
