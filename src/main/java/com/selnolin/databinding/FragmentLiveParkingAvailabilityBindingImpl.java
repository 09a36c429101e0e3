/*
 * Connects the live parking availability layout to a LiveParkingAvailabilityViewModel. The view
 * model's title, uiState and visible StateFlows are registered as observed slots 0 to 2. Each new
 * value sets one bit in mDirtyFlags, and setViewModel sets one too. After requestRebind,
 * executeBindings takes a snapshot of the bits and re-reads only the flows whose own bit, the
 * view-model bit or the invalidate-all bit is set. It pushes those values into the header text,
 * the error, loading and list containers, and the retry callback. Six included loading placeholder
 * rows sit inside the loading container and receive the lifecycle owner, invalidation and binding
 * passes together with this binding.
 */
package com.selnolin.databinding;

import ui.extensions2.AccessibilityBindingAdapters;
import ui.extensions2.BindingAdapters2;
import kotlinx.coroutines.flow.StateFlow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.selnolin.BR;
import com.selnolin.R;
import com.selnolin.accessibility.AccessibilityRole;
import com.selnolin.dalrator.parking.liveavailability.LiveParkingAvailabilityViewModel;
import com.selnolin.generic.view.CLTSwipeRefreshLayout;
import com.selnolin.generic.view.ListLoadingErrorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalsanix.utility.utils.android.mvvm.model.UIState;

public class FragmentLiveParkingAvailabilityBindingImpl extends FragmentLiveParkingAvailabilityBinding {

    /**
     * Describes the included layouts: the view at binding slot 4 holds six copies of
     * item_live_parking_loading, whose bindings are stored in slots 8 to 13.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 23 is the total slot count and must equal the count passed to mapBindings in the public
        // constructor; every slot index used in this class falls in 0 to 22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(4,
            new String[] {"item_live_parking_loading", "item_live_parking_loading", "item_live_parking_loading", "item_live_parking_loading", "item_live_parking_loading", "item_live_parking_loading"},
            new int[] {8, 9, 10, 11, 12, 13},
            new int[] {R.layout.item_live_parking_loading, R.layout.item_live_parking_loading, R.layout.item_live_parking_loading, R.layout.item_live_parking_loading, R.layout.item_live_parking_loading, R.layout.item_live_parking_loading});
        // Views that have an id but no expression of their own are located by id and put in slots
        // 14 to 22; slots 0 to 7 are located by their layout tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 14);
        sViewsWithIds.put(R.id.collapsingToolbar, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 17);
        sViewsWithIds.put(R.id.firstTextView, 18);
        sViewsWithIds.put(R.id.liveParkingAvailabilityRecyclerView, 19);
        sViewsWithIds.put(R.id.secondBarrier, 20);
        sViewsWithIds.put(R.id.barrier, 21);
        sViewsWithIds.put(R.id.secondaryRecyclerView, 22);
    }
    /**
     * Created on the first pass that has a non-null view model and then reused; later passes only
     * swap the model it points to.
     */
    @androidx.annotation.Nullable
    private LiveParkingRetryListener retryListener;
    /**
     * Bindings of the six placeholder rows, filled in the constructor; every lifecycle,
     * invalidation, pending check and binding pass here is forwarded to each of them.
     */
    private final ItemLiveParkingLoadingBinding loadingItem1;
    private final ItemLiveParkingLoadingBinding loadingItem2;
    private final ItemLiveParkingLoadingBinding loadingItem3;
    private final ItemLiveParkingLoadingBinding loadingItem4;
    private final ItemLiveParkingLoadingBinding loadingItem5;
    private final ItemLiveParkingLoadingBinding loadingItem6;

    // dirty flag bits: 0x1 title, 0x2 uiState, 0x4 visible, 0x8 viewModel, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view once and fills a 23-slot array from layout tags, sIncludes
     * and sViewsWithIds; the private constructor then casts the slots to their view types.
     */
    public FragmentLiveParkingAvailabilityBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentLiveParkingAvailabilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves the observed slots that executeBindings registers (0 title, 1 uiState, 2
        // visible); the casts must follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[14]
            , (Barrier) bindings[21]
            , (Barrier) bindings[20]
            , (CollapsingToolbarLayout) bindings[15]
            , (ListLoadingErrorView) bindings[5]
            , (ListLoadingErrorView) bindings[7]
            , (EpoxyRecyclerView) bindings[19]
            , (EpoxyRecyclerView) bindings[22]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (LinearLayout) bindings[4]
            , (EpoxyRecyclerView) bindings[6]
            , (TextView) bindings[18]
            , (TextView) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (CLTSwipeRefreshLayout) bindings[17]
            , (Toolbar) bindings[16]
            );
        // mapBindings found these views by their tags; clearing the tags leaves the views' tag
        // field free afterwards.
        this.loadingErrorView.setTag(null);
        this.secondLoadingErrorView.setTag(null);
        this.textView.setTag(null);
        this.constraintLayout.setTag(null);
        this.linearLayout.setTag(null);
        // All six rows must be assigned before invalidateAll at the end of this constructor,
        // because invalidateAll calls into each of them.
        this.loadingItem1 = (ItemLiveParkingLoadingBinding) bindings[8];
        setContainedBinding(this.loadingItem1);
        this.loadingItem2 = (ItemLiveParkingLoadingBinding) bindings[9];
        setContainedBinding(this.loadingItem2);
        this.loadingItem3 = (ItemLiveParkingLoadingBinding) bindings[10];
        setContainedBinding(this.loadingItem3);
        this.loadingItem4 = (ItemLiveParkingLoadingBinding) bindings[11];
        setContainedBinding(this.loadingItem4);
        this.loadingItem5 = (ItemLiveParkingLoadingBinding) bindings[12];
        setContainedBinding(this.loadingItem5);
        this.loadingItem6 = (ItemLiveParkingLoadingBinding) bindings[13];
        setContainedBinding(this.loadingItem6);
        this.thirdRecyclerView.setTag(null);
        this.secondTextView.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit 0x10, which every mask in executeBindings accepts, so
        // the first pass reads all flows and also sets the one-time accessibility role.
        invalidateAll();
    }

    /**
     * Adapts viewModel.refresh() to the Kotlin no-argument function type that setOnRetry receives;
     * setValue returns null for a null model, so the error view gets null rather than a listener
     * with no model.
     */
    public static class LiveParkingRetryListener implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private LiveParkingAvailabilityViewModel model;
        public LiveParkingRetryListener setValue(LiveParkingAvailabilityViewModel value) {
            this.model = value;
            return (value == null) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            this.model.refresh();
            return null;
        }
    }
    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included row gets the same owner as this binding; a new include needs matching
        // lines here and in invalidateAll, hasPendingBindings and executeBindings.
        this.loadingItem1.setLifecycleOwner(lifecycleOwner);
        this.loadingItem2.setLifecycleOwner(lifecycleOwner);
        this.loadingItem3.setLifecycleOwner(lifecycleOwner);
        this.loadingItem4.setLifecycleOwner(lifecycleOwner);
        this.loadingItem5.setLifecycleOwner(lifecycleOwner);
        this.loadingItem6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match those passed to updateStateFlowRegistration in executeBindings; an
        // unknown slot returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((StateFlow<String>) object, fieldId);
            case 1 :
                return onChangeUiState((StateFlow<UIState>) object, fieldId);
            case 2 :
                return onChangeVisible((StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the title bit and reports a change; the flow's value is not read here
     * but later, in executeBindings.
     */
    private boolean onChangeTitle(StateFlow<String> VM, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeTitle, with bit 0x4 for the visible flow.
     */
    private boolean onChangeVisible(StateFlow<Boolean> VM, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeTitle, with bit 0x2 for the uiState flow.
     */
    private boolean onChangeUiState(StateFlow<UIState> VM, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // viewModel is the only variable this layout accepts; any other id changes nothing and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((LiveParkingAvailabilityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable LiveParkingAvailabilityViewModel viewModel) {
        // Bit 0x8 is in each flow mask of executeBindings, so a new model re-registers all three
        // flows and rebuilds the retry listener; the bit is set under the lock so a concurrent
        // snapshot cannot lose it.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock: a bit set after this point is kept for the next pass
        // instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StateFlow<String> viewModelTitle = null;
        UIState viewModelUiStateGetValue = null;
        LiveParkingRetryListener viewModelJavaLangObjectAndroidViewView = null;
        Boolean viewModelVisibleGetValue = null;
        LiveParkingAvailabilityViewModel viewModel = mViewModel;
        String viewModelTitleGetValue = null;
        StateFlow<UIState> viewModelUiState = null;
        StateFlow<Boolean> viewModelVisible = null;

        // 0x1f is the union of all five bits. Each inner mask joins one flow's bit with viewModel
        // (0x8) and invalidate-all (0x10). Example: flags 0x4 (visible only) gives 0x4 & 0x19 = 0,
        // 0x4 & 0x1a = 0 and 0x4 & 0x18 = 0, so only the 0x1c branch runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // With a null view model the slot is registered with null, which drops the
                    // flow watched before; re-registering on each new model keeps slot 0 on the
                    // current model's flow.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelTitle);


                    // Without a flow the title value stays null, and that null is what the
                    // TextView adapter below receives.
                    if (viewModelTitle != null) {
                        // read viewModel.title.value
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.uiState
                        viewModelUiState = viewModel.getUiState();
                    }
                    // Slot 1 follows the same registration rule as slot 0.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelUiState);


                    if (viewModelUiState != null) {
                        // read viewModel.uiState.value
                        viewModelUiStateGetValue = viewModelUiState.getValue();
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {


                    // read viewModel::refresh
                    if (viewModel != null) {
                        // With a null model the local stays null, and null is what setOnRetry
                        // receives below.
                        if (this.retryListener == null) {
                            this.retryListener = new LiveParkingRetryListener();
                        }
                        viewModelJavaLangObjectAndroidViewView = this.retryListener.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                    // Slot 2 follows the same registration rule as slot 0.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelVisible);


                    if (viewModelVisible != null) {
                        // read viewModel.visible.value
                        viewModelVisibleGetValue = viewModelVisible.getValue();
                    }
            }
        }
        // The apply steps use the same masks as the reads above, so each view is set only in the
        // passes where its value was re-read.
        if ((dirtyFlags & 0x1cL) != 0) {

            BindingAdapters2.setShown(this.loadingErrorView, viewModelVisibleGetValue, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.secondLoadingErrorView.setOnRetry(viewModelJavaLangObjectAndroidViewView);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // One UIState value drives four containers, so they switch together within a single
            // pass.
            BindingAdapters2.showIfError(this.secondLoadingErrorView, viewModelUiStateGetValue, null);
            BindingAdapters2.hideIfError(this.constraintLayout, viewModelUiStateGetValue, null);
            BindingAdapters2.showIfLoading(this.linearLayout, viewModelUiStateGetValue, null);
            BindingAdapters2.showIfNormal(this.thirdRecyclerView, viewModelUiStateGetValue, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the invalidate-all bit reaches this line, so the Button role is applied after
            // construction and after each invalidateAll, not on data changes.
            AccessibilityBindingAdapters.setAccessibilityRole(this.secondTextView, AccessibilityRole.Button);
        }
            // The rows are bound after this binding's own views on every pass, whatever
            // mDirtyFlags held.
            executeBindingsOn(this.loadingItem1);
            executeBindingsOn(this.loadingItem2);
            executeBindingsOn(this.loadingItem3);
            executeBindingsOn(this.loadingItem4);
            executeBindingsOn(this.loadingItem5);
            executeBindingsOn(this.loadingItem6);
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending if any bit of this binding is set or any included row reports pending work; the
        // checks stop at the first one found.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.loadingItem1.hasPendingBindings()) {
            return true;
        }
        if (this.loadingItem2.hasPendingBindings()) {
            return true;
        }
        if (this.loadingItem3.hasPendingBindings()) {
            return true;
        }
        if (this.loadingItem4.hasPendingBindings()) {
            return true;
        }
        if (this.loadingItem5.hasPendingBindings()) {
            return true;
        }
        if (this.loadingItem6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR replaces any partial bits with 0x10 alone, which every
            // mask accepts; the rows are invalidated before a single rebind is requested.
            mDirtyFlags = 0x10L;
        }
        this.loadingItem1.invalidateAll();
        this.loadingItem2.invalidateAll();
        this.loadingItem3.invalidateAll();
        this.loadingItem4.invalidateAll();
        this.loadingItem5.invalidateAll();
        this.loadingItem6.invalidateAll();
        requestRebind();
    }

}
