/*
 * Concrete binding for the retrieve-booking layout. mapBindings fills seven slots and the private
 * constructor hands them to FragmentRetrieveBookingBinding. One dirty flag, read and written under
 * the object's lock, tracks whether a rebind is pending.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;
import com.selnolin.generic.view.ButtonSheet;
import com.selnolin.generic.view.BetterTextInputLayout;

/**
 * No variables are declared, so the binding only resolves the seven views into fields.
 */
public class FragmentRetrieveBookingBindingImpl extends FragmentRetrieveBookingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the CoordinatorLayout root, and the map gives the other six; for example, the
        // email field is at 5 and the button sheet at 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.retrieveBookingScrollContainer, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.retrieveBookingReference, 4);
        sViewsWithIds.put(R.id.retrieveBookingEmail, 5);
        sViewsWithIds.put(R.id.retrieveBookingButtonSheet, 6);
    }

    public FragmentRetrieveBookingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRetrieveBookingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base parameter order, so for example slot 6 (the button sheet) comes
        // first and slot 0 second.
        super(bindingComponent, root, 0
            , (ButtonSheet) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (BetterTextInputLayout) bindings[5]
            , (BetterTextInputLayout) bindings[4]
            , (NestedScrollView) bindings[2]
            , (TextView) bindings[3]
            , (Toolbar) bindings[1]
            );
        // The container is the root: its plain tag is cleared, and setRootTag then records this
        // binding on it.
        this.retrieveBookingContainer.setTag(null);
        setRootTag(root);
        // Although mDirtyFlags is declared last, its initializer runs right after the super call,
        // so this invalidateAll replaces the all-bits value with 0x1 and requests a rebind.
        invalidateAll();
    }

    /**
     * True from construction until executeBindings runs.
     */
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Always true, because no variable ids exist to match.
            return variableSet;
    }

    /**
     * No observable fields were registered, as the local field count of 0 shows, so no change asks
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
