/*
 * Binds one selectable parking extra card. setItem and setOnItemClick store values and set dirty
 * bits 1 and 2, invalidateAll sets the full-rebind bit 4, and executeBindings applies the
 * selection, stroke, amount and title to the card and its two text views. Clicks on the inner
 * container go through a ClickListenerAdapter to onCallbackClick, which reads the current
 * callback, so replacing the callback never needs a view update.
 */
package com.selnolin.databinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.extensions2.BindingAdapters2;

import extralist.ExtraListItem;

import app.parking.navigation.SelectionBindingAdaptersKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListenerAdapter;

import com.google.android.material.card.MaterialCardView;
import com.selnolin.BR;

public class ItemParkingExtraBindingImpl extends ItemParkingExtraBinding implements ClickListenerAdapter.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final MaterialCardView card;
    private final LinearLayout container;
    private final View.OnClickListener mCallback;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public ItemParkingExtraBindingImpl(DataBindingComponent androidDataBindingComponent, View root) {
        // Four slots, as cast in the constructor: the card root (0), the container (1), valueText
        // (2) and titleText (3).
        this(androidDataBindingComponent, root, ViewDataBinding.mapBindings(androidDataBindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemParkingExtraBindingImpl(DataBindingComponent androidDataBindingComponent, View root, Object[] bindings2) {
        super(androidDataBindingComponent, root, 0, (TextView) bindings2[3], (TextView) bindings2[2]);
        MaterialCardView materialCardView = (MaterialCardView) bindings2[0];
        this.card = materialCardView;
        materialCardView.setTag((Object) null);
        LinearLayout linearLayout = (LinearLayout) bindings2[1];
        this.container = linearLayout;
        linearLayout.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.valueText.setTag((Object) null);
        setRootTag(root);
        // Single source id 1, so onCallbackClick ignores the id it receives.
        this.mCallback = new ClickListenerAdapter(this, 1);
        // Sets bit 4, so the first bind attaches the listener and applies the item, even a null
        // one.
        invalidateAll();
    }
    /**
     * Only bit 1 is set; it passes the mask 5 in executeBindings and refreshes every item-driven
     * view.
     */
    public void setItem(ExtraListItem.SelectableItem item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Bit 2 is never tested in executeBindings; clicks read this field directly.
     */
    public void setOnItemClick(Function0<Unit> onItemClick) {
        this.onClick = onItemClick;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        Function0<Unit> clickAction = this.onClick;
        if (clickAction != null) {
            clickAction.invoke();
        }
    }
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j2;
        boolean z2;
        String str;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a setter that runs
            // during the bind leaves its bit for the next pass.
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ExtraListItem.SelectableItem selectableItem = this.item;
        // Mask 5 means a new item (bit 1) or a full rebind (bit 4). Example: flags of 2 from
        // setOnItemClick alone give 0, and no view is touched.
        long j3 = 5 & j2;
        // A null item empties the title text, which is then hidden, and deselects the card.
        if (j3 == 0 || selectableItem == null) {
            str = null;
            z2 = false;
        } else {
            // The title text shows getTitle, while valueText is bound from the whole item by
            // bindMonetaryAmount.
            str = selectableItem.getTitle();
            z2 = selectableItem.isSelected();
        }
        if (j3 != 0) {
            // The selected state and the stroke use the same flag, so they agree after every bind.
            this.card.setSelected(z2);
            SelectionBindingAdaptersKt.setSelectedStroke(this.card, z2);
            SelectionBindingAdaptersKt.bindMonetaryAmount(this.valueText, selectableItem);
            TextViewBindingAdapter.setText(this.titleText, str);
            // Runs after setText so the visibility follows the same string; null or empty hides
            // the title.
            BindingAdapters2.hideIfBlank(this.titleText, str, null);
        }
        // The listener goes on the container, not the card root, and only on a full rebind.
        if ((j2 & 4) != 0) {
            this.container.setOnClickListener(this.mCallback);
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
            // Assigns bit 4 alone, dropping bits 1 and 2; bit 4 still passes both masks tested in
            // executeBindings.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false; a value of the wrong type throws ClassCastException.
        if (BR.item == variableId) {
            setItem((ExtraListItem.SelectableItem) variable);
        } else {
            if (BR.onClick != variableId) {
                return false;
            }
            setOnItemClick((Function0<Unit>) variable);
        }
        return true;
    }
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
