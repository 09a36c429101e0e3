/*
 * Concrete binding for the more-menu layout. Its constructor maps the inflated tree into an array
 * of five views, passes them to the parent constructor by index, then marks itself dirty and
 * requests a rebind. The layout has no variables and no observed fields, so binding work reduces
 * to clearing dirtyFlags, which each method reads or writes under the instance lock.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;

public class FragmentMoreMenuBindingImpl extends FragmentMoreMenuBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray sparseViewIds;
  static {
    sparseViewIds = new SparseIntArray();
    // Each id maps to its slot in the bindings array. Slot 0 is not listed and receives the
    // LinearLayout passed as container.
    sparseViewIds.put(R.id.titleText, 1);
    sparseViewIds.put(R.id.buttonOne, 2);
    sparseViewIds.put(R.id.buttonThree, 3);
    sparseViewIds.put(R.id.buttonTwo, 4);
  }

  /**
   * Starts with all bits set, so bindings count as pending even before invalidateAll lowers the
   * value to 0x1.
   */
  private long dirtyFlags = -1L;

  public FragmentMoreMenuBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 5, includedLayouts, sparseViewIds));
  }

  private FragmentMoreMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.widget.LinearLayout) bindings[0]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    // Clears the tag on the view taken from slot 0.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is reported as set, and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view is updated here. Resetting the flags to 0 is what makes hasPendingBindings return
      // false afterwards.
      this.dirtyFlags = 0;
    }
  }
}
