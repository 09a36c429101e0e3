/*
 * Concrete segmented-control binding that receives its top-level views as an array and passes the
 * first to the base class as the root. With sViewsWithIds null, no view is looked up by id. The
 * two slots become the segment fields, and binding passes only reset the dirty flag.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewSegmentedControlBindingImpl extends ViewSegmentedControlBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ViewSegmentedControlBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    // Two slots are filled across all the roots: slot 0 becomes the left segment and slot 1 the
    // right.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
  }

  private ViewSegmentedControlBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (TextView) bindings[0]
        , (TextView) bindings[1]
        );
    // Both segments come from slots, so their tags are cleared before every root is tagged with
    // this binding.
    this.segmentLeft.setTag(null);
    this.segmentRight.setTag(null);
    setRootTag(roots);
    // Queues the first binding pass.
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
    // Returns true for any id, although no variable is kept.
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is evaluated, so the pass just resets the flags.
        mDirtyFlags = 0x0L;
    }
  }
}
