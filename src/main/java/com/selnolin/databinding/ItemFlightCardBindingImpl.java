/*
 * Binds a FlightUIModel, a favorite flag and three click callbacks to the views of a flight card.
 * Each setter stores its value, sets one bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed; bit 0x20 forces every view. Whether the flight is an arrival picks the captions, and
 * picks which of terminal, gate and baggage fill the card's two location slots. Clicks reach
 * onCallbackClick through three ClickListenerAdapter instances, and each invokes whichever
 * callback field is set at click time.
 */
package com.selnolin.databinding;

import app.ui.bindings.CLTStatusBindingsKt;
import ui.extensions2.BindingAdaptersKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;


import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListenerAdapter;

import com.selnolin.dalrator.flights.model.CLTStatus;
import com.selnolin.dalrator.flights.model.FlightAirportLocationUIModel;
import com.selnolin.dalrator.flights.model.FlightTimesUIModel;
import com.selnolin.dalrator.flights.model.FlightUIModel;
import com.jalsanix.dap.core.domain.airport.Airport;
import com.selnolin.BR;
import com.selnolin.R;



/**
 * Implements ClickHandler so that each ClickListenerAdapter built in the constructor sends its
 * clicks back here, tagged with the id it was created with.
 */
@SuppressWarnings({"deprecation","unchecked"})
public class ItemFlightCardBindingImpl extends ItemFlightCardBinding implements ClickListenerAdapter.ClickHandler {

    // No included layouts are mapped for this card.
    @Nullable
    private static final ViewDataBinding.IncludedLayouts viewsWithIds = null;
    // Views that have an id but get no binding work here, each placed at a fixed slot of the
    // bindings array so the constructor can cast it.
    @Nullable
    private static final android.util.SparseIntArray viewIdIndexes = new android.util.SparseIntArray();
    static {
        // These twelve slots, 19 to 30, follow the 19 views whose tags the constructor clears,
        // which is why mapBindings is asked for 31 entries.
        viewIdIndexes.put(R.id.bottomLayout, 19);
        viewIdIndexes.put(R.id.startBarrier, 20);
        viewIdIndexes.put(R.id.topBarrier, 21);
        viewIdIndexes.put(R.id.bottomIcon, 22);
        viewIdIndexes.put(R.id.topIcon, 23);
        viewIdIndexes.put(R.id.airlineLogo, 24);
        viewIdIndexes.put(R.id.bottomBarrier, 25);
        viewIdIndexes.put(R.id.endBarrier, 26);
        viewIdIndexes.put(R.id.flexLayout, 27);
        viewIdIndexes.put(R.id.topLayout, 28);
        viewIdIndexes.put(R.id.flightCardContentLayout, 29);
        viewIdIndexes.put(R.id.infoLayout, 30);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final com.selnolin.flights.FlightCardTimesView mboundView14;
    // listeners
    private final android.view.View.OnClickListener mCallback21;
    // Given id 2 and set on favoriteButton, so its clicks run case 2 of onCallbackClick, the
    // onFavoriteClick callback.
    private final android.view.View.OnClickListener mCallback20;
    // Given id 1 and set on badgeContainer, so its clicks run case 1, the onCardClick callback,
    // but only while the badge is clickable.
    private final android.view.View.OnClickListener mCallback22;

    // Collects the layout's views under root into a 31-slot array and hands that array to the
    // private constructor.
    public ItemFlightCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, viewsWithIds, viewIdIndexes));
    }
    // Casts the array slots to the base class's view fields in the order its constructor expects.
    // The 0 is the count of observed local fields, which matches onFieldChange tracking nothing.
    private ItemFlightCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.selnolin.dashboard.view.FlightCardFlexLayout) bindings[27]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[13]
            );
        this.favoriteButton.setTag(null);
        this.flightNumberText.setTag(null);
        this.departureTimeText.setTag(null);
        this.arrivalTimeText.setTag(null);
        this.statusText.setTag(null);
        this.cardLayout.setTag(null);
        this.badgeContainer.setTag(null);
        this.gateText.setTag(null);
        this.terminalText.setTag(null);
        this.delayText.setTag(null);
        this.actionText.setTag(null);
        // Slot 14 is not passed to the base constructor, so this class keeps the times view in its
        // own field.
        this.mboundView14 = (com.selnolin.flights.FlightCardTimesView) bindings[14];
        this.mboundView14.setTag(null);
        this.shareButton.setTag(null);
        this.seatText.setTag(null);
        this.priceText.setTag(null);
        this.durationText.setTag(null);
        this.detailsLayout.setTag(null);
        this.distanceText.setTag(null);
        this.bottomText.setTag(null);

        // Tags root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback21 = new ClickListenerAdapter(this, 3);
        // The ids given here are the sourceId values that onCallbackClick switches on: 3 for the
        // shareButton listener, 2 for favoriteButton and 1 for badgeContainer.
        mCallback20 = new ClickListenerAdapter(this, 2);
        mCallback22 = new ClickListenerAdapter(this, 1);
        // Runs last so that the first pass binds every view. That includes the click listeners and
        // insets, which only a full pass sets.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    // Sends a variable id to its setter and returns false for ids this layout does not use. The
    // pairing follows the code, not the names: onMoreClick sets onDetailsClick, onDetailsClick
    // sets onFavoriteClick, and onClick sets the card callback through setOnDismiss.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onMoreClick == variableId) {
            setOnDetailsClick((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (BR.onDetailsClick == variableId) {
            setOnFavoriteClick((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (BR.isFavorite == variableId) {
            setFavorite((Boolean) variable);
        }
        else if (BR.flight == variableId) {
            setFlight((com.selnolin.dalrator.flights.model.FlightUIModel) variable);
        }
        else if (BR.onClick == variableId) {
            setOnDismiss((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Stores the flight and sets bit 0x8 under the same lock executeBindings uses, so the views
    // change on the next pass rather than here.
    @Override
    public void setFlight(@Nullable com.selnolin.dalrator.flights.model.FlightUIModel Flight) {
        this.flight = Flight;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.flight);
        super.requestRebind();
    }

    // Bit 0x4 controls the star drawable and whether badgeContainer takes clicks.
    @Override
    public void setFavorite(@Nullable Boolean Favorite) {
        this.favorite = Favorite;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isFavorite);
        super.requestRebind();
    }

    // Bit 0x2 is in no mask that executeBindings tests, so this changes no view. The callback is
    // only read when favoriteButton is clicked.
    @Override
    public void setOnFavoriteClick(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnFavoriteClick) {
        this.onFavoriteClick = OnFavoriteClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onDetailsClick);
        super.requestRebind();
    }

    // Bit 0x1 is likewise never tested by executeBindings. The callback is only read on
    // shareButton clicks.
    @Override
    public void setOnDetailsClick(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnDetailsClick) {
        this.onDetailsClick = OnDetailsClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onMoreClick);
        super.requestRebind();
    }

    // Stores the callback in onCardClick under bit 0x10, which no view depends on, and notifies
    // BR.onClick.
    public void setOnDismiss(@Nullable kotlin.jvm.functions.Function0<kotlin.Unit> OnDismiss) {
        this.onCardClick = OnDismiss;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    // Each case copies the callback field to a local before the null check, so the check and the
    // call use the same value. A null callback turns the click into a no-op.
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // onDismiss != null;
                boolean onDismissJavaLangObjectNull = false;
                // onDismiss
                kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss = this.onCardClick;


                onDismissJavaLangObjectNull = (onDismiss) != (null);
                if (onDismissJavaLangObjectNull) {
                    onDismiss.invoke();
                }
                break;
            }
            case 2: {
                // onFavoriteClick
                kotlin.jvm.functions.Function0<kotlin.Unit> onFavoriteClick = this.onFavoriteClick;
                // onFavoriteClick != null;
                boolean onFavoriteClickJavaLangObjectNull = false;


                onFavoriteClickJavaLangObjectNull = (onFavoriteClick) != (null);
                if (onFavoriteClickJavaLangObjectNull) {
                    onFavoriteClick.invoke();
                }
                break;
            }
            case 3: {
                // onDetailsClick
                kotlin.jvm.functions.Function0<kotlin.Unit> onDetailsClick = this.onDetailsClick;
                // onDetailsClick != null;
                boolean onDetailsClickJavaLangObjectNull = false;


                onDetailsClickJavaLangObjectNull = (onDetailsClick) != (null);
                if (onDetailsClickJavaLangObjectNull) {
                    onDetailsClick.invoke();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The dirty bits are copied and cleared under the lock, so a setter that runs during this
        // pass marks a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean favorite = this.favorite;
        FlightUIModel flight = this.flight;
        // The favorite work runs when bit 0x4 or the full-refresh bit 0x20 is set.
        long favoriteFlags = dirtyFlags & 0x24L;
        boolean flightIsArrival = false;
        Drawable favoriteDrawable;
        boolean badgeClickable;
        if (favoriteFlags != 0L) {
            // safeUnbox turns a null flag into false, so a null favorite shows the plain star and
            // leaves the badge clickable.
            boolean favoriteBoolean = ViewDataBinding.safeUnbox(favorite);
            if (favoriteFlags != 0L) {
                dirtyFlags |= favoriteBoolean ? 512L : 256L;
            }
            // The highlighted star is chosen for a favorite and the plain star otherwise. The
            // drawable is applied to shareButton at the end of the pass.
            favoriteDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.shareButton.getContext(), favoriteBoolean ? R.drawable.ic_star_highlight : R.drawable.ic_star);
            // badgeContainer takes clicks only while the flight is not a favorite.
            badgeClickable = ViewDataBinding.safeUnbox(!favoriteBoolean);
        } else {
            badgeClickable = false;
            favoriteDrawable = null;
        }
        // The flight work runs when bit 0x8 or 0x20 is set. A null flight leaves flightIsArrival
        // false, so it gets the departure captions and null values.
        long flightFlags = dirtyFlags & 0x28L;
        String originCity;
        String bottomLabel;
        String originIata;
        String statusLabel;
        String flightAirlineName;
        String routeDescription;
        String actionLabel;
        String priceLabel;
        CLTStatus flightStatus;
        String destinationIata;
        String destinationCity;
        String flightNumber;
        FlightTimesUIModel flightTimes;
        if (flightFlags != 0L) {
            Airport flightDestination;
            Airport flightOrigin;
            if (flight != null) {
                flightIsArrival = flight.isArrival();
                flightStatus = flight.getStatus();
                flightDestination = flight.getDestination();
                flightTimes = flight.getTimes();
                flightAirlineName = flight.getAirline().getName();
                flightOrigin = flight.getOrigin();
                flightNumber = flight.getFlightNumber();
            } else {
                flightStatus = null;
                flightDestination = null;
                flightTimes = null;
                flightAirlineName = null;
                flightOrigin = null;
                flightNumber = null;
            }
            if (flightFlags != 0L) {
                // Adds derived bits that decide which location blocks below run. The arrival mask
                // holds the bits that the gate and baggage blocks test, and the departure mask
                // holds those for terminal and gate.
                dirtyFlags |= flightIsArrival ? 11184256L : 5592128L;
            }
            // statusText gets the arrives wording for an arrival and the departs wording
            // otherwise.
            statusLabel = flightIsArrival ? this.statusText.getResources().getString(R.string.flight_arrives) : this.statusText.getResources().getString(R.string.flight_departs);
            Resources priceResources = this.priceText.getResources();
            // priceText and actionText caption the two location values. For an arrival, actionText
            // labels the gate and priceText the baggage; for a departure, actionText labels the
            // terminal and priceText the gate.
            priceLabel = flightIsArrival ? priceResources.getString(R.string.flight_label_baggage) : priceResources.getString(R.string.flight_label_gate);
            actionLabel = this.actionText.getResources().getString(!flightIsArrival ? R.string.flight_label_terminal : R.string.flight_label_gate);
            bottomLabel = flightIsArrival ? this.bottomText.getResources().getString(R.string.flight_footer_arrival) : this.bottomText.getResources().getString(R.string.flight_footer_departure);
            if (flightDestination != null) {
                destinationCity = flightDestination.getCity();
                destinationIata = flightDestination.getIata();
            } else {
                destinationCity = null;
                destinationIata = null;
            }
            if (flightOrigin != null) {
                originIata = flightOrigin.getIata();
                originCity = flightOrigin.getCity();
            } else {
                originIata = null;
                originCity = null;
            }
            // Builds detailsLayout's content description from the format arguments in this order:
            // origin city, origin code, destination city, destination code.
            routeDescription = this.detailsLayout.getResources().getString(R.string.flight_route_description, originCity, originIata, destinationCity, destinationIata);
        } else {
            flightIsArrival = false;
            flightTimes = null;
            flightAirlineName = null;
            originIata = null;
            originCity = null;
            priceLabel = null;
            flightStatus = null;
            actionLabel = null;
            statusLabel = null;
            flightNumber = null;
            destinationCity = null;
            destinationIata = null;
            routeDescription = null;
            bottomLabel = null;
        }
        String terminalDescription;
        String terminalValue;
        // Only a departure sets the terminal bits, so for an arrival both terminal strings stay
        // null.
        if ((dirtyFlags & 0x4040L) != 0L) {
            FlightAirportLocationUIModel flightTerminal;
            if (flight != null) {
                flightTerminal = flight.getTerminal();
            } else {
                flightTerminal = null;
            }
            terminalDescription = (dirtyFlags & 0x40L) != 0L && flightTerminal != null ? flightTerminal.getContentDescription() : null;
            terminalValue = (dirtyFlags & 0x4000L) != 0L && flightTerminal != null ? flightTerminal.getText() : null;
        } else {
            terminalValue = null;
            terminalDescription = null;
        }
        String baggageValue;
        String baggageDescription;
        // Only an arrival sets the baggage bits, so for a departure both baggage strings stay
        // null.
        if ((dirtyFlags & 0x80800L) != 0L) {
            FlightAirportLocationUIModel flightBaggage;
            if (flight != null) {
                flightBaggage = flight.getBaggageClaim();
            } else {
                flightBaggage = null;
            }
            baggageValue = (dirtyFlags & 0x80000L) != 0L && flightBaggage != null ? flightBaggage.getText() : null;
            baggageDescription = (dirtyFlags & 0x800L) != 0L && flightBaggage != null ? flightBaggage.getContentDescription() : null;
        } else {
            baggageDescription = null;
            baggageValue = null;
        }
        String gateValue;
        String gateDescription;
        // Both directions set a gate bit, and the value and the description are guarded by
        // separate bits.
        if ((dirtyFlags & 0x48480L) != 0L) {
            FlightAirportLocationUIModel flightGate;
            if (flight != null) {
                flightGate = flight.getGate();
            } else {
                flightGate = null;
            }
            if ((dirtyFlags & 0x48000L) != 0L && flightGate != null) {
                gateValue = flightGate.getText();
            } else {
                gateValue = null;
            }
            if ((dirtyFlags & 0x480L) != 0L && flightGate != null) {
                gateDescription = flightGate.getContentDescription();
            } else {
                gateDescription = null;
            }
        } else {
            gateDescription = null;
            gateValue = null;
        }
        // Uses the same mask as flightFlags, so the slot choice below runs exactly when the flight
        // values were computed.
        long flightBindFlags = dirtyFlags & 0x28L;
        String secondDescription;
        String secondValue;
        String firstValue;
        String firstDescription;
        if (flightBindFlags != 0L) {
            // An arrival puts the gate in the first slot and the baggage in the second; a
            // departure puts the terminal first and the gate second. For example, an arrival's
            // gate text lands in delayText and its baggage text in seatText.
            secondDescription = flightIsArrival ? baggageDescription : gateDescription;
            secondValue = flightIsArrival ? baggageValue : gateValue;
            firstValue = flightIsArrival ? gateValue : terminalValue;
            firstDescription = flightIsArrival ? gateDescription : terminalDescription;
        } else {
            secondValue = null;
            firstValue = null;
            firstDescription = null;
            secondDescription = null;
        }
        // Full-pass work only. These listeners and insets depend on no variable, so they are set
        // after invalidateAll and left alone afterwards.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.favoriteButton.setOnClickListener(mCallback20);
            ConstraintLayout layout = this.cardLayout;
            Boolean enabled = Boolean.TRUE;
            BindingAdaptersKt.applyInsets(layout, null, enabled, null, null, enabled, null, null, null, null, null, null, null, null);
            this.shareButton.setOnClickListener(mCallback21);
        }
        if (flightBindFlags != 0L) {
            // Each view gets the value the code passes, whatever its name. flightNumberText shows
            // the airline name, the departure and arrival time views show the destination city and
            // code, gateText shows the flight number, and durationText and distanceText show the
            // origin city and code.
            TextViewBindingAdapter.setText(this.flightNumberText, flightAirlineName);
            TextViewBindingAdapter.setText(this.departureTimeText, destinationCity);
            TextViewBindingAdapter.setText(this.arrivalTimeText, destinationIata);
            TextViewBindingAdapter.setText(this.statusText, statusLabel);
            TextViewBindingAdapter.setText(this.gateText, flightNumber);
            // terminalText shows the flight status through two CLTStatus adapters, one for the
            // text and one for the color.
            CLTStatusBindingsKt.bindStatusText(this.terminalText, flightStatus);
            CLTStatusBindingsKt.bindStatusColor(this.terminalText, flightStatus);
            TextViewBindingAdapter.setText(this.delayText, firstValue);
            TextViewBindingAdapter.setText(this.actionText, actionLabel);
            // The times view gets the whole times model, or null when there is no flight.
            this.mboundView14.setTimes(flightTimes);
            TextViewBindingAdapter.setText(this.seatText, secondValue);
            TextViewBindingAdapter.setText(this.priceText, priceLabel);
            TextViewBindingAdapter.setText(this.durationText, originCity);
            TextViewBindingAdapter.setText(this.distanceText, originIata);
            TextViewBindingAdapter.setText(this.bottomText, bottomLabel);
            // setContentDescription needs SDK 4 or later, so below that the three descriptions are
            // skipped.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.delayText.setContentDescription(firstDescription);
                this.seatText.setContentDescription(secondDescription);
                this.detailsLayout.setContentDescription(routeDescription);
            }
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            // badgeContainer's clickability follows the favorite flag on each favorite or full
            // pass.
            ViewBindingAdapter.setOnClick(this.badgeContainer, mCallback22, badgeClickable);
            ImageViewBindingAdapter.setImageDrawable(this.shareButton, favoriteDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit from invalidateAll, means a pass is
            // pending.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 0x20 is part of every mask executeBindings tests, so on
            // its own it forces all views and makes the other bits unnecessary.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
