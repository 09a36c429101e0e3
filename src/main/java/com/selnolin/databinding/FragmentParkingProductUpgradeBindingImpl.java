/*
 * Finds the views of the parking product upgrade layout, stores them in the parent's fields, and
 * tracks a single pending-bind flag. The public constructor walks the inflated tree once with
 * mapBindings into a seven-slot array. The private constructor then casts each slot to its field
 * type. The layout binds no variables and observes nothing, so a bind pass only clears the flag.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selnolin.R;

public class FragmentParkingProductUpgradeBindingImpl extends FragmentParkingProductUpgradeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id to slot index for mapBindings; slot 0 is taken by the root CoordinatorLayout, so the six
     * ids use slots 1 to 6.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.parkingProductUpgradeToolbar, 1);
        sViewsWithIds.put(R.id.composeView, 2);
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.parkingProductUpgradeTextView, 4);
        sViewsWithIds.put(R.id.parkingProductUpgradeRecyclerView, 5);
        sViewsWithIds.put(R.id.bookingSummarySheet, 6);
    }

    public FragmentParkingProductUpgradeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one slot for the root plus one per id above, and the private constructor's casts
        // read exactly these indices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentParkingProductUpgradeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (com.selnolin.parking.view.BookingSummarySheetView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        // The root's tag is cleared before setRootTag stores this binding on root, so the binding
        // can later be found from that view.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x1 is used; it stays set, and hasPendingBindings stays true, until
            // executeBindings clears it.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply for this layout, so a pass just marks everything as bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
