/*
 * Binds the security wait-time screen to a SecurityWaitTimeViewModel. Three StateFlows from the
 * view model (message, UI state and priority-filter flag) drive the header text, choose which of
 * the list, error view or loading column is shown, and set the visibility of the inner
 * LinearLayout. A retry click and the error view's retry handler both call start(). setViewModel,
 * flow emissions arriving through onFieldChange, and invalidateAll each set bits in dirtyFlags and
 * request a rebind; executeBindings then takes and clears those bits under the lock and updates
 * only the views whose masks match. Flow slots 0, 1 and 2 are shared by onFieldChange and the
 * updateStateFlowRegistration calls, so their numbering must stay in step.
 */
package com.selnolin.databinding;

import ui.extensions2.AccessibilityBindingAdapters;
import ui.extensions2.BindingAdapters2;
import callback.ClickListenerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.StateFlow;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selnolin.BR;
import com.selnolin.R;
import com.selnolin.accessibility.AccessibilityRole;
import com.selnolin.dalrator.waittime.security.SecurityWaitTimeViewModel;
import com.jalsanix.utility.utils.android.mvvm.model.UIState;

public class FragmentSecurityWaitTimeBindingImpl extends FragmentSecurityWaitTimeBinding implements ClickListenerAdapter.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings puts the views found by these ids into fixed array slots 12 to 17; slots 0
        // to 11 hold the root and the tagged views, which the constructor reads by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 12);
        sViewsWithIds.put(R.id.collapsingToolbar, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 15);
        sViewsWithIds.put(R.id.carousel, 16);
        sViewsWithIds.put(R.id.secondaryRecyclerView, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Each of the five loading placeholders is wrapped in its own ItemCheckpointLoadingBinding, or
     * left null when its slot in the bindings array is empty.
     */
    private final ItemCheckpointLoadingBinding loadingItem1;
    private final ItemCheckpointLoadingBinding loadingItem2;
    private final ItemCheckpointLoadingBinding loadingItem3;
    private final ItemCheckpointLoadingBinding loadingItem4;
    private final ItemCheckpointLoadingBinding loadingItem5;
    // variables
    private RetryAction retryAction;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener retryClickListener;

    // bit flags of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public FragmentSecurityWaitTimeBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                               @NonNull View root) {
        // Builds the 18-slot view array (indices 0 to 17) that the private constructor casts into
        // typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSecurityWaitTimeBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // The 3 is the number of observed field slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
                , (com.google.android.material.appbar.AppBarLayout) bindings[12]
                , (com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyCarousel) bindings[16]
                , (com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView) bindings[6]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (com.selnolin.generic.view.ListLoadingErrorView) bindings[5]
                , (com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView) bindings[17]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (com.selnolin.generic.view.CLTSwipeRefreshLayout) bindings[15]
                , (androidx.appcompat.widget.Toolbar) bindings[14]
                );
        // Binding tags are only needed to locate views during mapBindings, so they are cleared
        // here; setRootTag then tags the root with this binding.
        this.recyclerView.setTag(null);
        this.coordinator.setTag(null);
        this.errorView.setTag(null);
        this.textView1.setTag(null);
        this.linearLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        final View loadingItem1View = (View) bindings[7];
        this.loadingItem1 = loadingItem1View != null ? ItemCheckpointLoadingBinding.bind(loadingItem1View) : null;
        final View loadingItem2View = (View) bindings[8];
        this.loadingItem2 = loadingItem2View != null ? ItemCheckpointLoadingBinding.bind(loadingItem2View) : null;
        final View loadingItem3View = (View) bindings[9];
        this.loadingItem3 = loadingItem3View != null ? ItemCheckpointLoadingBinding.bind(loadingItem3View) : null;
        final View loadingItem4View = (View) bindings[10];
        this.loadingItem4 = loadingItem4View != null ? ItemCheckpointLoadingBinding.bind(loadingItem4View) : null;
        final View loadingItem5View = (View) bindings[11];
        this.loadingItem5 = loadingItem5View != null ? ItemCheckpointLoadingBinding.bind(loadingItem5View) : null;
        this.textView2.setTag(null);
        setRootTag(root);
        // listeners
        this.retryClickListener = new ClickListenerAdapter(this, 1);
        // Sets the 0x10 bit so the first executeBindings pass runs every branch, because every
        // mask tested there includes 0x10.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int mLocalFieldId, Object object, int fieldId) {
        // Sends a change in observed slot N to the handler that sets bit 1<<N; the slot numbers
        // are the ones passed to updateStateFlowRegistration in executeBindings.
        switch (mLocalFieldId) {
            case 0 :
                return onChangeTitle((StateFlow<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeState((StateFlow<UIState>) object, fieldId);
            case 2 :
                return onChangeShowContent((StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the flow from getMessage(); only a BR._all notification marks it dirty, and any
     * other field id returns false.
     */
    private boolean onChangeTitle(StateFlow<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 is the getUiState() flow; a change sets bit 0x2, which executeBindings reads through
     * mask 0x1a.
     */
    private boolean onChangeState(StateFlow<UIState> ViewModelState, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds the getPriorityFilterEnabled() flow; its bit 0x4 feeds mask 0x1c and so the
     * visibility of rootLayout.
     */
    private boolean onChangeShowContent(StateFlow<java.lang.Boolean> ViewModelShowContent, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.selnolin.dalrator.waittime.security.SecurityWaitTimeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selnolin.dalrator.waittime.security.SecurityWaitTimeViewModel ViewModel) {
        // The field is assigned before the 0x8 bit is set, so the scheduled pass reads the new
        // model. All four value masks in executeBindings include 0x8, so every view that depends
        // on the model is refreshed.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        SecurityWaitTimeViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.start();
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means that changes arriving while views
        // are being updated set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SecurityWaitTimeViewModel viewModel = this.viewModel;
        String viewModelTitleGetValue = null;
        UIState viewModelStateGetValue = null;
        RetryAction retryAction = null;
        Boolean viewModelShowContentGetValue = null;

        // 0x1f covers all five bits. For example, after setViewModel alone the flags are 0x8, so
        // the title (0x19), state (0x1a), retry (0x18) and priority-filter (0x1c) branches all
        // run.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                StateFlow<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getMessage();
                }
                // Re-registers slot 0 on the current flow, or on null when there is no model, so
                // later emissions from that flow reach onChangeTitle.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                StateFlow<UIState> viewModelState = null;
                if (viewModel != null) {
                    viewModelState = viewModel.getUiState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelState);
                if (viewModelState != null) {
                    viewModelStateGetValue = viewModelState.getValue();
                }
            }
            // Runs only when the model was replaced or everything was invalidated. A null model
            // skips this block and leaves retryAction null, so the error view's retry handler is
            // cleared below.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // the retry action is reused across bindings
                if (this.retryAction == null) {
                    this.retryAction = new RetryAction();
                }
                // withViewModel returns this same instance, because the model is non-null here.
                retryAction = this.retryAction.withViewModel(viewModel);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                StateFlow<Boolean> viewModelShowContent = null;
                if (viewModel != null) {
                    viewModelShowContent = viewModel.getPriorityFilterEnabled();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelShowContent);
                if (viewModelShowContent != null) {
                    viewModelShowContentGetValue = viewModelShowContent.getValue();
                }
            }
        }

        // All three visibility adapters take the same UI state value, so the list, error view and
        // loading column switch together from one emission.
        if ((dirtyFlags & 0x1aL) != 0) {
            BindingAdapters2.showIfNormal(this.recyclerView, viewModelStateGetValue, null);
            BindingAdapters2.showIfError(this.errorView, viewModelStateGetValue, null);
            BindingAdapters2.showIfLoading(this.linearLayout, viewModelStateGetValue, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.errorView.setOnRetry(retryAction);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.textView1, viewModelTitleGetValue);
            // The text is set before the visibility, and both come from the same message value.
            BindingAdapters2.hideIfBlank(this.textView1, viewModelTitleGetValue, 4);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingAdapters2.setShown(this.rootLayout, viewModelShowContentGetValue, null);
        }
        // Only the invalidation bit guards this block, since the listener and the accessibility
        // role depend on no variable; it runs once per invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            this.textView2.setOnClickListener(this.retryClickListener);
            AccessibilityBindingAdapters.setAccessibilityRole(this.textView2, AccessibilityRole.Button);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the initial -1, means a rebind is outstanding.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops the individual bits; 0x10 alone already selects
            // every branch in executeBindings.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Function object handed to the error view; it keeps one view model reference and calls
     * start() on it when invoked.
     */
    public static class RetryAction implements Function0<Unit> {
        private com.selnolin.dalrator.waittime.security.SecurityWaitTimeViewModel value;
        @Override
        public Unit invoke() {
            this.value.start();
            return null;
        }
        public RetryAction withViewModel(com.selnolin.dalrator.waittime.security.SecurityWaitTimeViewModel value) {
            this.value = value;
            // Returns null for a null model, so callers pass null rather than a handler bound to
            // nothing.
            return this.value == null ? null : this;
        }
    }
}
