/*
 * Concrete binding for the parking landing layout, with no variables and no observed fields. The
 * constructor gathers eleven views through mapBindings and passes them by slot to the base class.
 * executeBindings only clears the dirty bits, so the binding supplies view references and nothing
 * more.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.generic.view.LoadingButtonView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView;
import com.selnolin.R;

public class FragmentParkingLandingBindingImpl extends FragmentParkingLandingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 10 come from this map and slot 0 is the root. The constructor assigns the slots
     * by position, so the fields do not follow the IDs. For example, footer gets equipmentWarning
     * (4), header gets nonNetwork (8), subtitle gets firstView (5), buttonOne gets titleText (6)
     * and epoxyRecyclerView gets secondaryRecyclerView (10).
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.collapsingToolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.equipmentWarning, 4);
        sViewsWithIds.put(R.id.firstView, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.buttonTwo, 7);
        sViewsWithIds.put(R.id.nonNetwork, 8);
        sViewsWithIds.put(R.id.cmpHeader, 9);
        sViewsWithIds.put(R.id.secondaryRecyclerView, 10);
    }

    public FragmentParkingLandingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentParkingLandingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (TextView) bindings[6]
                , (LoadingButtonView) bindings[7]
                , (ComposeView) bindings[9]
                , (CollapsingToolbarLayout) bindings[2]
                , (CoordinatorLayout) bindings[0]
                , (MemorySafeEpoxyRecyclerView) bindings[10]
                , (ComposeView) bindings[4]
                , (ComposeView) bindings[8]
                , (TextView) bindings[5]
                , (Toolbar) bindings[3]
        );
        // Only the root view's tag is cleared here, before the binding tags the root with itself.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int mDirtyFlagsOffset) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
