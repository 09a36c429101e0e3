/*
 * Concrete binding for the parking-extras layout, with no variables and no observed fields. The
 * constructor maps five views into a bindings array and hands them to the base class in field
 * order. After that, executeBindings only clears the dirty bits, so a rebind pass never changes
 * any view.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.parking.view.BookingSummarySheetView;
import com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView;
import com.selnolin.R;

public class FragmentParkingExtrasBindingImpl extends FragmentParkingExtrasBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Every view is located by ID: slot 0 is the root and slots 1 to 4 come from this map.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parkingExtrasToolbar, 1);
        sViewsWithIds.put(R.id.composeView, 2);
        sViewsWithIds.put(R.id.parkingExtrasEpoxyRecyclerView, 3);
        sViewsWithIds.put(R.id.container, 4);
    }

    public FragmentParkingExtrasBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots hold the root plus the four IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentParkingExtrasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed. The view with id composeView becomes
        // the composeBanner field, and id container becomes the BookingSummarySheetView field.
        super(bindingComponent, root, 0
                , (CoordinatorLayout) bindings[0]
                , (ComposeView) bindings[2]
                , (BookingSummarySheetView) bindings[4]
                , (MemorySafeEpoxyRecyclerView) bindings[3]
                , (Toolbar) bindings[1]
        );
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
