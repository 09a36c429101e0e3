/*
 * Binds an AlertUIModel's title and body into the loading-state alert layout, whose root is a
 * ShimmerFrameLayout. setAlertItem sets dirty bit 1 and invalidateAll sets bit 4. executeBindings
 * takes and clears the flags under the lock and writes the text when either bit is set, which is
 * the case the mask 5 test catches.
 */
package com.selnolin.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.alert.model.AlertUIModel;
import kotlin.jvm.functions.Function0;
import com.selnolin.BR;


public class ItemAlertLoadingBindingImpl extends ItemAlertLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = null;

    /**
     * Starts at -1 with all bits set; the constructor's invalidateAll narrows it to 4, so the
     * first pass writes both views.
     */
    private long dirtyFlags = -1L;

    private final ShimmerFrameLayout rootLayout;

    public ItemAlertLoadingBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includes, viewIdMap));
    }

    private ItemAlertLoadingBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 2 is the body and slot 1 the title; slot 0 is the ShimmerFrameLayout root.
        super(component, view, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.alertBody.setTag(null);
        this.rootLayout = (ShimmerFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.alertTitle.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Both the item id and the onClick id are accepted; any other id returns false.
        if (BR.item == variableId) {
            setAlertItem((AlertUIModel) variable);
            return true;
        }
        if (BR.onClick == variableId) {
            setClickAction((Function0) variable);
            return true;
        }
        return false;
    }

    public void setAlertItem(AlertUIModel receiver) {
        this.alertItem = receiver;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Only stores the callback. No dirty bit is set and no rebind is requested, since
     * executeBindings never reads it.
     */
    public void setClickAction(Function0 receiver) {
        this.clickAction = receiver;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AlertUIModel alertModel = this.alertItem;
        String alertBody = null;
        String alertTitleText = null;
        // mask 5: alert item changed or full rebind requested
        if ((dirtyFlags & 5L) != 0L && alertModel != null) {
            alertTitleText = alertModel.getTitle();
            alertBody = alertModel.getBody();
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.alertBody, alertBody);
            TextViewBindingAdapter.setText(this.alertTitle, alertTitleText);
        }
    }
}
