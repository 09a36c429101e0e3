/*
 * Concrete loading-button binding that receives its top-level views as an array and treats the
 * first as the root. Because sViewsWithIds is null, no view is looked up by id. Binding passes
 * only reset the dirty flag.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewLoadingButtonBindingImpl extends ViewLoadingButtonBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ViewLoadingButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Two slots are filled: slot 0 is passed as the text view and slot 1 as the progress bar.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
  }

  private ViewLoadingButtonBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0
        , (TextView) bindings[0]
        , (ProgressBar) bindings[1]
        );
    // Both views come straight from slots, so their tags are cleared before each root is tagged
    // with this binding.
    this.buttonText.setTag(null);
    this.progressBar.setTag(null);
    setRootTag(roots);
    // Queues the first binding pass through requestRebind.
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
    // Returns true for every id, although no variable is stored.
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only the flags change, because there is nothing to evaluate.
        mDirtyFlags = 0x0L;
    }
  }
}
