/*
 * setSummary marks dirty bit 1 and requests a rebind. executeBindings then takes the mask under
 * the lock. When the summary bit or the invalidation bit is set, it reads the name and price from
 * the model in that one pass and writes them to the label and value views. The constructor clears
 * the view tags and calls invalidateAll so that the initial pass runs.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.parking.ParkingExtraSummaryUIModel;
import com.selnolin.BR;

/**
 * Copies the label and value of a ParkingExtraSummaryUIModel into two text views.
 */
public class ItemParkingSummaryExtraBindingImpl extends ItemParkingSummaryExtraBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // bit 1: summary changed, bit 2: everything invalidated
    private long mDirtyFlags = -1;

    public ItemParkingSummaryExtraBindingImpl(DataBindingComponent component, View root) {
        // Three tagged views are mapped: index 0 is the container, 1 the label and 2 the value,
        // matching the casts below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemParkingSummaryExtraBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView)bindings[1], (TextView)bindings[2], (LinearLayout)bindings[0]);
        this.labelView.setTag((Object)null);
        this.valueView.setTag((Object)null);
        this.rootContainer.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // The summary arrives under BR.extra; other ids return false.
        if (BR.extra == variableId) {
            this.setSummary((ParkingExtraSummaryUIModel)value);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setSummary(ParkingExtraSummaryUIModel summary) {
        this.summary = summary;
        // Bit 1 marks the model object as replaced; the mask cannot tell which of its fields
        // differ.
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.extra);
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

        String valueString;
        String labelString = null;
        ParkingExtraSummaryUIModel summary = this.summary;
        long flag;
        // The model getters run only when a write will follow and the model exists. With a null
        // summary both strings stay null, so the views are blanked rather than left showing an
        // earlier row.
        if ((flag = l & 3) != 0 && summary != null) {
            labelString = summary.getName();
            valueString = summary.getPrice();
        } else {
            valueString = null;
        }

        // Label and value are written together whenever either dirty bit is set, even if only one
        // of the two strings differs.
        if (flag != 0) {
            TextViewBindingAdapter.setText(this.labelView, labelString);
            TextViewBindingAdapter.setText(this.valueView, valueString);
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
            // Value 2 passes the mask-3 test, so both text views are refreshed.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
