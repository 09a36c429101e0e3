/*
 * Concrete snackbar binding that maps three views and binds no variables, so its only state is a
 * dirty flag. executeBindings just clears that flag, and setVariable accepts any id. The
 * constructor maps bindings across an array of root views, uses the first one as the binding root,
 * and ends by marking a pass as pending.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewSnackbarItemBindingImpl extends ViewSnackbarItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public ViewSnackbarItemBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        // The count 3 matches the three views passed on to the superclass below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewSnackbarItemBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Mapped slots are 0 for the icon, 1 for the body and 2 for the call-to-action text.
        // root[0] becomes the binding root, so the array must not be empty.
        super(bindingComponent, root[0], 0, (TextView) bindings[1], (TextView) bindings[2], (ImageView) bindings[0]);
        // The views' tags are reset to null once mapBindings has used them to locate the views.
        this.body.setTag(null);
        this.callToAction.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables, 1 only marks a pass as pending, and hasPendingBindings stays true
            // until executeBindings resets the flag to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, so any variable is reported as handled even though nothing is
        // stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
