/*
 * Builds the password recovery binding from a nine-slot mapBindings pass. It keeps one dirty bit
 * whose only job is to run the insets adapter on the toolbar. invalidateAll, which the constructor
 * also runs, sets the bit and requests a rebind. executeBindings then calls
 * BindingAdaptersKt.applyInsets on the toolbar and clears the bit.
 */
package com.selnolin.databinding;

import ui.extensions2.BindingAdaptersKt;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.selnolin.R;


public class FragmentPasswordRecoveryBindingImpl extends FragmentPasswordRecoveryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot indices for views found by id. Slot 0 is the root ConstraintLayout and slot 1 the
     * toolbar. The toolbar has no entry here but is still found because the layout binds it, as
     * its setTag(null) in the constructor shows.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.inputLayout, 4);
        sViewsWithIds.put(R.id.editText, 5);
        sViewsWithIds.put(R.id.passwordRecoveryLoadingButton, 6);
        sViewsWithIds.put(R.id.secondGuideline, 7);
        sViewsWithIds.put(R.id.firstGuideline, 8);
    }

    public FragmentPasswordRecoveryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 covers the root, the toolbar and the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPasswordRecoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.selnolin.generic.view.BetterTextInputLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.selnolin.generic.view.LoadingButtonView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            );
        this.constraintLayout.setTag(null);
        // Both bound views have their tags cleared once mapBindings has found them.
        this.toolbar.setTag(null);
        setRootTag(root);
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
        // Reading and zeroing the flags under the lock means a rebind requested during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Only invalidateAll sets bit 0x1, so insets are applied on the first pass and again
            // after each invalidateAll; the adapter gets TRUE in its 2nd, 5th and 9th optional
            // arguments and null in the others.
            BindingAdaptersKt.applyInsets(this.toolbar, null, Boolean.TRUE, null, null, Boolean.TRUE, null, null, null, Boolean.TRUE, null, null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
