/*
 * Concrete binding for activity_main. A static table gives each view that has an id a slot from 1
 * to 5. mapBindings fills a six-slot array whose slot 0 is the root. The constructor casts each
 * slot to its view type and passes them to the parent. The layout has no variables and no observed
 * fields, so rebinding only clears the dirty flags.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalsanix.dap.ui.connectivity.DataConnectivityBar;
import com.selnolin.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // These slot numbers must agree with the bindings[] indices cast in the private constructor.
    // For example, R.id.mainLogoImage goes to slot 4, which becomes logoImage.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentLayout, 1);
    sViewsWithIds.put(R.id.fragmentContainer, 2);
    sViewsWithIds.put(R.id.connectivityBar, 3);
    sViewsWithIds.put(R.id.mainLogoImage, 4);
    sViewsWithIds.put(R.id.bottomNavigation, 5);
  }

  private long mDirtyFlags;

  public ActivityMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array size: the root at slot 0 plus the five ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (BottomNavigationView) bindings[5]
        , (ImageView) bindings[4]
        , (DataConnectivityBar) bindings[3]
        , (LinearLayout) bindings[1]
        , (FragmentContainerView) bindings[2]
        , (CoordinatorLayout) bindings[0]
        );
    // Marks everything dirty first; invalidateAll then narrows the flags to 0x1 and requests a
    // rebind.
    this.mDirtyFlags = -1L;
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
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
      // Accepts any id and value without storing anything.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

}
