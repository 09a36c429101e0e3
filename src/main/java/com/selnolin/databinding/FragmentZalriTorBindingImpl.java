/*
 * Concrete binding for fragment_shop_dine that resolves three views and, on the first pass after
 * each invalidation, applies inset handling to the root CoordinatorLayout. It has no variables or
 * observed fields, so its single dirty bit is set only by invalidateAll and cleared by
 * executeBindings.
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


public class FragmentZalriTorBindingImpl extends FragmentZalriTorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id appBarLayout fills slot 1, which the constructor casts to
        // CollapsibleAmenitySearchToolbar for searchToolbar; the ViewPager goes to slot 2 and the
        // root is slot 0.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    private long dirtyFlags = -1L;

    public FragmentZalriTorBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentZalriTorBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // Zero observed fields, so onFieldChange has no slot to handle.
        super(bindingComponent, root, 0
                , (com.selnolin.zalritor.amenity.CollapsibleAmenitySearchToolbar) bindings[1]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (androidx.viewpager.widget.ViewPager) bindings[2]
                );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can dirty this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Accepts any variable id without storing it.
            return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // All arguments are constants, so the inset call repeats only after invalidateAll; it
        // passes Boolean.TRUE as the second and fifth arguments and null for the rest.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdaptersKt.applyInsets(this.coordinatorLayout, null, Boolean.TRUE, null, null, Boolean.TRUE, null, null, null, null, null, null, null, null);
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
