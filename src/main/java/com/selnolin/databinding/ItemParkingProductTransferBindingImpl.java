/*
 * Concrete binding that writes both the title text and a transfer-type icon onto the same text
 * view. Each setter ORs its own bit into the dirty mask and requests a rebind. executeBindings
 * swaps the mask out under the lock, then applies only the pieces whose own bit or the
 * invalidation bit is set, so changing one value leaves the other view property alone.
 * invalidateAll, called from the constructor, makes the first pass apply both.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selnolin.parking.booking.model.TransferType;
import com.selnolin.parking.products.view.TransferIconKt;
import com.selnolin.BR;

public class ItemParkingProductTransferBindingImpl extends ItemParkingProductTransferBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 1: transfer type, bit 2: title, bit 4: everything invalidated
    private long mDirtyFlags = -1;

    public ItemParkingProductTransferBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemParkingProductTransferBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView)bindings[0]);
        this.titleView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Two variable ids are handled: BR.type goes to setTransferType, and BR.onBackClick
        // carries the title string to setTitle. Any other id returns false.
        if (BR.type == variableId) {
            this.setTransferType((TransferType)value);
        } else {
            if (BR.onBackClick != variableId) {
                return false;
            }

            this.setTitle((String)value);
        }

        return true;
    }

    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        // Reports the change under the same id that setVariable accepts for the title.
        this.notifyPropertyChanged(BR.onBackClick);
        super.requestRebind();
    }

    /**
     * Sets bit 1, which only the icon step checks, so a type change never rewrites the text.
     */
    public void setTransferType(TransferType transferType) {
        this.transferType = transferType;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.type);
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
            this.mDirtyFlags = 0;
        }

        TransferType middleString = this.transferType;
        String nullableString = this.title;
        // Mask 5 is transfer-type bit 1 plus invalidation bit 4, and mask 6 is title bit 2 plus
        // bit 4. After setTitle alone the mask is 2, so 2 & 6 writes the text while 2 & 5 is 0 and
        // the icon is left as it was.
        long flag = l & 5L;
        if ((l & 6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, nullableString);
        }

        if (flag != 0) {
            // The stored transfer type is passed on as is, null included.
            TransferIconKt.bindTransferIcon(this.titleView, middleString);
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
            // Bit 4 alone satisfies both checks in executeBindings, so text and icon are both
            // reapplied.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }
}
