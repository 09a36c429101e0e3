/*
 * Binds a checkpoint row. setItem and setOnCheckpointClick store their values and set dirty bits.
 * executeBindings later reads the item's name, closed state, dorvoMexPoiId and wait time, and uses
 * them to fill the title, status and subtitle views, set the content layout's click state and
 * update the included wait-time tile. Clicks go through a ClickListenerAdapter created once in the
 * constructor, which calls onCallbackClick, where the current callback is looked up. mDirtyFlags,
 * guarded by synchronized(this), uses 0x1 for tile changes, 0x2 for the item, 0x4 for the callback
 * and 0x8 for a full rebind.
 */
package com.selnolin.databinding;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import callback.ClickListenerAdapter;
import checkpoint.CheckpointItem;
import waittime.WaitTime;
import com.selnolin.BR;
import com.selnolin.R;

public class ItemCheckpointBindingImpl extends ItemCheckpointBinding implements ClickListenerAdapter.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots; the include inside the view at slot 1 places the view_wait_time_tile binding
        // in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"view_wait_time_tile"},
            new int[] {5},
            new int[] {R.layout.view_wait_time_tile});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    private final android.widget.LinearLayout rootLinearLayout;
    @Nullable
    private final android.view.View.OnClickListener checkpointClickListener;

    public ItemCheckpointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCheckpointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 0 root LinearLayout, 1 content layout, 2 title, 3 status, 4 subtitle, 5
        // tile; one local field is reserved for the tile.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.selnolin.databinding.ViewWaitTimeTileBinding) bindings[5]
            );
        this.statusView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLinearLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        setContainedBinding(this.waitTimeTile);
        setRootTag(root);
        // Created before invalidateAll so the first executeBindings can attach it to
        // contentLayout; source id 1 is passed back to onCallbackClick, which does not use it.
        checkpointClickListener = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, which executeBindings tests through the 0xa mask.
                mDirtyFlags = 0x8L;
        }
        waitTimeTile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (waitTimeTile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((CheckpointItem.CheckpointUiModel) variable);
        }
        else if (BR.onClick == variableId) {
            // BR.onClick feeds the checkpoint click callback; any other unknown id returns false.
            setOnCheckpointClick((Function0) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable CheckpointItem.CheckpointUiModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setOnCheckpointClick(@Nullable Function0 OnCheckpointClick) {
        this.mOnCheckpointClick = OnCheckpointClick;
        synchronized(this) {
            // 0x4 is not in the 0xa mask, so changing only the callback updates no view; the
            // listener reads mOnCheckpointClick when a click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((com.selnolin.databinding.ViewWaitTimeTileBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedBinding(com.selnolin.databinding.ViewWaitTimeTileBinding IncludedBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // 0x1 comes from the tile; this row re-reads nothing for it and relies on
                        // executeBindingsOn at the end of executeBindings.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemClosed = false;
        java.lang.String itemDorvoMexPoiId = null;
        java.lang.String statusViewResourcesGetStringItemClosed = null;
        android.content.res.Resources statusViewResources = null;
        java.lang.String itemName = null;
        boolean itemDorvoMexPoiIdNotNull = false;
        CheckpointItem.CheckpointUiModel item = mItem;
        WaitTime itemWaitTime = null;

        // 0xa means item (0x2) or full rebind (0x8); for example, flags 0x4 after only a callback
        // change give 0x4 & 0xa = 0, so the views are left as they are.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null item every value keeps its default: null strings, a null wait time
                // and closed false.
                if (item != null) {
                    // read item.dorvoMexPoiId
                    itemDorvoMexPoiId = item.getDorvoMexPoiId();
                    // read item.waitTime
                    itemWaitTime = item.getWaitTime();
                    // read item.name
                    itemName = item.getName();
                    // read item.closed
                    itemClosed = item.isClosed();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(itemClosed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // the row is clickable only when it has a point of interest
                itemDorvoMexPoiIdNotNull = (itemDorvoMexPoiId) != (null);


                // status text depends on item.closed
                statusViewResources = statusView.getResources();
                // A closed item shows R.string.checkpoint_closed; an open or null item shows
                // R.string.checkpoint_open, because itemClosed defaults to false.
                statusViewResourcesGetStringItemClosed = ((itemClosed) ? (statusViewResources.getString(R.string.checkpoint_closed)) : (statusViewResources.getString(R.string.checkpoint_open)));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.statusView, statusViewResourcesGetStringItemClosed);
            // The subtitle shows only for a checkpoint with a point of interest on the map; the
            // third argument is passed as null.
            ui.extensions2.BindingAdapters2.hideIfNull(this.subtitleView, itemDorvoMexPoiId, null);
            // Attaches the shared listener and sets clickability from itemDorvoMexPoiIdNotNull, so
            // a row whose dorvoMexPoiId is null is made non-clickable.
            ViewBindingAdapter.setOnClick(this.contentLayout, checkpointClickListener, itemDorvoMexPoiIdNotNull);
            TextViewBindingAdapter.setText(this.titleView, itemName);
            this.waitTimeTile.setModel(itemWaitTime);
        }
        // Runs the tile's pending bindings after its model has been set above.
        executeBindingsOn(waitTimeTile);
    }
    @Override
    public final void onCallbackClick(int sourceId, android.view.View callbackArg_0) {
        // onCheckpointClick != null
        boolean onCheckpointClickJavaLangObjectNull = false;
        // onCheckpointClick
        Function0 onCheckpointClick = mOnCheckpointClick;



        // The callback is read from the field when the click happens, so a click before
        // setOnCheckpointClick, or after the callback is set to null, does nothing.
        onCheckpointClickJavaLangObjectNull = (onCheckpointClick) != (null);
        if (onCheckpointClickJavaLangObjectNull) {


            onCheckpointClick.invoke();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
