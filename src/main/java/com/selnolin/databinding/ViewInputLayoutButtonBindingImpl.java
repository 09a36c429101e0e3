/*
 * Builds the input-layout binding from an array of top-level views rather than a single root.
 * mapBindings fills three slots. The constructor gives the text field and input layout to the base
 * class and keeps slot 0 as a ConstraintLayout. Binding passes only reset the dirty flag, since
 * setVariable stores nothing.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.generic.view.BetterTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.selnolin.R;

public class ViewInputLayoutButtonBindingImpl extends ViewInputLayoutButtonBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps inputLayoutButtonInputLayout to slot 1 and inputEditText to slot 2. Slot 0 is not listed
   * here and is read as the ConstraintLayout.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.inputLayoutButtonInputLayout, 1);
    sViewsWithIds.put(R.id.inputEditText, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Begins at -1, so a pass is pending until invalidateAll sets 0x1.
   */
  private long mDirtyFlags = -1L;

  public ViewInputLayoutButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // mapBindings searches every view in roots, not only the first.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }

  private ViewInputLayoutButtonBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The first element of roots serves as the root view for the base class.
    super(bindingComponent, roots[0], 0
        , (TextInputEditText) bindings[2]
        , (BetterTextInputLayout) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags each view in roots with this binding, not only roots[0].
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
    // Reports success for any id even though nothing is stored.
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The pass has nothing to evaluate beyond resetting the flags.
        mDirtyFlags = 0x0L;
    }
  }
}
