/*
 * Concrete binding for fragment_confirm_password_recovery. It maps a six-slot tree, stores the
 * typed views in the base class, and applies window insets to the confirm button and the toolbar.
 * It has no variables and no observed fields, so the only dirty bit is 0x1, set by invalidateAll.
 * executeBindings clears that bit after making both applyInsets calls.
 */
package com.selnolin.databinding;

import ui.extensions2.BindingAdaptersKt;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


import com.selnolin.R;

public class FragmentConfirmPasswordRecoveryBindingImpl extends FragmentConfirmPasswordRecoveryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so mapBindings gets null for included layouts.
        sIncludes = null;
        // Ids fill slots 3 to 5; slots 0 to 2 (the root constraint layout, the toolbar and the
        // confirm button) come from binding tags, which the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.recoveryMessage, 4);
        sViewsWithIds.put(R.id.coordinatorLayout, 5);
    }

    public FragmentConfirmPasswordRecoveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the highest slot index, 5, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentConfirmPasswordRecoveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.confirmButton.setTag(null);
        this.constraintLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value with 0x1 and queues the single binding pass.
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
            // With no child bindings, pending work depends only on this flag field.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x1 in this class, so these inset calls run on the first pass
        // and after each full invalidation, and later passes skip them.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdaptersKt.applyInsets(this.confirmButton, null, null, null, true, true, null, null, null, true, null, null, null, null);
            BindingAdaptersKt.applyInsets(this.toolbar, null, true, null, null, true, null, null, null, null, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
