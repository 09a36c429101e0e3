/*
 * Shows a US state's long name in a row and forwards taps on the row to a stored callback. Setters
 * record their variable, set a dirty bit under the lock and request a rebind. executeBindings
 * takes the mask and applies only the parts whose bits are set. The row listener is attached once
 * per full rebind and reads the callback only when a tap arrives.
 */
package com.selnolin.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.user.model.USState;

import kotlin.jvm.functions.Function0;
import callback.ClickListenerAdapter;
import com.selnolin.BR;

public class ItemUsStateBindingImpl extends ItemUsStateBinding implements ClickListenerAdapter.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits are 0x1 for a state change, 0x2 for a callback change and 0x4 for a full rebind.
     * invalidateAll in the constructor replaces the all-ones start value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mOldClickHandlerAndroidViewViewOnClickListener;

    public ItemUsStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two views, the root LinearLayout at index 0 and the name text at
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemUsStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.stateNameText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from the view.
        setRootTag(root);
        // listeners
        mOldClickHandlerAndroidViewViewOnClickListener = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing collapses pending bits into 0x4, which both masks in
                // executeBindings include.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the full-rebind bit left by the
            // constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15: US state, 20: click handler
        if (BR.item == variableId) {
            // A value of the wrong type throws ClassCastException at the cast; unrecognised ids
            // return false.
            setUsState((USState) variable);
        }
        else if (BR.onClick == variableId) {
            setClickHandler((Function0) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUsState(@Nullable USState UsState) {
        this.mUsState = UsState;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread the long name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable Function0 ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // No mask in executeBindings tests bit 0x2. The new callback applies anyway, because
            // onCallbackClick reads the field on each tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void onCallbackClick(int callbackId, android.view.View callbackArg_0) {
        // clickHandler
        Function0 clickHandler = mClickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // The callback is read once into a local. A null callback makes the tap do nothing, and
        // callbackId is not checked.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.invoke();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String stringValueUsStateDsLongName = null;
        synchronized(this) {
            // The mask is taken and cleared under the lock, so a setter that runs during this pass
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        USState usState = mUsState;

        // 0x5 matches a state change or a full rebind. For example, a mask of 0x1 reads the name,
        // while a mask of 0x2 alone skips the text and the listener. A null state leaves the name
        // null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (usState != null) {
                    stringValueUsStateDsLongName = usState.getLongName();
                }
        }
        // Only a full rebind attaches the listener to the root row.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mOldClickHandlerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Reuses the 0x5 test so the text is set in the same pass in which the name was read.
            TextViewBindingAdapter.setText(this.stateNameText, stringValueUsStateDsLongName);
        }
    }
}
