/*
 * Fills the bookmarked flight card from a FlightUIModel and sends its two clicks to Kotlin
 * callbacks. Each setter stores its value, sets a dirty bit under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits, derives every text, label and content
 * description from the flight and its arrival flag, and writes them to the views. Clicks reach
 * onCallbackClick through two ClickListenerAdapter objects made once in the constructor. These
 * read the current callback field when the click happens, so replacing a callback needs no rebind.
 */
package com.selnolin.databinding;

import app.ui.bindings.CLTStatusBindingsKt;
import ui.extensions2.ClickListenerKt;

import android.content.res.Resources;
import android.view.View;

import kotlin.jvm.functions.Function0;

import callback.ClickListenerAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.selnolin.BR;
import com.selnolin.R;
import com.selnolin.dalrator.flights.model.CLTStatus;
import com.selnolin.dalrator.flights.model.FlightAirportLocationUIModel;
import com.selnolin.dalrator.flights.model.FlightTimesUIModel;
import com.selnolin.dalrator.flights.model.FlightUIModel;
import com.jalsanix.dap.core.domain.airport.Airport;

import kotlin.Unit;

public class ItemBookmarkedFlightCardBindingImpl extends ItemBookmarkedFlightCardBinding implements ClickListenerAdapter.ClickHandler {

    /**
     * No included layouts are used.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the IDs of views that only need a reference, not bound values, to slots 17 to 28 of the
     * array filled by mapBindings. Slots 0 to 16 hold the views whose texts, times or listeners
     * are set below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topContainer, 17);
        sViewsWithIds.put(R.id.gateBarrier, 18);
        sViewsWithIds.put(R.id.airlineBarrier, 19);
        sViewsWithIds.put(R.id.leftIcon, 20);
        sViewsWithIds.put(R.id.rightIcon, 21);
        sViewsWithIds.put(R.id.iconImage, 22);
        sViewsWithIds.put(R.id.timeBarrier, 23);
        sViewsWithIds.put(R.id.statusBarrier, 24);
        sViewsWithIds.put(R.id.flexLayout, 25);
        sViewsWithIds.put(R.id.footerLayout, 26);
        sViewsWithIds.put(R.id.gateLayout, 27);
        sViewsWithIds.put(R.id.bottomLayout, 28);
    }
    /**
     * The times view in slot 12 has no public field. It is kept only so executeBindings can hand
     * it the flight times.
     */
    @NonNull
    private final com.selnolin.flights.FlightCardTimesView mboundView12;
    /**
     * Card click listener, source id 1, created once and attached during the first binding pass.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback34;
    /**
     * Back button listener, source id 2.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback35;

    public ItemBookmarkedFlightCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the size of the bindings array, one slot for each index 0 to 28 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ItemBookmarkedFlightCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing is observed. The casts follow the parameter
        // order of ItemBookmarkedFlightCardBinding's constructor, not slot order; for example,
        // slot 25 (the flex layout) comes first.
        super(bindingComponent, root, 0
            , (com.selnolin.dashboard.view.FlightCardFlexLayout) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags on the views that receive values, and setRootTag then ties the root view
        // to this binding.
        this.airlineText.setTag(null);
        this.dayText.setTag(null);
        this.destinationText.setTag(null);
        this.flightNumberText.setTag(null);
        this.mboundView12 = (com.selnolin.flights.FlightCardTimesView) bindings[12];
        this.mboundView12.setTag(null);
        this.originText.setTag(null);
        this.backButton.setTag(null);
        this.cardContainer.setTag(null);
        this.gateText.setTag(null);
        this.statusText.setTag(null);
        this.remarkText.setTag(null);
        this.terminalText.setTag(null);
        this.belowText.setTag(null);
        this.rootContainer.setTag(null);
        this.belowLabelText.setTag(null);
        this.timeText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new ClickListenerAdapter(this, 1);
        mCallback35 = new ClickListenerAdapter(this, 2);
        // Schedules the first pass. Bit 0x8 also lies in the 0xa mask used for flight values, so
        // that pass writes every view even before a flight is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops earlier bits, which is fine because 0x8 alone
                // triggers both the flight values and the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the callback bits 0x1 and 0x4, which executeBindings never
            // acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Layout variable IDs map to setters: onMoreClick sets the back callback and onClick sets
        // the card callback. An unknown ID returns false and changes nothing. A value of the wrong
        // type fails its cast with a ClassCastException.
        if (BR.onMoreClick == variableId) {
            setOnBackClick((Function0<Unit>) variable);
        }
        else if (BR.flight == variableId) {
            setFlight((FlightUIModel) variable);
        }
        else if (BR.onClick == variableId) {
            setOnFlightClick((Function0) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnBackClick(@Nullable Function0<Unit> Variable) {
        // Bit 0x1 is never tested in executeBindings, since the click handler reads mOnBackClick
        // directly when the click happens.
        this.mOnBackClick = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onMoreClick);
        super.requestRebind();
    }
    @Override
    public void setFlight(@Nullable FlightUIModel Variable) {
        // Bit 0x2 falls inside the 0xa mask, so the next pass recomputes and rewrites every
        // flight-derived view.
        this.mFlight = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.flight);
        super.requestRebind();
    }
    @Override
    public void setOnFlightClick(@Nullable Function0 Variable) {
        // As with the back callback, bit 0x4 only marks the binding pending; nothing is redrawn
        // for it.
        this.mOnFlightClick = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter called while views are being
        // written sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FlightUIModel flight = mFlight;
        // 0xa keeps the flight bit and the all-views bit. When only callback bits (0x1 or 0x4) are
        // set, every value stays null and all view writes are skipped.
        long flightDirtyFlags = dirtyFlags & 0xaL;
        boolean departure = false;
        String destinationCode;
        String time;
        FlightTimesUIModel times;
        String destinationName;
        CLTStatus status;
        String originName;
        String dayTextValue;
        String terminalTextValue;
        String airlineTextValue;
        String originCode;
        String flightNumber;
        String rootContainerContentDescription;
        String footerTextValue;
        if (flightDirtyFlags != 0) {
            Airport origin;
            Airport destination;
            // A null flight leaves the flag false (the departing words) with every value null, which
            // clears the views.
            if (flight != null) {
                // The flag named departure here picks the arriving words and labels, the ids the
                // flight card (ItemFlightCardBindingImpl) picks for isArrival: it is the model's
                // isArrival, and the locations named arrival and departure below are the terminal
                // and the baggage claim.
                departure = flight.isArrival();
                status = flight.getStatus();
                origin = flight.getOrigin();
                times = flight.getTimes();
                time = flight.getDate();
                destination = flight.getDestination();
                flightNumber = flight.getFlightNumber();
            }
            else {
                status = null;
                origin = null;
                times = null;
                time = null;
                destination = null;
                flightNumber = null;
            }
            if (flightDirtyFlags != 0) {
                // ORs one of two alternating bit sets into the local flags so later masks know
                // which locations to read. A departure (flag false) adds 0x55550, setting 0x10,
                // 0x40, 0x400 and 0x4000: the terminal and gate are read, and 0x8080 stays clear.
                // An arrival adds 0xAAAA0, setting 0x20, 0x80, 0x800 and 0x8000, so the gate and
                // baggage claim are read instead.
                dirtyFlags |= departure ? 699040L : 349520L;
            }
            // Flag set gives flight_arrives, the baggage label, the gate label and the arrival
            // footer. Flag clear gives flight_departs, the gate label, the terminal label and the
            // departure footer.
            dayTextValue = dayText.getResources().getString(departure ? R.string.flight_arrives : R.string.flight_departs);
            Resources resources = airlineText.getResources();
            airlineTextValue = departure ? resources.getString(R.string.flight_label_baggage) : resources.getString(R.string.flight_label_gate);
            terminalTextValue = terminalText.getResources().getString(!departure ? R.string.flight_label_terminal : R.string.flight_label_gate);
            footerTextValue = departure ? footerText.getResources().getString(R.string.flight_footer_arrival) : footerText.getResources().getString(R.string.flight_footer_departure);
            if (origin != null) {
                originCode = origin.getIata();
                originName = origin.getName();
            }
            else {
                originCode = null;
                originName = null;
            }
            if (destination != null) {
                destinationName = destination.getName();
                destinationCode = destination.getIata();
            }
            else {
                destinationName = null;
                destinationCode = null;
            }
            // The arguments go in the order destination code, destination name, origin code,
            // origin name, and must match the placeholders of flight_route_description.
            rootContainerContentDescription = rootContainer.getResources().getString(R.string.flight_route_description, destinationCode, destinationName, originCode, originName);
        }
        else {
            // Without the flight or all-views bit, none of the writes below run, so these nulls
            // only satisfy definite assignment.
            departure = false;
            destinationCode = null;
            flightNumber = null;
            originCode = null;
            airlineTextValue = null;
            terminalTextValue = null;
            dayTextValue = null;
            originName = null;
            status = null;
            destinationName = null;
            times = null;
            time = null;
            rootContainerContentDescription = null;
            footerTextValue = null;
        }
        String arrivalDescription;
        String arrivalValue;
        // 0x410 is set only for a departure, so the terminal is fetched only when it will fill the
        // gate slot.
        if ((dirtyFlags & 0x410L) != 0) {
            FlightAirportLocationUIModel arrivalLocation;
            if (flight != null) {
                arrivalLocation = flight.getTerminal();
            }
            else {
                arrivalLocation = null;
            }
            arrivalDescription = (dirtyFlags & 0x10L) != 0 && arrivalLocation != null ? arrivalLocation.getContentDescription() : null;
            arrivalValue = (dirtyFlags & 0x400L) != 0 && arrivalLocation != null ? arrivalLocation.getText() : null;
        }
        else {
            arrivalValue = null;
            arrivalDescription = null;
        }
        String departureValue;
        String departureDescription;
        // 0x8080 is set only for an arrival, so the baggage claim is read only then.
        if ((dirtyFlags & 0x8080L) != 0) {
            FlightAirportLocationUIModel departureLocation;
            if (flight != null) {
                departureLocation = flight.getBaggageClaim();
            }
            else {
                departureLocation = null;
            }
            departureValue = (dirtyFlags & 0x8000L) != 0 && departureLocation != null ? departureLocation.getText() : null;
            departureDescription = (dirtyFlags & 0x80L) != 0 && departureLocation != null ? departureLocation.getContentDescription() : null;
        }
        else {
            departureDescription = null;
            departureValue = null;
        }
        String gateValue;
        String gateDescription;
        // 0x4860 holds one bit from each branch, so the gate is read for arrivals and departures
        // alike. Its text and description masks, 0x4800 and 0x60, likewise cover both cases.
        if ((dirtyFlags & 0x4860L) != 0) {
            FlightAirportLocationUIModel gate;
            if (flight != null) {
                gate = flight.getGate();
            }
            else {
                gate = null;
            }
            if ((dirtyFlags & 0x4800L) != 0 && gate != null) {
                gateValue = gate.getText();
            }
            else {
                gateValue = null;
            }
            if ((dirtyFlags & 0x60L) != 0 && gate != null) {
                gateDescription = gate.getContentDescription();
            }
            else {
                gateDescription = null;
            }
        }
        else {
            gateDescription = null;
            gateValue = null;
        }
        long bindingDirtyFlags = dirtyFlags & 0xaL;
        String belowTextValue;
        String gateTextValue;
        String gateTextDescription;
        String belowTextDescription;
        if (bindingDirtyFlags != 0) {
            // With the flag set (an arrival) the baggage claim goes under the card and the gate in
            // the gate slot; otherwise (a departure) the gate goes under the card and the terminal in
            // the gate slot.
            belowTextValue = !departure ? gateValue : departureValue;
            belowTextDescription = departure ? departureDescription : gateDescription;
            gateTextValue = departure ? gateValue : arrivalValue;
            gateTextDescription = departure ? gateDescription : arrivalDescription;
        }
        else {
            gateTextValue = null;
            gateTextDescription = null;
            belowTextDescription = null;
            belowTextValue = null;
        }
        // All view writes share one mask, so they all happen in the same pass. The status goes to
        // two bindings, one for its text and one for its color.
        if (bindingDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.timeText, time);
            TextViewBindingAdapter.setText(this.originText, originCode);
            TextViewBindingAdapter.setText(this.destinationText, originName);
            TextViewBindingAdapter.setText(this.dayText, dayTextValue);
            TextViewBindingAdapter.setText(this.flightNumberText, flightNumber);
            CLTStatusBindingsKt.bindStatusText(this.statusText, status);
            CLTStatusBindingsKt.bindStatusColor(this.statusText, status);
            TextViewBindingAdapter.setText(this.gateText, gateTextValue);
            TextViewBindingAdapter.setText(this.terminalText, terminalTextValue);
            this.mboundView12.setTimes(times);
            TextViewBindingAdapter.setText(this.belowText, belowTextValue);
            TextViewBindingAdapter.setText(this.airlineText, airlineTextValue);
            TextViewBindingAdapter.setText(this.belowLabelText, destinationCode);
            TextViewBindingAdapter.setText(this.remarkText, destinationName);
            TextViewBindingAdapter.setText(this.footerText, footerTextValue);
            // Content descriptions are set only when the build SDK is at least 4.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.gateText.setContentDescription(gateTextDescription);
                this.belowText.setContentDescription(belowTextDescription);
                this.rootContainer.setContentDescription(rootContainerContentDescription);
            }
        }
        // Listeners are attached only on the all-views bit, which only invalidateAll sets. The
        // adapters never change, so attaching them once is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            ClickListenerKt.setClickAction(this.cardContainer, mCallback34);
            this.backButton.setOnClickListener(mCallback35);
        }
    }

    @Override
    public final void onCallbackClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies its callback field to a local before the null check, so a callback set
        // to null makes that click a no-op. A source id other than 1 or 2 is ignored.
        switch(sourceId) {
            case 1: {
                Function0 onFlightClick = mOnFlightClick;
                if (onFlightClick != null) {
                    onFlightClick.invoke();
                }
                break;
            }
            case 2: {
                Function0<Unit> onBackClick = mOnBackClick;
                if (onBackClick != null) {
                    onBackClick.invoke();
                }
                break;
            }
        }
    }
    // dirty flag bits: 0x1 onBackClick, 0x2 flight, 0x4 onFlightClick, 0x8 listeners
    private  long mDirtyFlags = -1L;
}
