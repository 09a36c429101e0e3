/*
 * Concrete binding for the search layout. The public constructor scans the root once for six
 * views, passes them to the parent constructor and marks everything dirty. The layout has no
 * variables or observable fields, so a rebind only clears the dirty flags. Until that happens,
 * hasPendingBindings reports work pending.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jalsanix.dap.ui.search.SearchInputView;
import com.selnolin.R;

/**
 * The layout has no expressions: the root is found by its tag, every other view by id.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so these ids
    // take slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.searchInput, 1);
    sViewsWithIds.put(R.id.date, 2);
    sViewsWithIds.put(R.id.image, 3);
    sViewsWithIds.put(R.id.textView2, 4);
    sViewsWithIds.put(R.id.recyclerView, 5);
  }

  /**
   * Starts with all bits set, so hasPendingBindings is true until the first executeBindings clears
   * them.
   */
  private long mDirtyFlags = -1;

  public FragmentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the size of the bindings array: the root plus the five ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 because this binding watches no observable fields.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (SearchInputView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (RecyclerView) bindings[5]
        );
    // Clears the tag the root was found by, and setRootTag then tags root with this binding so
    // DataBindingUtil.getBinding can return it later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single dirty bit is enough, since nothing is bound. requestRebind then schedules
      // executeBindings.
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
      // There is nothing to apply, so clearing the flags is the whole rebind, and
      // hasPendingBindings turns false.
      mDirtyFlags = 0;
    }
  }
}
