/*
 * Concrete binding for the CVV info dialog layout. It finds the layout's views, hands them to the
 * base class and schedules binding passes that only clear the dirty flag, because setVariable
 * stores nothing. mapBindings fills a four-slot array, using sViewsWithIds to place views by id.
 * The private constructor then assigns those slots to fields.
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
import com.selnolin.R;

public class ViewCvvInfoDialogBindingImpl extends ViewCvvInfoDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array: subtitleText to 1, titleText to 2 and infoIcon
   * to 3. Slot 0 is not listed and is read as the root ConstraintLayout.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.subtitleText, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.infoIcon, 3);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the constructor's
   * invalidateAll narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public ViewCvvInfoDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewCvvInfoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1, found through the subtitleText id, is passed as messageText.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clearing the tag removes the layout's binding marker from this view. setRootTag then stores
    // this binding on the root so later lookups find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass through requestRebind.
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
    // Reports true for any variable id, although nothing is stored.
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // A pass only resets the flags, because there are no expressions to evaluate.
        mDirtyFlags = 0x0L;
    }
  }
}
