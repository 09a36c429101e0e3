/*
 * Concrete binding for item_amenity_filter that wires the dismiss button to the clickAction
 * callback. invalidateAll sets dirty bit 2 and setClickAction sets bit 1. executeBindings attaches
 * the shared click listener only when bit 2 is set, because the listener reads clickAction at
 * click time rather than holding a copy of it.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyCarousel;

import kotlin.jvm.functions.Function0;

import callback.ClickListenerAdapter;
import com.selnolin.BR;
import com.selnolin.R;

public class ItemAmenityFilterBindingImpl extends ItemAmenityFilterBinding implements ClickListenerAdapter.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps the title to slot 2 and the carousel to slot 3. Slot 1 is the dismiss button and slot 0
     * the root; the constructor clears the tags of both.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    /**
     * Created once with callback id 1, it forwards every click to onCallbackClick.
     */
    private final View.OnClickListener clickListener;

    public ItemAmenityFilterBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewIdMap));
    }

    private ItemAmenityFilterBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (MemorySafeEpoxyCarousel) bindings[3], (TextView) bindings[2], (ImageButton) bindings[1]);
        this.dismissButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.clickListener = new ClickListenerAdapter(this, 1);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable id here is onItemClick, not onClick; any other id returns false.
        if (BR.onItemClick == variableId) {
            setClickAction((Function0) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickAction(Function0 receiver) {
        this.clickAction = receiver;
        // For example, the flags after this call are 1, and 1 & 2 = 0, so executeBindings does not
        // reattach the listener. None is needed, because the new callback is read on the next
        // click.
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.onItemClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onCallbackClick(int callbackId, View view) {
        Function0 clickAction1 = this.clickAction;
        if (clickAction1 != null) {
            clickAction1.invoke();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 2L) != 0L) {
            this.dismissButton.setOnClickListener(this.clickListener);
        }
    }

    static {
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.amenityCarousel, 3);
    }
}
