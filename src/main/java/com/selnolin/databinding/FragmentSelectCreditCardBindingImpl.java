/*
 * Concrete binding for the select-credit-card layout that resolves its six views and holds no
 * variables or observed fields. Its only state is a one-bit dirty flag that invalidateAll sets and
 * executeBindings clears. As a result, hasPendingBindings reports true between a rebind request
 * and the next binding pass.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selnolin.R;

public class FragmentSelectCreditCardBindingImpl extends FragmentSelectCreditCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with these ids fill slots 1 to 5; slot 0 is the root CoordinatorLayout.
        sViewsWithIds.put(R.id.selectCreditCardAppBar, 1);
        sViewsWithIds.put(R.id.selectCreditCardCollapsingToolbar, 2);
        sViewsWithIds.put(R.id.selectCreditCardToolbar, 3);
        sViewsWithIds.put(R.id.selectCreditCardRecyclerView, 4);
        sViewsWithIds.put(R.id.selectCreditCardBookingSummarySheet, 5);
    }

    private long dirtyFlags = -1L;

    public FragmentSelectCreditCardBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                               @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSelectCreditCardBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Zero observed fields, so onFieldChange is never given a slot to handle.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (com.selnolin.parking.view.BookingSummarySheetView) bindings[5]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        // Always false, since nothing is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Reports success for any variable id without storing anything.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the pass only clears the pending bit.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
