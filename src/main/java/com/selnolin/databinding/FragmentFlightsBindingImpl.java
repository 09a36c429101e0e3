/*
 * Supplies the views of fragment_flights to FragmentFlightsBinding and applies window insets to
 * the root CoordinatorLayout. The layout has no variables and no observed sources, so its only
 * dirty bit means invalidate all, and the constructor sets it. executeBindings uses that bit once;
 * later passes do nothing unless invalidateAll is called again.
 */
package com.selnolin.databinding;

import ui.extensions2.BindingAdaptersKt;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.selnolin.R;


public class FragmentFlightsBindingImpl extends FragmentFlightsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Slot 1 is the view with id appBarLayout and is passed as searchToolbar; slot 2 is the
        // viewPager; slot 0 is the root.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.appBarLayout, 1);
        sViewIds.put(R.id.viewPager, 2);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentFlightsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }
    private FragmentFlightsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 local fields means nothing here is observed.
        super(bindingComponent, root, 0
            , (com.selnolin.generic.view.CollapsableSearchToolbar) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist for this layout; the method returns true for any id and stores
            // nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock; only bit 0x1, set by invalidateAll,
            // leads to any work.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Insets are applied once per invalidate all, not on every pass.
                BindingAdaptersKt.applyInsets(this.mboundView0, null, true, null, null, true, null, null, null, null, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
