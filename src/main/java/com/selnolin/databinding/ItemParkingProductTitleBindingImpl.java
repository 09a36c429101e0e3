/*
 * Concrete binding that pushes the title string into the title text view. The setter records a
 * change in a dirty bitmask under the object lock and asks for a rebind. executeBindings later
 * takes and clears that mask in one locked step, and touches the view only when the title bit or
 * the full-invalidation bit is set. The constructor ends with invalidateAll, so the first pass
 * always writes the view.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selnolin.BR;

public class ItemParkingProductTitleBindingImpl extends ItemParkingProductTitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 1: title changed, bit 2: everything invalidated
    private long mDirtyFlags = -1;

    public ItemParkingProductTitleBindingImpl(DataBindingComponent component, View root) {
        // mapBindings collects the one tagged view of the layout, and that view becomes
        // bindings[0].
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemParkingProductTitleBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView)bindings[0]);
        // The tag was only needed by mapBindings to locate this view, so it is cleared once the
        // view is resolved.
        this.titleView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only the title variable id is recognised; any other id returns false so the caller knows
        // nothing was set.
        if (BR.title == variableId) {
            this.setTitle((String)value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Listeners are told first, but the text view itself changes only when the requested
        // binding pass runs executeBindings.
        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized(this) {
            l = this.mDirtyFlags;
            // Reading and zeroing the mask together means a setter that runs after this point
            // marks a fresh change for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }

        String nullableString = this.title;
        // Mask 3 covers both bits. For example, invalidateAll (2) followed by setTitle (1) before
        // a pass gives 3, and the text is written once; a null title goes to the adapter
        // unchanged.
        if ((l & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, nullableString);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because the invalidation bit already forces the view to
            // be written.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
