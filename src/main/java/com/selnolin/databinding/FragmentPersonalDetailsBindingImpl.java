/*
 * Connects a PersonalDetailsViewModel to the booking summary sheet and button sheet of the
 * personal details layout. setViewModel and two StateFlow listeners set bits in mDirtyFlags and
 * request a rebind. executeBindings then re-reads only what those bits mark: the form's isValid
 * flow drives setEnabled on both sheets, and the UI state flow drives setState. Both flows sit in
 * observable slots 0 and 1, so their emissions come back through onFieldChange.
 */
package com.selnolin.databinding;

import ui.extensions2.BindingAdaptersKt;
import kotlinx.coroutines.flow.StateFlow;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.selnolin.dalrator.parking.details.PersonalDetailsViewModel;
import com.jalsanix.utility.utils.android.mvvm.model.UIState;
import com.selnolin.BR;
import com.selnolin.R;


public class FragmentPersonalDetailsBindingImpl extends FragmentPersonalDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the ComposeView is found by id, in slot 3; the root and both sheets fill slots 0 to
        // 2 because the layout binds them.
        sViewsWithIds.put(R.id.personalDetailsComposeView, 3);
    }

    public FragmentPersonalDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves observable slots 0, the form validity flow, and 1, the UI state flow.
        super(bindingComponent, root, 2
            , (com.selnolin.parking.view.BookingSummarySheetView) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.selnolin.generic.view.ButtonSheet) bindings[2]
            );
        this.bookingSummarySheet.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.buttonSheet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x8, yet masks 0xd and 0xe both include 0x8, so a full invalidate re-reads
            // both flows and reapplies insets.
            mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is accepted; other ids return false so callers know the variable is
        // not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((PersonalDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PersonalDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model re-reads and re-registers both of its
            // flows.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 carries the form validity flow and slot 1 the UI state flow, matching the
                // indices given to updateStateFlowRegistration.
                return onEnabledChanged((StateFlow<Boolean>) object, fieldId);
            case 1 :
                return onStateChanged((StateFlow<UIState>) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(StateFlow<Boolean> ViewModelEnabled, int fieldId) {
        // The flow listener reports changes with field id 0; any other id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(StateFlow<UIState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy then clear under the lock so changes flagged during this pass start a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnolin.dalrator.parking.details.PersonalDetailsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelEnabledGetValue = null;
        com.jalsanix.utility.utils.android.mvvm.model.UIState viewModelStateGetValue = null;
        // Defaults to false so both sheets are disabled when the view model, form or flow value is
        // missing.
        boolean viewModelFormEnabled = false;
        StateFlow<java.lang.Boolean> viewModelEnabled = null;
        StateFlow<UIState> viewModelState = null;
        com.selnolin.dalrator.parking.details.model.PersonalDetailsForm viewModelForm = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers initial bind, view model set or validity emitted. For example, with only
            // 0x1 set after isValid emits, this branch runs and the 0xe branch is skipped, leaving
            // the sheets' state untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        viewModelForm = viewModel.getForm();
                    }

                    if (viewModelForm != null) {
                        viewModelEnabled = viewModelForm.isValid();
                    }
                    // Replaces whatever flow slot 0 watched; a null flow leaves the slot with
                    // nothing to observe.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelEnabled);


                    if (viewModelEnabled != null) {
                        viewModelEnabledGetValue = viewModelEnabled.getValue();
                    }

                    viewModelFormEnabled = ViewDataBinding.safeUnbox(viewModelEnabledGetValue);
            }
            // 0xe covers initial bind, view model set or UI state emitted.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        viewModelState = viewModel.getUiStateFlow();
                    }
                    // Slot 1 follows the current view model's UI state flow; a null view model
                    // passes null.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelState);


                    if (viewModelState != null) {
                        viewModelStateGetValue = viewModelState.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.bookingSummarySheet.setEnabled(viewModelFormEnabled);
            this.buttonSheet.setEnabled(viewModelFormEnabled);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.bookingSummarySheet.setState(viewModelStateGetValue);
            this.buttonSheet.setState(viewModelStateGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs on the first pass and after each invalidateAll; each sheet gets TRUE in its 4th
            // and 5th optional arguments.
            BindingAdaptersKt.applyInsets(this.bookingSummarySheet, null, null, null, Boolean.TRUE, Boolean.TRUE, null, null, null, null, null, null, null, null);
            BindingAdaptersKt.applyInsets(this.buttonSheet, null, null, null, Boolean.TRUE, Boolean.TRUE, null, null, null, null, null, null, null, null);
        }
    }
    // dirty flag: 0x1 enabled changed, 0x2 state changed, 0x4 view model set, 0x8 initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
