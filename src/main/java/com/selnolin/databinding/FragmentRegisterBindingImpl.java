/*
 * Concrete binding for the register layout. The public constructor has mapBindings fill a 17-slot
 * array from the view tree, and the private one passes the slots to FragmentRegisterBinding in
 * index order. Apart from that it keeps one dirty flag, guarded by the object's lock:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selnolin.R;

/**
 * The layout has no expressions: the root is found by its tag, every other view by id.
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Values are array slots, counted in the same order as the base constructor's parameters;
    // toolbar gets 1 because slot 0 is the root FrameLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.firstNameLayout, 2);
    sViewsWithIds.put(R.id.firstNameInput, 3);
    sViewsWithIds.put(R.id.lastNameLayout, 4);
    sViewsWithIds.put(R.id.lastNameInput, 5);
    sViewsWithIds.put(R.id.emailLayout, 6);
    sViewsWithIds.put(R.id.emailInput, 7);
    sViewsWithIds.put(R.id.passwordLayout, 8);
    sViewsWithIds.put(R.id.passwordInput, 9);
    sViewsWithIds.put(R.id.confirmPasswordLayout, 10);
    sViewsWithIds.put(R.id.confirmPasswordInput, 11);
    sViewsWithIds.put(R.id.termsCheckBox, 12);
    sViewsWithIds.put(R.id.termsLink, 13);
    sViewsWithIds.put(R.id.privacyLink, 14);
    sViewsWithIds.put(R.id.registerButton, 15);
    sViewsWithIds.put(R.id.registerProgress, 16);
  }

  /**
   * All bits stay set until the constructor's invalidateAll sets 0x1.
   */
  private long mDirtyFlags = -1;

  public FragmentRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the root plus the 16 mapped ids, so adding a view to the map means raising this count
    // too.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private FragmentRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[2]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[5]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[7]
        , (com.google.android.material.textfield.TextInputLayout) bindings[8]
        , (com.google.android.material.textfield.TextInputEditText) bindings[9]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , (com.google.android.material.textfield.TextInputEditText) bindings[11]
        , (com.google.android.material.checkbox.MaterialCheckBox) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (com.google.android.material.button.MaterialButton) bindings[15]
        , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[16]
        );
    // Clears the root's plain tag; setRootTag then records this binding on root so a later bind
    // can find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigned rather than ORed, since 0x1 is the only flag.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * No variables exist, so the id and value are not read and the result is always true.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable fields there is no case to match, and false means no rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
