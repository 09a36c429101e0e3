/*
 * Concrete binding that shows one selectable amenity filter as an icon. The filter's selected
 * state sets the icon's opacity and its checked accessibility state. The filter's amenity chooses
 * the image and the content description. Setters for the filter and the click action mark their
 * dirty bits and request a rebind, and executeBindings applies what changed. One click listener,
 * installed on a full invalidation pass, forwards taps to whatever click action is current at that
 * moment.
 */
package com.selnolin.databinding;

import ui.extensions2.AccessibilityBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListenerAdapter;
import kotlin.jvm.functions.Function0;
import app.ui.model.SelectableItem;

import com.selnolin.poi.filter.model.POIAmenityFilter;
import com.selnolin.poi.model.POIAmenity;
import com.selnolin.zalritor.amenity.AmenityImageBindingsKt;
import com.selnolin.BR;

public class ItemPoiAmenityBindingImpl extends ItemPoiAmenityBinding implements ClickListenerAdapter.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Built once in the constructor with source id 1 and routed back to onCallbackClick.
     */
    private final View.OnClickListener clickListener;
    // bit 1: filter, bit 2: click action, bit 4: everything invalidated
    private long mDirtyFlags = -1;

    public ItemPoiAmenityBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemPoiAmenityBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView)bindings[0]);
        this.icon.setTag((Object)null);
        this.setRootTag(root);
        // Assigned before invalidateAll, which schedules the pass that attaches this listener to
        // the icon.
        this.clickListener = new ClickListenerAdapter(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // BR.item carries the selectable filter and BR.onClick the click action; other ids return
        // false.
        if (BR.item == variableId) {
            this.setFilter((SelectableItem)value);
        } else {
            if (BR.onClick != variableId) {
                return false;
            }

            this.setOnClickAction((Function0)value);
        }

        return true;
    }

    public void setFilter(SelectableItem<POIAmenityFilter> filter) {
        this.filter = filter;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setOnClickAction(Function0 onClickAction) {
        this.onClickAction = onClickAction;
        synchronized(this) {
            // Bit 2 is set, but executeBindings writes nothing for it, because the listener reads
            // the action at click time.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg) {
        // sourceId and the view are ignored; with no action set, a tap does nothing.
        Function0 nullableClickAction = this.onClickAction;
        if (nullableClickAction != null) {
            nullableClickAction.invoke();
        }

    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized(this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        SelectableItem<POIAmenityFilter> nullableSelectable = this.filter;
        float alpha = 0.0F;
        boolean booleanValue = false;
        POIAmenity amenity = null;
        long flag;
        // Mask 5 means the filter changed or everything was invalidated. A null filter keeps the
        // defaults: not selected and no amenity.
        if ((flag = l & 5) != 0) {
            boolean b = false;
            POIAmenityFilter data = null;
            if (nullableSelectable != null) {
                data = nullableSelectable.getData();
                b = nullableSelectable.isSelected();
            }

            if (flag != 0) {
                if (b) {
                    l |= 16L;
                } else {
                    l |= 8L;
                }
            }

            if (data != null) {
                amenity = data.getAmenity();
            }

            // unselected amenities are shown dimmed
            if (b) {
                alpha = 1.0F;
            } else {
                alpha = 0.25F;
            }

            booleanValue = b;
        }

        if ((l & 5) != 0) {
            // View.setAlpha needs API 11, so the opacity is applied only when getBuildSdkInt
            // reports at least that level.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.icon.setAlpha(alpha);
            }

            // With a null filter, or a filter whose data is null, both amenity helpers receive
            // null.
            AmenityImageBindingsKt.setAmenityIcon(this.icon, amenity);
            AmenityImageBindingsKt.setAmenityContentDescription(this.icon, amenity);
            // Marks the icon as checkable and sets its checked state to the selection flag. A
            // selected filter binds alpha 1.0 and checked true; an unselected one binds alpha 0.25
            // and checked false.
            AccessibilityBindingAdapters.setCheckedState(this.icon, true, booleanValue);
        }

        // Bit 4 is set only by invalidateAll, so the listener is attached on the first pass and
        // after later full invalidations, not on ordinary setter changes.
        if ((l & 4) != 0) {
            this.icon.setOnClickListener(this.clickListener);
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
            // Bit 4 alone passes both the mask-5 and mask-4 tests, so the icon state and the
            // listener are both applied.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }
}
