package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.selnolin.R;

/**
 * This layout has no variables or observed fields, so binding only clears the dirty flag and never
 * touches the views.
 */
public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {
  @Nullable
  private static final IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Starting with all bits set keeps the binding reported as pending until the first
   * executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public FragmentFeedbackBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root at 0, plus the four id-only views placed by the viewsWithIds table
    // below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private FragmentFeedbackBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // The slots follow the table: 1 is the subtitle, 2 the title, 3 the submit button and 4 the
    // cancel button. The casts must match the layout's view types.
    super(bindingComponent, root, 0, (TextView) bindings[2], (MaterialButton) bindings[3],
        (MaterialButton) bindings[4], (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's layout tag is cleared so that a later bind on this view does not treat it as
    // unbound markup.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * No fields are observed by this layout, so no change is ever handled.
   */
  @Override
  protected boolean onFieldChange(int mLocalFieldId, Object variable, int fieldId) {
    return false;
  }

  /**
   * This layout declares no variables; every id is reported as set.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  /**
   * Marks every binding as dirty and schedules a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 is the only flag, and it means "invalidate all", as in the flag mapping below.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Rebinds all the fields in the UI once.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so clearing the flags is all this needs to do. After it,
      // hasPendingBindings returns false.
      mDirtyFlags = 0L;
    }
  }

  /**
   * @return <code>true</code> if any binding is still marked as dirty.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  static {
    includes = null;
    // Each entry maps a view id to its slot in the bindings array. Slot numbers must stay below
    // the count of 5 passed to mapBindings.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.subtitleText, 1);
    viewsWithIds.put(R.id.titleText, 2);
    viewsWithIds.put(R.id.submitButton, 3);
    viewsWithIds.put(R.id.cancelButton, 4);
  }
  // flag mapping
    // flag 0 (0x1L): invalidate all

}
