/*
 * Keeps the quick tile views in step with its tile type and click callback, using a bit mask of
 * pending changes. Setters store a variable, set its bit under the object lock and request a
 * rebind. executeBindings later takes and clears the mask and redraws only what the bits select.
 * Taps reach the stored callback through one listener, set on the tile layout during a full
 * rebind.
 */
package com.selnolin.databinding;

import app.ui.bindings.QuickTileBindingsKt;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.dashboard.model.QuickTileType;

import kotlin.jvm.functions.Function0;
import callback.ClickListenerAdapter;
import com.selnolin.BR;

public class ItemQuickTileBindingImpl extends ItemQuickTileBinding implements ClickListenerAdapter.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits are 0x1 for a tile type change, 0x2 for a click callback change and 0x4 for a full
     * rebind. invalidateAll in the constructor replaces the all-ones start value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Nullable
    private final View.OnClickListener mOldClickHandlerAndroidViewViewOnClickListener;

    public ItemQuickTileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views, indexed 0 for the layout, 1 for the icon and 2 for the
        // title; the casts below rely on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemQuickTileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.tileIcon.setTag(null);
        this.tileLayout.setTag(null);
        this.tileTitle.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        // listeners
        mOldClickHandlerAndroidViewViewOnClickListener = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending type or callback bits collapse into the
                // single 0x4 bit, which both masks in executeBindings include.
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
        // 37: quick tile type, 20: click handler
        if (BR.type == variableId) {
            // A value of the wrong type throws ClassCastException at the cast; unrecognised ids
            // return false.
            setQuickTileType((QuickTileType) variable);
        }
        else if (BR.onClick == variableId) {
            setClickHandler((Function0) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable Function0 ClickHandler) {
        // No mask in executeBindings tests bit 0x2. The new callback still takes effect, because
        // onCallbackClick reads the field on each tap.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }
    public void setQuickTileType(@Nullable QuickTileType QuickTileType) {
        this.mQuickTileType = QuickTileType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind.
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



        // The callback is read once into a local. When it is null the tap does nothing, and
        // callbackId is never checked.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            clickHandler.invoke();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock, so a setter running during this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // quickTileType
        QuickTileType quickTileType = mQuickTileType;

        // 0x5 matches a type change or a full rebind. For example, after only setQuickTileType the
        // mask is 0x1: 0x1 & 0x5 is nonzero, so the tile redraws, while 0x1 & 0x4 is 0, so the
        // listener is left alone.
        if ((dirtyFlags & 0x5L) != 0) {

                QuickTileBindingsKt.bindIcon(this.tileIcon, quickTileType);
                QuickTileBindingsKt.bindTextColor(this.tileTitle, quickTileType);
                QuickTileBindingsKt.bindText(this.tileTitle, quickTileType);
        }
        // Only a full rebind attaches the listener.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tileLayout.setOnClickListener(mOldClickHandlerAndroidViewViewOnClickListener);
        }
    }
}
