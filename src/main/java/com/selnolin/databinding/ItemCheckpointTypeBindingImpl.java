/*
 * Binds one checkpoint type chip, whose root ChipItem is the only view. setItem and setOnClick
 * store their values and set dirty bits. executeBindings sets the chip text from the item's
 * CheckpointType and the chip's selected state, and on a full rebind also sets its click listener.
 * The listener is a ClickListenerAdapter made once in the constructor; it calls onCallbackClick,
 * which invokes whatever callback is stored at that moment. Bits are 0x1 item, 0x2 callback and
 * 0x4 full rebind, held in mDirtyFlags under synchronized(this).
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ViewTintBindings;
import app.ui.model.SelectableItem;
import kotlin.jvm.functions.Function0;
import callback.ClickListenerAdapter;
import com.selnolin.waittime.security.model.CheckpointType;
import com.selnolin.BR;

public class ItemCheckpointTypeBindingImpl extends ItemCheckpointTypeBinding implements ClickListenerAdapter.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.selnolin.generic.view.ChipItem chipItem;
    @Nullable
    private final android.view.View.OnClickListener chipClickListener;

    public ItemCheckpointTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, which holds the root chip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemCheckpointTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.chipItem = (com.selnolin.generic.view.ChipItem) bindings[0];
        this.chipItem.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass, which carries bit 0x4, attaches it to
        // the chip.
        chipClickListener = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // Raw SelectableItem cast; the element type is not checked here.
            setItem((SelectableItem) variable);
        }
        else if (BR.onClick == variableId) {
            setOnClick((Function0) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable SelectableItem<CheckpointType> Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setOnClick(@Nullable Function0 OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // 0x2 is tested by no branch in executeBindings, so a new callback changes no view and
            // takes effect at the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckpointType data = null;
        boolean itemSelected = false;
        SelectableItem<CheckpointType> item = mItem;

        // 0x5 means item (0x1) or full rebind (0x4); a null item yields null data and selected
        // false, and both are still written to the chip.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.data
                    data = item.getData();
                    // read item.selected
                    itemSelected = item.isSelected();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewTintBindings.setChipTextFromCheckpoint(this.chipItem, data);
            this.chipItem.setSelected(itemSelected);
        }
        // The listener is set only on a full rebind because it never changes; for example, flags
        // 0x1 after setItem skip this step.
        if ((dirtyFlags & 0x4L) != 0) {

            this.chipItem.setOnClickListener(chipClickListener);
        }
    }
    @Override
    public final void onCallbackClick(int sourceId, android.view.View callbackArg_0) {
        // onClick
        Function0 onClick = mOnClick;
        // onClick != null
        boolean onClickJavaLangObjectNull = false;



        // A click with no callback set does nothing.
        onClickJavaLangObjectNull = (onClick) != (null);
        if (onClickJavaLangObjectNull) {


            onClick.invoke();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
