/*
 * Concrete wait-time tile binding that writes a WaitTime into a title text, a limit text and the
 * tile's tint. setModel stores the model, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets the value 2 and requests one too. executeBindings later reads and clears the
 * flags and, if either bit is set, pushes the model's text and range limit into the three views.
 * setVariable routes a single BR id to setModel.
 */
package com.selnolin.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ViewTintBindings;
import ui.extensions2.BindingAdapters2;
import waittime.WaitTime;

import com.selnolin.waittime.model.RangeLimit;
import com.selnolin.BR;

public class ViewWaitTimeTileBindingImpl extends ViewWaitTimeTileBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a model change and bit 2 a full refresh. The field starts at -1, but the
     * constructor's invalidateAll overwrites it with 2.
     */
    private long mDirtyFlags = -1;
    private final TextView limitText;
    private final TextView titleText;

    public ViewWaitTimeTileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the tile root, 1 the title text and 2 the limit text.
     */
    private ViewWaitTimeTileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.limitText = (TextView) bindings[2];
        this.limitText.setTag(null);
        this.tileLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        RangeLimit rangeLimit;
        String textViewText;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setModel that arrives after the
            // clear sets bit 1 again and requests its own pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The model is read once, so every view below uses the same snapshot.
        WaitTime model = this.model;
        boolean isRangeUnknown = false;
        // j & 3 is nonzero for bit 1, bit 2 or both. For example, after construction j = 2 and 2 &
        // 3 = 2, so the views update with a null model: null text, null limit and a false limit
        // flag.
        if ((j & 3) != 0) {
            if (model != null) {
                textViewText = model.getText();
                rangeLimit = model.getRangeLimit();
            } else {
                textViewText = null;
                rangeLimit = null;
            }
            // Only RangeLimit.Unknown makes the flag true; a null limit leaves it false.
            if (rangeLimit == RangeLimit.Unknown) {
                isRangeUnknown = true;
            }
        } else {
            textViewText = null;
            rangeLimit = null;
        }
        if ((j & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, textViewText);
            ViewTintBindings.setTextColorFromRangeLimit(this.titleText, rangeLimit);
            ViewTintBindings.setTextColorFromRangeLimit(this.limitText, rangeLimit);
            BindingAdapters2.applyVisibility(this.limitText, isRangeUnknown, null);
            ViewTintBindings.setTintFromRangeLimit(this.tileLayout, rangeLimit);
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
            // This assigns 2 rather than OR-ing, so any pending bit 1 is dropped, but the j & 3
            // test still triggers the update.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.visible != variableId) {
            return false;
        }
        // A value for this id that is not a WaitTime throws ClassCastException.
        setModel((WaitTime) variable);
        return true;
    }

    @Override
    public void setModel(WaitTime Model) {
        this.model = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
