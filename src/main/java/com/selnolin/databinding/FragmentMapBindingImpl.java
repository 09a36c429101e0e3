/*
 * Concrete binding for fragment_map that pushes three plain variables into views. The UIState
 * toggles the content, secondary and progress views. The MapViewModel supplies a retry action for
 * the error view through a reused MapRetryListener. The map-enabled flag sets the toolbar's
 * overlay navigation. Each setter stores its value, sets one bit in dirtyFlags and requests a
 * rebind, and executeBindings applies only the groups whose own bit, or the invalidate-all bit
 * 0x8, is set.
 */
package com.selnolin.databinding;

import ui.extensions2.BindingAdaptersKt;
import ui.extensions2.ToolbarExtensionsKt;
import ui.extensions2.BindingAdapters2;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.generic.view.CLTSnackBarView;
import com.selnolin.generic.view.ListLoadingErrorView;
import com.selnolin.dorvomex.presentation.MapViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.jalsanix.utility.utils.android.mvvm.model.UIState;

import kotlin.Unit;
import com.selnolin.BR;
import com.selnolin.R;

public class FragmentMapBindingImpl extends FragmentMapBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {

        // Only the snack bar is located by id, into slot 6; slots 0 to 5 are located by layout
        // tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.snackBar, 6);
    }
    /**
     * Created on the first pass that has a non-null view model, then reused with only its model
     * swapped.
     */
    @androidx.annotation.Nullable
    private MapRetryListener retryListener;

    // dirty flag bits: 0x1 mapEnabled, 0x2 uiState, 0x4 viewModel, 0x8 invalidate all
    private long dirtyFlags = -1L;

    public FragmentMapBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 7 slots cover indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots, since none of the variables is watched for changes.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (ListLoadingErrorView) bindings[4]
            , (FrameLayout) bindings[2]
            , (CoordinatorLayout) bindings[0]
            , (CLTSnackBarView) bindings[6]
            , (ProgressBar) bindings[5]
            , (MaterialToolbar) bindings[1]
            );

        this.contentFrame.setTag(null);

        this.errorView.setTag(null);

        this.secondaryFrame.setTag(null);

        this.coordinatorLayout.setTag(null);
        this.progressBar.setTag(null);
        this.toolbar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Adapts viewModel.reset() to the Kotlin no-argument function that setOnRetry receives;
     * setValue returns null for a null model, so the error view then gets null.
     */
    public static class MapRetryListener implements kotlin.jvm.functions.Function0<Unit> {
        private MapViewModel model;

        public MapRetryListener setValue(MapViewModel value) {
            this.model = value;
            return (value == null) ? null : this;
        }
        @Override
        public Unit invoke() {
            this.model.reset();
            return null;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // The BR ids differ from the setter names: isMapEnabled maps to setMapEnabled and state
        // maps to setUiState. An unknown id returns false.
        if (BR.isMapEnabled == variableId) {
            setMapEnabled((Boolean) variable);
        }
        else if (BR.state == variableId) {
            setUiState((UIState) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiState(@androidx.annotation.Nullable UIState uiState) {
        // Bit 0x2; notifies the state property, matching the id used in setVariable.
        this.mUiState = uiState;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable MapViewModel viewModel) {
        // Bit 0x4, which feeds only the retry listener group.
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setMapEnabled(@androidx.annotation.Nullable Boolean mapEnabled) {
        // Bit 0x1, which feeds only the toolbar navigation group.
        this.mMapEnabled = mapEnabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isMapEnabled);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // This local shadows the field of the same name, so the field is reached through
        // this.dirtyFlags; the snapshot and clear happen under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean mapEnabled = this.mMapEnabled;
        UIState uiState = this.mUiState;
        MapRetryListener retryListenerViewModelJavaLangObjectAndroidViewView = null;
        MapViewModel viewModel = this.mViewModel;

        // 0xc is viewModel or invalidate-all. Example: after setUiState alone the flags are 0x2,
        // and 0x2 & 0xc = 0, so the listener and the error view's retry stay as they were.
        if ((dirtyFlags & 0xcL) != 0) {


                // read viewModel::reset
                if (viewModel != null) {
                    if (this.retryListener == null) {
                        this.retryListener = new MapRetryListener();
                    }
                    retryListenerViewModelJavaLangObjectAndroidViewView = this.retryListener.setValue(viewModel);
                }
        }
        // 0xa is uiState or invalidate-all; with flags 0x2, 0x2 & 0xa = 0x2, so the three views
        // are updated from the same state value.
        if ((dirtyFlags & 0xaL) != 0) {

            BindingAdapters2.showIfError(this.contentFrame, uiState, null);
            BindingAdapters2.showIfNormal(this.secondaryFrame, uiState, 4);
            BindingAdapters2.showIfLoading(this.progressBar, uiState, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.errorView.setOnRetry(retryListenerViewModelJavaLangObjectAndroidViewView);
        }
        // 0x9 is mapEnabled or invalidate-all.
        if ((dirtyFlags & 0x9L) != 0) {

            ToolbarExtensionsKt.setOverlayNavigation(this.toolbar, mapEnabled);
        }
        // Only full invalidation reaches this line, so the fixed insets are applied after
        // construction and after each invalidateAll, not on variable changes.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingAdaptersKt.applyInsets(this.toolbar, null, Boolean.TRUE, null, null, null, null, null, null, null, null, null, null, null);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces the initial -1L with 0x8, which every mask in executeBindings
            // includes, so the next pass applies all groups.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
