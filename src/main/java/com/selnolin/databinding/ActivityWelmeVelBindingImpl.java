/*
 * Concrete binding for activity_feature_notifier that does real work when it rebinds. Once the
 * dirty bit 0x1 is set, executeBindings calls BindingAdaptersKt.applyInsets on the action button
 * and on the toolbar. The constructor maps the views into seven slots, clears the tags and calls
 * invalidateAll, so the first pending rebind applies those calls.
 */
package com.selnolin.databinding;

import ui.extensions2.BindingAdaptersKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import com.selnolin.R;


public class ActivityWelmeVelBindingImpl extends ActivityWelmeVelBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 6 come from ids. Slots 0 to 2 (content layout, toolbar, action button) are absent
    // from this table. The view with id bottomNavigation, in slot 5, becomes rootLayout.
    sViewsWithIds.put(R.id.featureNotifierViewPager, 3);
    sViewsWithIds.put(R.id.featureNotifierImageView, 4);
    sViewsWithIds.put(R.id.bottomNavigation, 5);
    sViewsWithIds.put(R.id.featureNotifierPagerIndicator, 6);
  }

  private long mDirtyFlags;

  public ActivityWelmeVelBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the slot count, indices 0 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityWelmeVelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[5]
        , (ViewPager) bindings[3]
        , (ScrollingPagerIndicator) bindings[6]
        , (Button) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[4]
        , (Toolbar) bindings[1]
        );
    this.mDirtyFlags = -1L;
    // Clears the tags on the three views not located through sViewsWithIds.
    this.actionButton.setTag(null);
    this.contentLayout.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and resets the flags under the lock. If invalidateAll arrives while applyInsets is
      // running, it sets the bit again and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // Only the action button gets a final numeric argument, R.dimen.card_elevation read in
      // pixels by getDimension; the toolbar passes null there.
      BindingAdaptersKt.applyInsets(this.actionButton, null, null, null, Boolean.TRUE, Boolean.TRUE, null, null, null, Boolean.TRUE, null, null, null, this.actionButton.getResources().getDimension(R.dimen.card_elevation));
      BindingAdaptersKt.applyInsets(this.toolbar, null, Boolean.TRUE, null, null, Boolean.TRUE, null, null, null, Boolean.TRUE, null, null, null, null);
    }
  }
}
