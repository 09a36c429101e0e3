/*
 * Binds the parking-availability screen's views to a ParkingAvailabilityViewModel and a Boolean
 * state flag through Android data binding. Setters and changes in observed LiveData or StateFlow
 * values set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits, re-reads only the affected view-model values, re-registers their observers and
 * pushes the results into the views. Clicks on the three input buttons and the button sheet reach
 * onCallbackClick through ClickListenerAdapter instances and are forwarded to the view model.
 * Edits in the text field flow back into the view model's manualPromoCode through an inverse
 * binding listener.
 */
package com.selnolin.databinding;

import ui.extensions2.ToolbarExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import callback.ClickListenerAdapter;

import com.selnolin.BR;
import com.selnolin.R;
import com.selnolin.dalrator.parking.availability.ParkingAvailabilityViewModel;
import com.selnolin.generic.view.BetterTextInputLayout;
import com.selnolin.generic.view.ButtonSheet;
import com.selnolin.parking.availability.view.InputLayoutButtonView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;


/**
 * Implements ClickHandler so that one onCallbackClick method can serve all four click adapters,
 * which it tells apart by the source id each adapter was built with.
 */
public class FragmentParkingAvailabilityBindingImpl extends FragmentParkingAvailabilityBinding implements ClickListenerAdapter.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view IDs to slots 7 to 16 of the bindings array that mapBindings fills. Slots 0
     * to 6 hold the views whose tags the constructor resets.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Click listeners are created once in the constructor and attached only when the 0x100 bit is
     * set. Each one carries its source id (1 to 4) back to onCallbackClick.
     */
    private final View.OnClickListener mClickCallback3;
    private final View.OnClickListener mClickCallback1;
    private final View.OnClickListener mClickCallback2;
    private final View.OnClickListener mClickCallback4;
    /**
     * Inverse half of the two-way binding on textInputEditText. On each text change it copies the
     * current text into the view model's manualPromoCode. It does nothing when the view model or
     * that flow is null.
     */
    private InverseBindingListener textInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String callbackArg_0 = TextViewBindingAdapter.getTextString(textInputEditText);
            ParkingAvailabilityViewModel viewModel = FragmentParkingAvailabilityBindingImpl.this.viewModel;

            if (viewModel != null) {
                MutableStateFlow<String> manualPromoCode = viewModel.getManualPromoCode();
                if (manualPromoCode != null) {
                    manualPromoCode.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bit set of pending updates: 0x1 to 0x20 mark the six observed fields (local field ids 0 to
     * 5), 0x40 marks the state flag, 0x80 the view model and 0x100 a full invalidation. It starts
     * at -1, so a pass is pending even before the constructor's invalidateAll replaces it with
     * 0x100.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.collapsingToolbar, 8);
        sViewsWithIds.put(R.id.equipmentWarning, 9);
        sViewsWithIds.put(R.id.parkingAvailabilityNestedScrollView, 10);
        sViewsWithIds.put(R.id.space, 11);
        sViewsWithIds.put(R.id.parkingAvailabilityBarrier, 12);
        sViewsWithIds.put(R.id.nonNetwork, 13);
        sViewsWithIds.put(R.id.betBarcodeLayout, 14);
        sViewsWithIds.put(R.id.parkingAvailabilityTextView, 15);
        sViewsWithIds.put(R.id.betterBarcodeLayout, 16);
    }

    public FragmentParkingAvailabilityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots cover the seven views in slots 0 to 6 plus the ten IDs in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentParkingAvailabilityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed to the base class is the number of observable fields this binding tracks,
        // matching localFieldId 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (AppBarLayout) bindings[7]
                , (ButtonSheet) bindings[6]
                , (CollapsingToolbarLayout) bindings[8]
                , (InputLayoutButtonView) bindings[2]
                , (InputLayoutButtonView) bindings[3]
                , (InputLayoutButtonView) bindings[4]
                , (ComposeView) bindings[9]
                , (ComposeView) bindings[13]
                , (RelativeLayout) bindings[14]
                , (TextInputEditText) bindings[5]
                , (BetterTextInputLayout) bindings[16]
                , (TextView) bindings[15]
                , (CoordinatorLayout) bindings[0]
                , (NestedScrollView) bindings[10]
                , (Barrier) bindings[12]
                , (Space) bindings[11]
                , (MaterialToolbar) bindings[1]
        );
        // Tags are cleared only after the views have been mapped into the array. The root is then
        // tagged with this binding.
        this.buttonSheet.setTag(null);
        this.inputLayoutButtonOne.setTag(null);
        this.inputLayoutButtonTwo.setTag(null);
        this.inputLayoutButtonThree.setTag(null);
        this.textInputEditText.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback3 = new ClickListenerAdapter(this, 3);
        mClickCallback1 = new ClickListenerAdapter(this, 1);
        mClickCallback2 = new ClickListenerAdapter(this, 2);
        mClickCallback4 = new ClickListenerAdapter(this, 4);
        // Sets only the 0x100 bit and schedules the first executeBindings, which attaches the
        // listeners and reads every field.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int mDirtyFlagsOffset) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStatusText((LiveData<String>) object, mDirtyFlagsOffset);
            case 1:
                return onChangeViewModelLabelText((LiveData<String>) object, mDirtyFlagsOffset);
            case 2:
                return onChangeViewModelInputText((MutableStateFlow<String>) object, mDirtyFlagsOffset);
            case 3:
                return onChangeViewModelEnabled((LiveData<Boolean>) object, mDirtyFlagsOffset);
            case 4:
                return onChangeViewModelErrorText((LiveData<String>) object, mDirtyFlagsOffset);
            case 5:
                return onChangeViewModelHintText((LiveData<String>) object, mDirtyFlagsOffset);
        }
        return false;
    }

    /**
     * Field 5 is registered to the view model's error-message LiveData. A whole-value change
     * (BR._all) sets 0x20, which refreshes inputLayoutButtonOne's error. Any other property id is
     * ignored and returns false.
     */
    private boolean onChangeViewModelHintText(LiveData<String> ViewModelHintText, int mDirtyFlagsOffset) {
        if (mDirtyFlagsOffset == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 3 is the dates-valid LiveData; setting 0x8 refreshes buttonSheet's enabled state.
     */
    private boolean onChangeViewModelEnabled(LiveData<Boolean> ViewModelEnabled, int mDirtyFlagsOffset) {
        if (mDirtyFlagsOffset == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 2 is the manualPromoCode StateFlow; setting 0x4 re-reads the flow and rewrites the
     * text field.
     */
    private boolean onChangeViewModelInputText(MutableStateFlow<String> ViewModelInputText, int mDirtyFlagsOffset) {
        if (mDirtyFlagsOffset == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 1 is the selected-dates LiveData; setting 0x2 refreshes inputLayoutButtonOne's text.
     */
    private boolean onChangeViewModelLabelText(LiveData<String> ViewModelLabelText, int mDirtyFlagsOffset) {
        if (mDirtyFlagsOffset == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 0 is the selected-entry-time LiveData; setting 0x1 refreshes inputLayoutButtonTwo's
     * text.
     */
    private boolean onChangeViewModelStatusText(LiveData<String> ViewModelStatusText, int mDirtyFlagsOffset) {
        if (mDirtyFlagsOffset == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 4 is the selected-exit-time LiveData; setting 0x10 refreshes inputLayoutButtonThree's
     * text.
     */
    private boolean onChangeViewModelErrorText(LiveData<String> ViewModelErrorText, int mDirtyFlagsOffset) {
        if (mDirtyFlagsOffset == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.isMapEnabled == variableId) {
            setStateFlag((Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ParkingAvailabilityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStateFlag(Boolean StateFlag) {
        this.stateFlag = StateFlag;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isMapEnabled);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ParkingAvailabilityViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock. A change that arrives during this pass
        // therefore sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelStatusTextGetValue = null;
        java.lang.Boolean stateFlag = this.stateFlag;
        java.lang.Boolean booleanUtilWrapOpsViewModelEnabledGetValue = null;
        ParkingAvailabilityViewModel viewModel = this.viewModel;
        java.lang.String viewModelLabelTextGetValue = null;
        String viewModelHintTextGetValue = null;
        String viewModelErrorTextGetValue = null;
        LiveData<java.lang.String> viewModelLabelText = null;
        LiveData<String> viewModelErrorText = null;
        java.lang.String viewModelInputTextGetValue = null;
        LiveData<String> viewModelStatusText = null;
        MutableStateFlow<java.lang.String> viewModelInputText = null;
        LiveData<java.lang.String> viewModelHintText = null;
        LiveData<java.lang.Boolean> viewModelEnabled = null;

        // 0x1bf is every bit except 0x40, because the state flag needs no view-model reads.
        if ((dirtyFlags & 0x1bfL) != 0) {

            // Each mask is one field's bit plus 0x80 and 0x100; for example, 0x181 = 0x1 | 0x80 |
            // 0x100. A field is therefore re-read when it changed, when the view model was
            // replaced or when everything was invalidated.
            if ((dirtyFlags & 0x181L) != 0) {

                {
                    // read viewModel.selectedEntryTimeText
                    viewModelLabelText = null;
                    // read viewModel
                    viewModelLabelText = viewModel != null ? viewModel.getSelectedEntryTime() : null;
                    // Re-registering under field id 0 points the observer at whatever LiveData the
                    // current view model returns, so later changes come back through onFieldChange
                    // with id 0.
                    updateLiveDataRegistration(0, viewModelLabelText);
                    // read viewModel.selectedEntryTimeText.getValue()
                    viewModelLabelTextGetValue = viewModelLabelText != null ? viewModelLabelText.getValue() : null;
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                {
                    // read viewModel.selectedDatesText
                    viewModelHintText = null;
                    // read viewModel
                    viewModelHintText = viewModel != null ? viewModel.getSelectedDates() : null;
                    // Field id 1: this value becomes inputLayoutButtonOne's text.
                    updateLiveDataRegistration(1, viewModelHintText);
                    // read viewModel.selectedDatesText.getValue()
                    viewModelHintTextGetValue = viewModelHintText != null ? viewModelHintText.getValue() : null;
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                {
                    // read viewModel.manualPromoCode
                    viewModelInputText = null;
                    // read viewModel
                    viewModelInputText = viewModel != null ? viewModel.getManualPromoCode() : null;

                    // The StateFlow is observed through ViewDataBindingKtx instead of
                    // updateLiveDataRegistration, under field id 2.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelInputText);


                    // read viewModel.manualPromoCode.getValue()
                    viewModelInputTextGetValue = viewModelInputText != null ? viewModelInputText.getValue() : null;
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                {
                    // read viewModel.datesValidLiveData
                    viewModelEnabled = null;
                    // read viewModel
                    viewModelEnabled = viewModel != null ? viewModel.getDatesValidLiveDataInstance() : null;
                    // Field id 3: with no view model, or with no value yet, this value stays null.
                    updateLiveDataRegistration(3, viewModelEnabled);
                    // read viewModel.datesValidLiveData.getValue()
                    booleanUtilWrapOpsViewModelEnabledGetValue = viewModelEnabled != null ? viewModelEnabled.getValue() : null;
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                {
                    // read viewModel.selectedExitTimeText
                    viewModelStatusText = null;
                    // read viewModel
                    viewModelStatusText = viewModel != null ? viewModel.getSelectedExitTime() : null;
                    updateLiveDataRegistration(4, viewModelStatusText);
                    // read viewModel.selectedExitTimeText.getValue()
                    viewModelStatusTextGetValue = viewModelStatusText != null ? viewModelStatusText.getValue() : null;
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                {
                    // read viewModel.errorMessage
                    viewModelErrorText = null;
                    // read viewModel
                    viewModelErrorText = viewModel != null ? viewModel.getErrorMessageLiveData() : null;
                    updateLiveDataRegistration(5, viewModelErrorText);
                    // read viewModel.errorMessage.getValue()
                    viewModelErrorTextGetValue = viewModelErrorText != null ? viewModelErrorText.getValue() : null;
                }
            }
        }
        // safeUnbox turns a null Boolean into false, so the sheet stays disabled until the
        // dates-valid value is true. For example, with viewModel null, 0x188 & 0x80 is nonzero,
        // the value is null and setEnabled(false) runs.
        if ((0x188L & dirtyFlags) != 0) {

            this.buttonSheet.setEnabled(ViewDataBinding.safeUnbox(booleanUtilWrapOpsViewModelEnabledGetValue));
        }
        // Only a full invalidation (0x100) attaches the click listeners and the text watcher.
        // Setting a new view model does not reattach them; instead they read this.viewModel when
        // an event arrives.
        if ((0x100L & dirtyFlags) != 0) {

            this.buttonSheet.setOnClickListener(this.mClickCallback4);
            this.inputLayoutButtonOne.setOnClickListener(this.mClickCallback1);
            this.inputLayoutButtonTwo.setOnClickListener(this.mClickCallback2);
            this.inputLayoutButtonThree.setOnClickListener(this.mClickCallback3);
            TextViewBindingAdapter.setTextWatcher(this.textInputEditText, null, null, null, this.textInverseBindingListener);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.inputLayoutButtonOne.setText(viewModelHintTextGetValue);
        }
        // Both the error (field 5) and the selected-dates text (field 1) go to
        // inputLayoutButtonOne, each under its own mask.
        if ((0x1a0L & dirtyFlags) != 0) {

            this.inputLayoutButtonOne.setError(viewModelErrorTextGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.inputLayoutButtonTwo.setText(viewModelLabelTextGetValue);
        }
        if ((0x190L & dirtyFlags) != 0) {

            this.inputLayoutButtonThree.setText(viewModelStatusTextGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Forward half of the promo-code two-way binding, paired with
            // textInverseBindingListener.
            TextViewBindingAdapter.setText(this.textInputEditText, viewModelInputTextGetValue);
        }
        // 0x140 covers the state flag and a full invalidation. For example, setStateFlag sets only
        // 0x40: 0x1bf & 0x40 is 0, so no view-model reads run and only this toolbar update does.
        if ((dirtyFlags & 0x140L) != 0) {

            ToolbarExtensionsKt.setOverlayNavigation(this.toolbar, stateFlag);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg) {
        // Source ids match the adapters built in the constructor: 1 is inputLayoutButtonOne, 2 is
        // inputLayoutButtonTwo, 3 is inputLayoutButtonThree and 4 is buttonSheet. A click while no
        // view model is bound does nothing.
        switch (sourceId) {
            case 1: {


                // viewModel
                ParkingAvailabilityViewModel viewModel = this.viewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openDateRangeSelection();
                }
                break;
            }
            case 2: {


                // viewModel
                ParkingAvailabilityViewModel viewModel = this.viewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.emitEntryTimePicker();
                }
                break;
            }
            case 3: {


                // viewModel
                ParkingAvailabilityViewModel viewModel = this.viewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.emitExitTimePicker();
                }
                break;
            }
            case 4: {


                // viewModel
                ParkingAvailabilityViewModel viewModel = this.viewModel;
                // viewModel != null

                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.searchParkingProducts();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces the bits instead of OR-ing them; 0x100 alone is enough because every mask in
        // executeBindings includes it.
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

}
