/*
 * Binds one live parking availability card. A UI model and two click callbacks are stored through
 * the setters or setVariable, and each setter marks a dirty bit and requests a rebind.
 * executeBindings later reads the model once and pushes tier text, state tint, text colours and
 * visibilities into ten views. The click callbacks are never pushed into views: two
 * ClickListenerAdapter instances route clicks back to onCallbackClick, which reads the callback
 * fields at click time. The setters and executeBindings share the dirty flags under the object's
 * lock, so a setter called during a bind only marks work for the next pass.
 */
package com.selnolin.databinding;

import availability.ParkingStateBindingAdaptersKt;
import ui.extensions2.AccessibilityBindingAdapters;
import ui.extensions2.BindingAdapters2;
import ui.extensions2.AvailabilityBindingAdaptersKt;

import kotlin.jvm.functions.Function0;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import parking.availability.ui.LiveParkingAvailabilityUIModel;
import parking.availability.ui.ParkingStateUIModel;

import callback.ClickListenerAdapter;

import com.selnolin.accessibility.AccessibilityRole;
import com.selnolin.parking.booking.model.Coordinates;
import com.selnolin.parking.liveavailability.model.LiveAvailabilityTier;
import com.selnolin.parking.liveavailability.model.LiveParkingState;
import com.google.android.material.card.MaterialCardView;


import text.ParkingLocation;
import com.selnolin.BR;

public class ItemLiveParkingAvailabilityBindingImpl extends ItemLiveParkingAvailabilityBinding implements ClickListenerAdapter.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Bits 1, 2 and 4 mark changed variables, bit 8 requests a full rebind.
    private long mDirtyFlags = -1L;
    /**
     * Created with source id 1 and attached to valueText during a full rebind; onCallbackClick
     * maps id 1 to the callback stored by setOnDirectionsClick.
     */
    private final View.OnClickListener mCallbackOne;
    /**
     * Source id 2, attached to nameText; onCallbackClick maps it to the callback stored by
     * setOnDetailsClick.
     */
    private final View.OnClickListener mCallbackTwo;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public ItemLiveParkingAvailabilityBindingImpl(DataBindingComponent androidDataBindingComponent, View root) {
        // Ten slots, one for each view passed to the superclass constructor; this layout uses no
        // includes and no id-mapped views.
        this(androidDataBindingComponent, root, ViewDataBinding.mapBindings(androidDataBindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemLiveParkingAvailabilityBindingImpl(DataBindingComponent androidDataBindingComponent, View root, Object[] bindings2) {
        super(androidDataBindingComponent, root, 0, (TextView) bindings2[9], (TextView) bindings2[8], (View) bindings2[7], (ConstraintLayout) bindings2[2], (TextView) bindings2[6], (TextView) bindings2[4], (TextView) bindings2[5], (TextView) bindings2[3], (MaterialCardView) bindings2[0], (TextView) bindings2[1]);
        this.nameText.setTag((Object) null);
        this.valueText.setTag((Object) null);
        this.divider.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.countText.setTag((Object) null);
        this.cardView.setTag((Object) null);
        this.actionText.setTag((Object) null);
        setRootTag(root);
        // The listeners are built before invalidateAll, so they exist when the first full rebind
        // attaches them.
        this.mCallbackOne = new ClickListenerAdapter(this, 1);
        this.mCallbackTwo = new ClickListenerAdapter(this, 2);
        // Setting the full-rebind bit here makes the first executeBindings attach the click
        // listeners and apply the model, even if no setter is ever called.
        invalidateAll();
    }
    /**
     * Only bit 1 is set, and executeBindings tests the mask 9 (bits 1 and 8), so a new model
     * re-applies every model-driven view but leaves the listeners alone.
     */
    public void setAvailabilityState(LiveParkingAvailabilityUIModel availabilityState) {
        this.model0 = availabilityState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }
    /**
     * Bit 2 is never tested in executeBindings: onFirstClick1 is read when nameText is clicked, so
     * replacing the callback needs no view update.
     */
    public void setOnDetailsClick(Function0 onDetailsClick) {
        this.onFirstClick1 = onDetailsClick;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.onBookOnlineClicked);
        super.requestRebind();
    }
    /**
     * As with setOnDetailsClick, bit 4 only marks a pending bind; valueText clicks read
     * onSecondClick2 directly.
     */
    public void setOnDirectionsClick(Function0 onDirectionsClick) {
        this.onSecondClick2 = onDirectionsClick;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.onDirectionClicked);
        super.requestRebind();
    }
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                Function0 clickAction = this.onFirstClick1;
                if (clickAction != null) {
                    clickAction.invoke();
                    return;
                }
                return;
            }
            return;
        }
        Function0 clickAction2 = this.onSecondClick2;
        if (clickAction2 != null) {
            clickAction2.invoke();
        }
    }
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j2;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter call that arrives
            // during the bind schedules a fresh pass instead of being lost.
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LiveParkingAvailabilityUIModel parkingAvailabilityState = this.model0;
        // Non-zero when the model changed (bit 1) or a full rebind was requested (bit 8);
        // otherwise every derived value keeps its default and no model-driven view is touched.
        long j3 = j2 & 9;
        Coordinates coordinates;
        ParkingLocation title;
        LiveAvailabilityTier liveAvailabilityTier;
        LiveParkingState liveParkingState;
        boolean coordinatesMissing;
        boolean tierNever;
        boolean fullOrClosed;
        boolean openUnknownSpots;
        boolean openManySpots;
        ParkingLocation spots;
        if (j3 != 0) {
            ParkingStateUIModel spotStatus;
            // A null model gives a null title, tier, state and coordinates, so coordinatesMissing
            // becomes true and tierNever false, because null is not Never.
            if (parkingAvailabilityState != null) {
                spotStatus = parkingAvailabilityState.getParkingStateUIModel();
                coordinates = parkingAvailabilityState.getCoordinates();
                liveAvailabilityTier = parkingAvailabilityState.getTier();
                title = parkingAvailabilityState.getTitle();
            } else {
                title = null;
                liveAvailabilityTier = null;
                spotStatus = null;
                coordinates = null;
            }
            if (spotStatus != null) {
                spots = spotStatus.getParkingCount();
                liveParkingState = spotStatus.getState();
            } else {
                liveParkingState = null;
                spots = null;
            }
            coordinatesMissing = coordinates == null;
            tierNever = liveAvailabilityTier == LiveAvailabilityTier.Never;
            if (j3 != 0) {
                // Bits 64/128 and 16/32 record which branch of a derived boolean was taken; of
                // these, only bit 16 is read again below.
                j2 |= coordinatesMissing ? 128 : 64;
            }
            fullOrClosed = liveParkingState == LiveParkingState.FullOrClosed;
            openUnknownSpots = liveParkingState == LiveParkingState.OpenUnknownSpots;
            openManySpots = liveParkingState == LiveParkingState.OpenManySpots;
            if ((j2 & 9) != 0) {
                j2 |= openManySpots ? 32 : 16;
            }
        } else {
            title = null;
            fullOrClosed = false;
            openManySpots = false;
            spots = null;
            liveAvailabilityTier = null;
            openUnknownSpots = false;
            tierNever = false;
            liveParkingState = null;
            coordinates = null;
            coordinatesMissing = false;
        }
        long j4 = j2 & 9;
        // Example: no coordinates and tier Never give true; coordinates present, or any other
        // tier, give false.
        boolean hideDivider = j4 != 0 && coordinatesMissing && tierNever;
        // Bit 16 is set only when the state is not OpenManySpots, so this part covers OpenFewSpots
        // and the check below adds OpenManySpots; count and subtitle are shown for those two
        // states and for no other.
        boolean spotsVisible = (j2 & 16) != 0 && liveParkingState == LiveParkingState.OpenFewSpots;
        if (j4 != 0) {
            if (openManySpots) {
                spotsVisible = true;
            }
        } else {
            spotsVisible = false;
        }
        // Only invalidateAll sets bit 8, so the listeners and the Button accessibility role are
        // attached on the first bind and after each full invalidation, not on model changes.
        if ((8 & j2) != 0) {
            this.nameText.setOnClickListener(this.mCallbackTwo);
            AccessibilityRole accessibilityRole = AccessibilityRole.Button;
            AccessibilityBindingAdapters.setAccessibilityRole(this.nameText, accessibilityRole);
            this.valueText.setOnClickListener(this.mCallbackOne);
            AccessibilityBindingAdapters.setAccessibilityRole(this.valueText, accessibilityRole);
        }
        if (j4 != 0) {
            ParkingStateBindingAdaptersKt.setTierText(this.nameText, liveAvailabilityTier);
            // nameText's visibility follows tierNever with null as the third argument; the divider
            // below passes View.INVISIBLE there instead.
            BindingAdapters2.applyVisibility(this.nameText, tierNever, null);
            BindingAdapters2.hideIfNull(this.valueText, coordinates, null);
            BindingAdapters2.applyVisibility(this.divider, hideDivider, Integer.valueOf(View.INVISIBLE));
            ParkingStateBindingAdaptersKt.applyParkingStateTint(this.rootLayout, liveParkingState);
            // For the four named states, exactly one group gets a true flag: titleText for
            // OpenUnknownSpots, statusText for FullOrClosed, or the subtitle/count pair for
            // OpenFewSpots and OpenManySpots. For example, FullOrClosed sets only statusText's
            // flag, and a null or other state makes all of them false.
            BindingAdapters2.setShown(this.titleText, openUnknownSpots, null);
            AvailabilityBindingAdaptersKt.setTextResource(this.subtitleText, spots);
            ParkingStateBindingAdaptersKt.setParkingStateTextColor(this.subtitleText, liveParkingState);
            BindingAdapters2.setShown(this.subtitleText, spotsVisible, null);
            ParkingStateBindingAdaptersKt.setParkingStateTextColor(this.statusText, liveParkingState);
            BindingAdapters2.setShown(this.statusText, fullOrClosed, null);
            ParkingStateBindingAdaptersKt.setParkingStateTextColor(this.countText, liveParkingState);
            BindingAdapters2.setShown(this.countText, spotsVisible, null);
            AvailabilityBindingAdaptersKt.setTextResource(this.actionText, title);
        }
    }
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending bits 1, 2 and 4 are dropped; bit 8 alone
            // still passes every mask executeBindings tests, so no update is skipped.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Routes the BR ids to the typed setters. An unknown id returns false, and a value of the
        // wrong type fails its cast with ClassCastException.
        if (BR.model == variableId) {
            setAvailabilityState((LiveParkingAvailabilityUIModel) variable);
        } else if (BR.onBookOnlineClicked == variableId) {
            setOnDetailsClick((Function0) variable);
        } else {
            if (BR.onDirectionClicked != variableId) {
                return false;
            }
            setOnDirectionsClick((Function0) variable);
        }
        return true;
    }
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are registered (the superclass receives a local field count of 0),
        // so there is never a field change to handle.
        return false;
    }
}
