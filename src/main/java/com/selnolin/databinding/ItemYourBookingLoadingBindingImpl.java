/*
 * Binds a layout whose single mapped view, a CardView in slot 0, is also the root, and the class
 * stores no variables. The constructor maps that one view, clears its tag, registers the root and
 * calls invalidateAll, which sets the dirty flag and schedules a rebind. executeBindings only
 * clears the flag, because no view depends on any value. hasPendingBindings reports whether the
 * flag is still set.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemYourBookingLoadingBindingImpl extends ItemYourBookingLoadingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView cardView;
    /**
     * Zero means nothing is pending; invalidateAll sets it to 1.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemYourBookingLoadingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 with no include or id tables yields a one-slot array holding the CardView
        // root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemYourBookingLoadingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;

        //noinspection RedundantCast
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        setRootTag(view);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted and keeps nothing, since this class has no
        // variable fields to assign.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound expressions, clearing the flag is the whole rebind pass.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, because the constructor ends with
            // invalidateAll.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
