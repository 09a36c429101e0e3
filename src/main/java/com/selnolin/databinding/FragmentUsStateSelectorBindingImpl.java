/*
 * Concrete binding for fragment_us_state_selector that locates its five views and applies insets
 * to the recycler view through BindingAdaptersKt.applyInsets. It declares no variables, so the
 * only dirty bit is 1, set by invalidateAll in the constructor. executeBindings consumes that bit
 * once, and later passes do nothing unless invalidateAll runs again.
 */
package com.selnolin.databinding;

import ui.extensions2.BindingAdaptersKt;
import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView;
import com.selnolin.R;


public class FragmentUsStateSelectorBindingImpl extends FragmentUsStateSelectorBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the app bar to slot 2, the collapsing toolbar to 3 and the toolbar to 4. Slots 0 and 1,
     * the coordinator and the recycler view, have no entry here; they are the views whose tags the
     * constructor clears.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private long dirtyFlags = -1L;

    public FragmentUsStateSelectorBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, includes, viewIdMap));
    }

    private FragmentUsStateSelectorBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (AppBarLayout) bindings[2], (CollapsingToolbarLayout) bindings[3], (CoordinatorLayout) bindings[0], (MemorySafeEpoxyRecyclerView) bindings[1], (MaterialToolbar) bindings[4]);
        this.coordinator.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change flagged while the views are
        // being updated leaves a new pending rebind rather than being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 1L) != 0L) {
            // The spacing argument is the spacing_xxl dimension, converted to pixels by
            // getDimension and read from the recycler view's own resources.
            BindingAdaptersKt.applyInsets(this.recyclerView, null, null, null, Boolean.TRUE, true, null, null, null, null, null, null, null, this.recyclerView.getResources().getDimension(R.dimen.spacing_xxl));
        }
    }

    static {
        viewIdMap.put(R.id.appBarLayout, 2);
        viewIdMap.put(R.id.collapsingToolbar, 3);
        viewIdMap.put(R.id.toolbar, 4);
    }
}
