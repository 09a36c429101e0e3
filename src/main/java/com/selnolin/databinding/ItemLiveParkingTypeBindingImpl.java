/*
 * Binds a single filter chip. setFilterState and setOnSelect store values and set dirty bits 1 and
 * 2, invalidateAll sets the full-rebind bit 4, and executeBindings applies the filter type's text
 * and selected state to the chip. The chip's listener routes each click back to onCallbackClick,
 * which runs whatever callback is stored at that moment. All dirty-bit updates happen under the
 * object's lock.
 */
package com.selnolin.databinding;

import availability.ParkingStateBindingAdaptersKt;
import kotlin.jvm.functions.Function0;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListenerAdapter;

import com.selnolin.generic.view.ChipItem;
import com.selnolin.parking.liveavailability.model.LiveAvailabilityFilterType;


import app.ui.model.SelectableItem;
import com.selnolin.BR;

public class ItemLiveParkingTypeBindingImpl extends ItemLiveParkingTypeBinding implements ClickListenerAdapter.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ChipItem chip;
    private final View.OnClickListener mCallback;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public ItemLiveParkingTypeBindingImpl(DataBindingComponent androidDataBindingComponent, View root) {
        // One slot: the chip is the layout's root and its only bound view.
        this(androidDataBindingComponent, root, ViewDataBinding.mapBindings(androidDataBindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemLiveParkingTypeBindingImpl(DataBindingComponent androidDataBindingComponent, View root, Object[] bindings2) {
        super(androidDataBindingComponent, root, 0);
        ChipItem chipItem = (ChipItem) bindings2[0];
        this.chip = chipItem;
        chipItem.setTag((Object) null);
        setRootTag(root);
        // Source id 1 is the only id, so onCallbackClick does not check it.
        this.mCallback = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }
    /**
     * Setting bit 1 makes the next executeBindings re-read getData and isSelected from the item.
     */
    public void setFilterState(SelectableItem<LiveAvailabilityFilterType> filterState) {
        this.filterState = filterState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 2 is not tested by executeBindings; the callback is read at click time, so no view
     * change is needed.
     */
    public void setOnSelect(Function0 onSelect) {
        this.onClick = onSelect;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        Function0 clickAction = this.onClick;
        if (clickAction != null) {
            clickAction.invoke();
        }
    }
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j2;
        boolean z2;
        LiveAvailabilityFilterType liveAvailabilityFilterType;
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SelectableItem<LiveAvailabilityFilterType> selectableItem = this.filterState;
        // Mask 5 covers a new filter state (bit 1) and a full rebind (bit 4). Example: flags of 2
        // after setOnSelect give 0 here, so the chip is left as it is.
        long j3 = 5 & j2;
        // A null item yields a null filter type and false, so the chip becomes unselected rather
        // than keeping its old state.
        if (j3 == 0 || selectableItem == null) {
            z2 = false;
            liveAvailabilityFilterType = null;
        } else {
            liveAvailabilityFilterType = selectableItem.getData();
            z2 = selectableItem.isSelected();
        }
        // The listener is attached only on a full rebind, the first of which comes from the
        // constructor's invalidateAll.
        if ((j2 & 4) != 0) {
            this.chip.setOnClickListener(this.mCallback);
        }
        if (j3 != 0) {
            ParkingStateBindingAdaptersKt.setFilterTypeText(this.chip, liveAvailabilityFilterType);
            this.chip.setSelected(z2);
        }
    }
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 4 alone, which passes both masks tested in executeBindings.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false; a value of the wrong type throws ClassCastException from
        // the cast.
        if (BR.item == variableId) {
            setFilterState((SelectableItem<LiveAvailabilityFilterType>) variable);
        } else {
            if (BR.onClick != variableId) {
                return false;
            }
            setOnSelect((Function0) variable);
        }
        return true;
    }
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
