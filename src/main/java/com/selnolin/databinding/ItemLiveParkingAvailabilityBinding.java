package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import parking.availability.ui.LiveParkingAvailabilityUIModel;

/**
 * Base binding for item_live_parking_availability. It holds ten view fields, plus a
 * LiveParkingAvailabilityUIModel and two click handlers as bound variables.
 */
@SuppressWarnings("deprecation")
public abstract class ItemLiveParkingAvailabilityBinding extends ViewDataBinding {

    @NonNull
    public final TextView directionsButton;
    @NonNull
    public final TextView spotsLabelText;
    @NonNull
    public final View buttonDivider;
    @NonNull
    public final ConstraintLayout statusLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView unknownSpotsText;
    @NonNull
    public final TextView closedText;
    @NonNull
    public final TextView spotsCountText;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView detailsButton;
    /**
     * Bound variables stay null until they are set. The subclass reads them when it binds.
     */
    @Nullable
    protected LiveParkingAvailabilityUIModel availabilityState;
    @Nullable
    protected kotlin.jvm.functions.Function0<kotlin.Unit> onDirectionsClick;
    @Nullable
    protected kotlin.jvm.functions.Function0<kotlin.Unit> onDetailsClick;
    /**
     * The view arguments must follow this parameter order, which the subclass constructor supplies
     * from its bindings array.
     */
    protected ItemLiveParkingAvailabilityBinding(@Nullable Object _bindingComponent,
        @NonNull View _root, int _localFieldCount, @NonNull TextView directionsButton,
        @NonNull TextView spotsLabelText, @NonNull View buttonDivider, @NonNull ConstraintLayout statusLayout,
        @NonNull TextView titleText, @NonNull TextView unknownSpotsText, @NonNull TextView closedText,
        @NonNull TextView spotsCountText, @NonNull MaterialCardView cardView,
        @NonNull TextView detailsButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.directionsButton = directionsButton;
        this.spotsLabelText = spotsLabelText;
        this.buttonDivider = buttonDivider;
        this.statusLayout = statusLayout;
        this.titleText = titleText;
        this.unknownSpotsText = unknownSpotsText;
        this.closedText = closedText;
        this.spotsCountText = spotsCountText;
        this.cardView = cardView;
        this.detailsButton = detailsButton;
    }

    /**
     * Uses the default binding component. With attachToParent false, root supplies only layout
     * parameters.
     */
    @NonNull
    public static ItemLiveParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiveParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ItemLiveParkingAvailabilityBinding)ViewDataBinding.inflateInternal(inflater, com.selnolin.R.layout.item_live_parking_availability, root, attachToParent, bindingComponent);
    }

    /**
     * Inflates without a parent, so the root view gets no parent layout parameters.
     */
    @NonNull
    public static ItemLiveParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemLiveParkingAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return (ItemLiveParkingAvailabilityBinding)ViewDataBinding.inflateInternal(inflater, com.selnolin.R.layout.item_live_parking_availability, null, false, bindingComponent);
    }

    /**
     * The view must be the root inflated from item_live_parking_availability.
     */
    public static ItemLiveParkingAvailabilityBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemLiveParkingAvailabilityBinding bindWithComponent(@NonNull View view,
        @Nullable Object bindingComponent) {
        return (ItemLiveParkingAvailabilityBinding)ViewDataBinding.bind(bindingComponent, view, com.selnolin.R.layout.item_live_parking_availability);
    }
}
