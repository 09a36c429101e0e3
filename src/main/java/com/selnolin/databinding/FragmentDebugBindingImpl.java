/*
 * Concrete binding for fragment_debug that turns clicks on five buttons into calls on the current
 * DebugViewModel. Each button gets a ClickListenerAdapter built with this binding and a numeric
 * source id. A click comes back through onCallbackClick, which switches on that id and calls the
 * matching model method if a model is set. Listeners and scroll-view insets are installed in
 * executeBindings when bit 0x2 is set, which invalidateAll does from the constructor, while
 * setViewModel sets bit 0x1 and requests a rebind. Because the model is read at click time,
 * swapping models needs no new listeners.
 */
package com.selnolin.databinding;

import ui.extensions2.BindingAdaptersKt;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ClickListenerAdapter;

import com.selnolin.BR;
import com.selnolin.R;

public class FragmentDebugBindingImpl extends FragmentDebugBinding implements ClickListenerAdapter.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 7 to 9; slots 0 to 6 are tagged views: the root coordinator, the scroll
        // view and the five buttons.
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each listener is created once in the constructor and reused, so later passes set the same
     * object again.
     */
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;

    public FragmentDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because the model is a plain field and is not observed.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.selnolin.generic.view.LoadingButtonView) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (com.selnolin.generic.view.LoadingButtonView) bindings[5]
            , (com.selnolin.generic.view.LoadingButtonView) bindings[3]
            , (com.selnolin.generic.view.LoadingButtonView) bindings[4]
            , (com.selnolin.generic.view.LoadingButtonView) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.fifthButton.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListenerAdapter(this, 4);
        // Field suffixes do not match source ids: mCallback6 carries id 4, mCallback8 id 5,
        // mCallback4 id 2, mCallback2 id 1 and mCallback5 id 3, so trace a button by its id, not
        // its field name.
        mCallback8 = new ClickListenerAdapter(this, 5);
        mCallback4 = new ClickListenerAdapter(this, 2);
        mCallback2 = new ClickListenerAdapter(this, 1);
        mCallback5 = new ClickListenerAdapter(this, 3);
        // Listeners are assigned first because they are final and the first pass installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit that executeBindings tests.
                mDirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.selnolin.dalrator.debugging.DebugViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selnolin.dalrator.debugging.DebugViewModel ViewModel) {
        // The model is stored before the flag and the notification, so observers that call
        // getViewModel see the new value.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires a property change for BR.viewModel to observers registered on this binding.
        notifyPropertyChanged(BR.viewModel);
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
        // Example: the constructor sets 0x2, so the first pass wires all five buttons. A later
        // setViewModel sets only 0x1 and leaves the listeners as they are, which is enough because
        // they read this.viewModel when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            // firstButton gets id 1 (onClearDeniedPermissions), thirdButton id 2 (onRefresh),
            // fourthButton id 3 (onFinish) and fifthButton id 5 (onOpenGrab).
            this.firstButton.setOnClickListener(mCallback2);
            this.secondButton.setOnClickListener(mCallback6);
            this.thirdButton.setOnClickListener(mCallback4);
            this.fourthButton.setOnClickListener(mCallback5);
            this.fifthButton.setOnClickListener(mCallback8);
            BindingAdaptersKt.applyInsets(this.scrollView, null, null, null, true, true, null, null, null, null, null, null, null, null);
        }
    }

    // sourceId is the id each ClickListenerAdapter was created with
    @Override
    public final void onCallbackClick(int sourceId, android.view.View callbackArg_0) {
        // An id outside 1 to 5 matches no case and makes no call.
        switch (sourceId) {
            case 1: {
                // Copied to a local so the value checked for null is the same one called, even if
                // setViewModel runs between the two; with no model set, the click is ignored.
                com.selnolin.dalrator.debugging.DebugViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClearDeniedPermissions();
                }
                break;
            }
            case 2: {
                com.selnolin.dalrator.debugging.DebugViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onRefresh();
                }
                break;
            }
            case 3: {
                com.selnolin.dalrator.debugging.DebugViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onFinish();
                }
                break;
            }
            case 4: {
                com.selnolin.dalrator.debugging.DebugViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Id 4 belongs to the second button.
                    viewModel.onReset();
                }
                break;
            }
            case 5: {
                com.selnolin.dalrator.debugging.DebugViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onOpenGrab();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
