/*
 * Concrete binding for fragment_components_debug. The constructor maps the inflated tree into an
 * eight-slot array, hands the typed views to the base class, registers the included flight-card
 * binding as a child and queues a first pass. Pending work lives in mDirtyFlags under the object's
 * lock: bit 0x4 means a full refresh, and bit 0x1 means the child card reported a change.
 * executeBindings snapshots and clears the flags, applies insets to the scroll view only on a full
 * refresh, and then always lets the card run its own pending bindings.
 */
package com.selnolin.databinding;

import ui.extensions2.BindingAdaptersKt;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


import com.selnolin.BR;
import com.selnolin.R;

public class FragmentComponentsDebugBindingImpl extends FragmentComponentsDebugBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots match the count given to mapBindings, indices 0 to 7; slot 2 holds a view
        // that contains an include.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include found inside slot 2 is stored in slot 3 as a binding of item_flight_card,
        // which the constructor then casts to ItemFlightCardBinding.
        sIncludes.setIncludes(2, 
            new String[] {"item_flight_card"},
            new int[] {3},
            new int[] {R.layout.item_flight_card});
        // These views are located by resource id and fill slots 4 to 7; slots 0 to 2 come from
        // binding tags on the root coordinator, the scroll view and the curve layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.imageView, 7);
    }
    /**
     * The slot 2 view is kept only in this subclass, because the base class exposes no field for
     * it.
     */
    @NonNull
    private final com.selnolin.generic.view.CLTCurveLayout mboundView2;

    public FragmentComponentsDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills the array before the private constructor runs, so every
        // slot that constructor casts is already resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentComponentsDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count; field 0 is the included card, whose changes come back
        // through onFieldChange.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (com.selnolin.databinding.ItemFlightCardBinding) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Registers the card as a contained binding so that its change notifications report to
        // this binding.
        setContainedBinding(this.flightCardBinding);
        this.mboundView2 = (com.selnolin.generic.view.CLTCurveLayout) bindings[2];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView2.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x4, so the first
        // executeBindings takes the full-refresh branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the card, because its views are part of this layout and a full refresh
        // must rebind them too.
        flightCardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock before the child is asked, so a pending change
            // in either one makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (flightCardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, which tells the caller the
        // variable does not belong to this binding.
        if (BR.viewModel == variableId) {
            setViewModel((com.selnolin.dalrator.debugging.DebugViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without setting a dirty bit or requesting a rebind; executeBindings reads
     * nothing from it.
     */
    public void setViewModel(@Nullable com.selnolin.dalrator.debugging.DebugViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the included card, the single field announced by the local field count
        // of 1.
        switch (localFieldId) {
            case 0 :
                return onChangeFlightCard((com.selnolin.databinding.ItemFlightCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlightCard(com.selnolin.databinding.ItemFlightCardBinding FlightCard, int fieldId) {
        switch (fieldId) {
            // Only BR._all sets bit 0x1 and returns true to ask for a rebind; any specific field
            // id of the card returns false and is left to the card's own binding.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Example: after construction the flags are 0x4, so insets are applied once. A later card
        // change sets only 0x1, which skips applyInsets but still reaches executeBindingsOn.
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock, so a flag set by another
            // thread after this point survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdaptersKt.applyInsets(this.scrollView, null, null, null, true, true, null, null, null, null, null, null, null, null);
        }
        // Runs on every pass, so the card's pending bindings are flushed in the same pass as this
        // layout.
        executeBindingsOn(flightCardBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
