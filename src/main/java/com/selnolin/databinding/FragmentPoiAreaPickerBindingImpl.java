/*
 * Binds the POI area picker layout. mapBindings fills a six-slot array, with slot 0 the root
 * scroll view and slots 1 to 5 the views keyed in sViewsWithIds, and the private constructor
 * passes the slots to the base in its parameter order. mDirtyFlags is the only state:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports it, each under the object's lock.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;

/**
 * The layout has no expressions: the root scroll view is found by its tag, every other view by id.
 */
public class FragmentPoiAreaPickerBindingImpl extends FragmentPoiAreaPickerBinding {
  /**
   * There are no included layouts, so mapBindings deals only with the root and the id-mapped
   * views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Values are slots in the bindings array; R.id.titleText maps to 3, so bindings[3] is the
    // TextView given first to the base.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.linearLayout, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.titleText, 3);
    sViewsWithIds.put(R.id.contentLayout, 4);
    sViewsWithIds.put(R.id.footerLayout, 5);
  }

  /**
   * All bits are set at first; the constructor's invalidateAll then sets it to 0x1, and
   * executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1;

  public FragmentPoiAreaPickerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root at 0 and the five id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentPoiAreaPickerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[4]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[5]
        , (NestedScrollView) bindings[0]
        );
    this.scrollView.setTag(null);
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
