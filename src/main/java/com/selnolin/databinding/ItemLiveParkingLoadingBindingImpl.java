/*
 * Concrete binding for the loading placeholder item, which has no variables. The constructor maps
 * the shimmer root and five id-mapped views, passing the five to the base class fields and keeping
 * the root privately. Its bind pass does nothing except clear the dirty flag.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public class ItemLiveParkingLoadingBindingImpl extends ItemLiveParkingLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ShimmerFrameLayout shimmerLayout;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 holds the root
        // ShimmerFrameLayout that the constructor reads.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.shimmer_fragment_parking_layout, 1);
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.header_placeholder, 3);
        sViewsWithIds.put(R.id.price_bar_placeholder, 4);
        sViewsWithIds.put(R.id.status_placeholder, 5);
    }
    public ItemLiveParkingLoadingBindingImpl(DataBindingComponent androidDataBindingComponent, View root) {
        // Six slots: the root plus the five ids registered in the static block.
        this(androidDataBindingComponent, root, ViewDataBinding.mapBindings(androidDataBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemLiveParkingLoadingBindingImpl(DataBindingComponent androidDataBindingComponent, View root, Object[] bindings2) {
        super(androidDataBindingComponent, root, 0, (ConstraintLayout) bindings2[2], (View) bindings2[3], (MaterialCardView) bindings2[1], (View) bindings2[4], (View) bindings2[5]);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) bindings2[0];
        this.shimmerLayout = shimmerFrameLayout;
        shimmerFrameLayout.setTag((Object) null);
        setRootTag(root);
        // Sets the dirty flag, so hasPendingBindings reports true until the first executeBindings
        // clears it.
        invalidateAll();
    }
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Nothing is bound because the layout declares no variables; clearing the flag is the
        // whole pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is accepted and ignored, and true is returned even for ids this layout
        // does not declare.
        return true;
    }
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
