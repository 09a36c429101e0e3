package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selnolin.R;
import com.selnolin.generic.view.BetterTextInputLayout;
import com.selnolin.generic.view.ButtonSheet;

/**
 * The layout has no expressions: the root is found by its tag, every other view by id.
 */
public class FragmentRetrieveBookingBindingImpl extends FragmentRetrieveBookingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.retrieveBookingScrollContainer, 2);
    sViewsWithIds.put(R.id.textView, 3);
    sViewsWithIds.put(R.id.retrieveBookingReference, 4);
    sViewsWithIds.put(R.id.retrieveBookingEmail, 5);
    sViewsWithIds.put(R.id.retrieveBookingButtonSheet, 6);
  }

  private long mDirtyFlags = -1;

  public FragmentRetrieveBookingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentRetrieveBookingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CoordinatorLayout) bindings[0]
        , (Toolbar) bindings[1]
        , (NestedScrollView) bindings[2]
        , (TextView) bindings[3]
        , (BetterTextInputLayout) bindings[4]
        , (BetterTextInputLayout) bindings[5]
        , (ButtonSheet) bindings[6]
        );
    this.retrieveBookingContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
