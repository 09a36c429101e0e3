/*
 * Binds the flight details screen to a FlightDetailsViewModel. It watches two StateFlows on the
 * view model: one for the flight and one for the notification state. From the flight it fills the
 * header with the flight number, airline logo and name, and the code shares, and it hands the
 * whole flight to an included card; the notification state drives the updates switch. setViewModel
 * and onFieldChange each set a bit in mDirtyFlags and ask for a rebind. executeBindings then takes
 * and clears those bits under the object's lock and reruns only the blocks whose masks they hit.
 * The included card binding shares invalidation, pending checks and the lifecycle owner, and its
 * own pass runs last.
 */
package com.selnolin.databinding;

import ui.extensions2.AccessibilityBindingAdapters;
import ui.extensions2.BindingAdapters2;
import ui.extensions2.BindingAdaptersKt;
import ui.extensions2.ImageViewKt;
import kotlinx.coroutines.flow.StateFlow;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.selnolin.BR;
import com.selnolin.R;
import com.selnolin.accessibility.AccessibilityRole;
import com.selnolin.dalrator.flights.model.FlightUIModel;

public class FragmentFlightDetailsBindingImpl extends FragmentFlightDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // The 26-slot bindings array has one include: the FrameLayout in slot 2 hosts
        // item_flight_card, and that card's binding is stored in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(2, new String[] {"item_flight_card"}, new int[] {9}, new int[] {R.layout.item_flight_card});
        // Views that have ids but no expressions get fixed slots 10 to 25 so mapBindings can find
        // them; slots 0 to 9 hold the tagged views and the include.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.contentLayout, 10);
        sViewIds.put(R.id.airlineInfo, 11);
        sViewIds.put(R.id.curveBackground, 12);
        sViewIds.put(R.id.headerContainer, 13);
        sViewIds.put(R.id.spacer, 14);
        sViewIds.put(R.id.speechBubble, 15);
        sViewIds.put(R.id.footerTextView, 16);
        sViewIds.put(R.id.footerText, 17);
        sViewIds.put(R.id.statusContainer, 18);
        sViewIds.put(R.id.statusText, 19);
        sViewIds.put(R.id.flightDetailsBottomDivider, 20);
        sViewIds.put(R.id.flightDetailsSheet, 21);
        sViewIds.put(R.id.sheetDivider, 22);
        sViewIds.put(R.id.sheetTitle, 23);
        sViewIds.put(R.id.headerIconTwo, 24);
        sViewIds.put(R.id.headerSubtitle, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    /**
     * Created the first time a rebind sees a non-null view model and reused after that; setValue
     * only swaps the view model it targets.
     */
    private PrimaryActionCallback primaryActionCallback;
    private FragmentFlightDetailsBindingImpl.SecondaryActionCallback secondaryActionCallback;

    public FragmentFlightDetailsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills the 26 slots using sIncludes and sViewIds;
        // the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewIds));
    }
    private FragmentFlightDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields: 0 is the flight flow, 1 the card and 2 the
        // notification flow, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.selnolin.flights.flightdetails.view.AirlineInfoLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (com.selnolin.generic.view.SpeechBubbleLayout) bindings[15]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.selnolin.generic.view.CLTCurveLayout) bindings[12]
            , (com.selnolin.databinding.ItemFlightCardBinding) bindings[9]
            , (android.widget.Space) bindings[14]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (com.selnolin.flights.flightdetails.view.SheetLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.view.View) bindings[20]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.headerTitle.setTag(null);
        this.headerIconOne.setTag(null);
        this.headerDetail.setTag(null);
        this.codeshareslistInfo.setTag(null);
        // Registers the included card as a child binding so it takes part in this binding's
        // rebinds.
        setContainedBinding(this.flightCard);
        this.flightUpdates.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.rootContainer.setTag(null);
        this.backBtn.setTag(null);
        this.scrollContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because bit 0x10 is part of every mask in
                // executeBindings (0x1d, 0x18, 0x19, 0x1c and 0x10), so this one bit reruns all
                // the blocks.
                mDirtyFlags = 0x10L;
        }
        // The card keeps its own flags, so it has to be invalidated separately.
        flightCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; the card is checked afterwards because its
            // pending state is kept apart from this one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (flightCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id changes nothing and returns false, which
        // tells the caller the variable is not part of this layout.
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((com.selnolin.dalrator.flights.flightdetails.FlightDetailsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selnolin.dalrator.flights.flightdetails.FlightDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in the 0x18, 0x19 and 0x1c masks, so a new view model re-reads and
            // re-registers both flows and rebuilds both click callbacks.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included card observes its lifecycle-aware sources with the same owner.
        flightCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given when a source was registered; an unknown id returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlight((StateFlow<FlightUIModel>) object, fieldId);
            case 1 :
                return onChangeItemCard((ItemFlightCardBinding) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFlight(StateFlow<FlightUIModel> ViewModelFlight, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; any other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCard(ItemFlightCardBinding ItemCard, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 matches none of the masks in executeBindings, so a card change only
                    // makes a pass pending, and in that pass the card is handled by
                    // executeBindingsOn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(StateFlow<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 reruns only the blocks under 0x1d and 0x1c, which re-read the
                    // notification flow and set the switch.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside the lock means a change that arrives while views
        // are being set raises fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFlightFlightNumber = null;
        java.lang.String airlineName = null;
        com.jalsanix.dap.core.domain.airline.model.Airline airline = null;
        com.selnolin.dalrator.flights.model.FlightUIModel viewModelFlightValue = null;
        com.jalsanix.dap.core.domain.genericcontent.entity.GenericImage airlineImage = null;
        com.selnolin.dalrator.flights.flightdetails.FlightDetailsViewModel viewModel = this.viewModel;
        boolean viewModelVisibleValueE = false;
        StateFlow<FlightUIModel> viewModelFlight = null;
        StateFlow<java.lang.Boolean> viewModelVisible = null;
        java.lang.String airlineLogo = null;
        java.util.List<com.jalsanix.dap.core.domain.flight.entity.CodeShare> flightCodeShares = null;
        int codeSharesFlightGetValueCodeSharesSize = 0;
        boolean isCodeShareFlag = false;
        PrimaryActionCallback viewModelPrimaryAction = null;
        FragmentFlightDetailsBindingImpl.SecondaryActionCallback viewModelSecondaryAction = null;

        // 0x1d joins every bit that needs a value from the view model (flight, visible, viewModel,
        // invalidate all); a pass with only 0x2 set reads nothing.
        if ((dirtyFlags & 0x1dL) != 0) {

            // The callbacks depend only on the view model, so they are rebuilt only for bits 0x8
            // or 0x10; with a null view model both stay null and the card gets null handlers.
            if (((dirtyFlags & 0x18L) != 0) && (viewModel != null)) {
                // read viewModel::emitInteractionEvent
                if (primaryActionCallback == null) {
                    primaryActionCallback = new PrimaryActionCallback();
                }
                // setValue returns null when given null, so a callback is handed out only when it
                // has a target.
                viewModelPrimaryAction = primaryActionCallback.setValue(viewModel);
                // read viewModel::onShare
                if (secondaryActionCallback == null) {
                    secondaryActionCallback = new FragmentFlightDetailsBindingImpl.SecondaryActionCallback();
                }
                viewModelSecondaryAction = secondaryActionCallback.setValue(viewModel);
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.flight
                    viewModelFlight = viewModel.flightFlowState();
                }
                // Points local field 0 at the current flow and replaces any earlier registration;
                // a null view model passes null here, which stops flight updates.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelFlight);

                if (viewModelFlight != null) {
                    // read ViewModelFlight.getValue()
                    viewModelFlightValue = viewModelFlight.getValue();
                }

                // Each read is guarded, so a missing flight, airline, code share list or image
                // leaves the values that depend on it null or zero instead of failing.
                if (viewModelFlightValue != null) {
                    // read ViewModelFlight.getValue().airline
                    airline = viewModelFlightValue.getAirline();
                    // read ViewModelFlight.getValue().flightNumber
                    viewModelFlightFlightNumber = viewModelFlightValue.getFlightNumber();
                    // read ViewModelFlight.getValue().codeShares
                    flightCodeShares = viewModelFlightValue.getCodeShares();
                }
                if (airline != null) {
                    // read ViewModelFlight.getValue().airline.image
                    airlineImage = airline.getLogoUrl();
                    // read ViewModelFlight.getValue().airline.name
                    airlineName = airline.getName();
                }
                if (flightCodeShares != null) {
                    // read ViewModelFlight.getValue().codeShares.size()
                    codeSharesFlightGetValueCodeSharesSize = flightCodeShares.size();
                }

                // read ViewModelFlight.getValue().codeShares.size() > 1
                isCodeShareFlag = (codeSharesFlightGetValueCodeSharesSize) > (1);

                if (airlineImage != null) {
                    // read ViewModelFlight.getValue().airline.image.imageUrl
                    airlineLogo = airlineImage.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getIsNotificationRegisteredFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelVisible);

                // read ViewModelVisible.getValue()
                viewModelVisibleValueE = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null);
            }
        }
        // Mask 0x19 covers the flight flow, a new view model and invalidate all, and only
        // flight-derived values are written here.
        if ((dirtyFlags & 0x19L) != 0) {
                TextViewBindingAdapter.setText(headerTitle, viewModelFlightFlightNumber);
                BindingAdapters2.hideIfBlank(headerTitle, viewModelFlightFlightNumber, null);
                ImageViewKt.loadImage(headerIconOne, airlineLogo);
                BindingAdapters2.hideIfNull(headerIconOne, airlineImage, null);
                com.selnolin.flights.flightdetails.view.FlightDetailsBindings.setCodeShares(headerDetail, flightCodeShares);
                // isCodeShareFlag is true only when there is more than one code share.
                BindingAdapters2.setShown(codeshareslistInfo, isCodeShareFlag, null);
                flightCard.setFlight(viewModelFlightValue);
                // The content description is set only when getBuildSdkInt() reports 4 or more; it
                // uses the airline name, which is null when there is no airline.
                if (getBuildSdkInt() >= 4) {
                    headerIconOne.setContentDescription(airlineName);
                }
        }
        // Values that never depend on data are written only on invalidate all: the card is marked
        // favourite, the back button gets the Button role, and insets are applied to the scroll
        // container.
        if ((dirtyFlags & 0x10L) != 0) {
                flightCard.setFavorite(true);
                AccessibilityBindingAdapters.setAccessibilityRole(backBtn, AccessibilityRole.Button);
                BindingAdaptersKt.applyInsets(scrollContainer, null, true, null, null, null, null, null, null, null, null, null, null, null);
        }
        // The card's handlers change only with a new view model (0x8) or on invalidate all (0x10).
        if ((dirtyFlags & 0x18L) != 0) {
                flightCard.setOnDetailsClick(viewModelPrimaryAction);
                flightCard.setOnFavoriteClick(viewModelSecondaryAction);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                CompoundButtonBindingAdapter.setChecked(flightUpdates, viewModelVisibleValueE);
        }
        // Runs last, so the card's own pass sees the flight and handlers given to it above.
        executeBindingsOn(flightCard);
    }
    /**
     * Wraps a view model as a no-argument Kotlin function; invoke calls emitInteractionEvent on
     * the stored view model, and the card uses it as its details-click handler.
     */
    public static class PrimaryActionCallback implements Function0<Unit> {
        private com.selnolin.dalrator.flights.flightdetails.FlightDetailsViewModel value;
        @Override
        public Unit invoke() {
            this.value.emitInteractionEvent();
            return null;
        }
        public PrimaryActionCallback setValue(com.selnolin.dalrator.flights.flightdetails.FlightDetailsViewModel value) {
            this.value = value;
            // When the target is null this returns null, so executeBindings gives the card no
            // callback in that case.
            return value == null ? null : this;
        }
    }
    /**
     * Same pattern as PrimaryActionCallback, but invoke calls onShare, and the card uses it as its
     * favourite-click handler.
     */
    public static class SecondaryActionCallback implements Function0<Unit> {
        private com.selnolin.dalrator.flights.flightdetails.FlightDetailsViewModel value;
        @Override
        public Unit invoke() {
            this.value.onShare();
            return null;
        }
        public FragmentFlightDetailsBindingImpl.SecondaryActionCallback setValue(com.selnolin.dalrator.flights.flightdetails.FlightDetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.flight
        flag 1 (0x2L): flightCard
        flag 2 (0x4L): viewModel.visible
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
