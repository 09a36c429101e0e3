/*
 * Fills FragmentGenericContentBinding from the seven mapped slots of fragment_generic_content. The
 * layout has no variables and no observed sources, so executeBindings only clears the dirty flags
 * and never writes to a view. The flags exist so that hasPendingBindings reports a pending pass
 * until that first pass runs.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.selnolin.R;

public class FragmentGenericContentBindingImpl extends FragmentGenericContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 come from view ids; slot 0 is the root.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.genericContentAppBarLayout, 1);
        sViewIds.put(R.id.collapsingToolbarLayout, 2);
        sViewIds.put(R.id.genericContentImageView, 3);
        sViewIds.put(R.id.textView, 4);
        sViewIds.put(R.id.genericContentToolbar, 5);
        sViewIds.put(R.id.genericContentRecyclerView, 6);
    }

    public FragmentGenericContentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }
    private FragmentGenericContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (the recycler view) is passed before slot 5 (the toolbar) to follow the parameter
        // order of the superclass constructor.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the tag that mapBindings used on the root coordinator.
        this.coordinatorLayout.setTag(null);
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
            // Returns true for any id and stores nothing, because there are no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so a pass only resets the flags, which makes hasPendingBindings
        // return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
