/*
 * Abstract data binding for the flight card layout. It holds final references to the card's views,
 * which a generated subclass passes to the constructor. It also holds protected fields for the
 * flight model, the favorite flag and the click actions. The static bind and inflate overloads
 * resolve a DataBindingComponent, using the default one when none is passed, and go through
 * ViewDataBinding with R.layout.item_flight_card before casting to this type.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;
import com.selnolin.dalrator.flights.model.FlightUIModel;
import com.selnolin.dashboard.view.FlightCardFlexLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class ItemFlightCardBinding extends ViewDataBinding {
	/**
	 * These bindable inputs are protected so a subclass can assign them; four of them have
	 * abstract setters at the end of the class.
	 */
	protected FlightUIModel flight;
	protected Function0 onCardClick;
	/**
	 * A boxed Boolean, so it can be null as well as true or false, and code that reads it has to
	 * handle all three.
	 */
	protected Boolean favorite;
	protected Function0<Unit> onDetailsClick;
	protected Function0<Unit> onFavoriteClick;
	public final FlightCardFlexLayout flexLayout;
	public final ImageButton favoriteButton;
	public final TextView actionText;
	public final Barrier bottomBarrier;
	public final TextView arrivalTimeText;
	public final TextView bottomText;
	public final ImageView airlineLogo;
	public final TextView delayText;
	public final ConstraintLayout cardLayout;
	public final FrameLayout badgeContainer;
	public final TextView departureTimeText;
	public final LinearLayout bottomLayout;
	public final Barrier endBarrier;
	public final TextView distanceText;
	public final Barrier startBarrier;
	public final TextView durationText;
	public final LinearLayout contentLayout;
	public final TextView flightNumberText;
	public final ImageButton shareButton;
	public final TextView gateText;
	public final LinearLayout infoLayout;
	public final TextView priceText;
	public final Barrier topBarrier;
	public final TextView seatText;
	public final ConstraintLayout detailsLayout;
	public final TextView statusText;
	public final ImageView bottomIcon;
	public final ImageView topIcon;
	public final LinearLayout topLayout;
	public final TextView terminalText;

	/**
	 * Each parameter is assigned to the field of the same name. Many share the type TextView,
	 * ImageView, Barrier or LinearLayout, so a subclass that passes views in the wrong order still
	 * compiles but wires the wrong view to a field.
	 */
	protected ItemFlightCardBinding(Object obj, View view, int localFieldCount, FlightCardFlexLayout flexLayout,
			ImageButton favoriteButton, TextView actionText, Barrier bottomBarrier, TextView arrivalTimeText,
			TextView bottomText, ImageView airlineLogo, TextView delayText, ConstraintLayout cardLayout,
			FrameLayout badgeContainer, TextView departureTimeText, LinearLayout bottomLayout, Barrier endBarrier,
			TextView distanceText, Barrier startBarrier, TextView durationText, LinearLayout contentLayout,
			TextView flightNumberText, ImageButton shareButton, TextView gateText, LinearLayout infoLayout,
			TextView priceText, Barrier topBarrier, TextView seatText, ConstraintLayout detailsLayout,
			TextView statusText, ImageView bottomIcon, ImageView topIcon, LinearLayout topLayout,
			TextView terminalText) {
		super(obj, view, localFieldCount);
		this.flexLayout = flexLayout;
		this.favoriteButton = favoriteButton;
		this.actionText = actionText;
		this.bottomBarrier = bottomBarrier;
		this.arrivalTimeText = arrivalTimeText;
		this.bottomText = bottomText;
		this.airlineLogo = airlineLogo;
		this.delayText = delayText;
		this.cardLayout = cardLayout;
		this.badgeContainer = badgeContainer;
		this.departureTimeText = departureTimeText;
		this.bottomLayout = bottomLayout;
		this.endBarrier = endBarrier;
		this.distanceText = distanceText;
		this.startBarrier = startBarrier;
		this.durationText = durationText;
		this.contentLayout = contentLayout;
		this.flightNumberText = flightNumberText;
		this.shareButton = shareButton;
		this.gateText = gateText;
		this.infoLayout = infoLayout;
		this.priceText = priceText;
		this.topBarrier = topBarrier;
		this.seatText = seatText;
		this.detailsLayout = detailsLayout;
		this.statusText = statusText;
		this.bottomIcon = bottomIcon;
		this.topIcon = topIcon;
		this.topLayout = topLayout;
		this.terminalText = terminalText;
	}

	public static ItemFlightCardBinding bind(View view) {
		Object obj;
		obj = DataBindingUtil.getDefaultComponent();
		return bindWithComponent(view, obj);
	}

	public static ItemFlightCardBinding inflate(LayoutInflater layoutInflater,
			ViewGroup viewGroup, boolean attachToParent) {
		return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemFlightCardBinding bindWithComponent(View view, Object obj) {
		// Binding goes through ViewDataBinding with the layout id R.layout.item_flight_card, and
		// the cast fails with a ClassCastException if the returned binding is not of this type.
		return (ItemFlightCardBinding) ViewDataBinding.bind(obj, view, R.layout.item_flight_card);
	}

	@Deprecated
	public static ItemFlightCardBinding inflate(LayoutInflater layoutInflater,
			ViewGroup viewGroup, boolean attachToParent, Object obj) {
		// With attachToParent false, the parent only supplies layout parameters; with true, the
		// inflated root is also added to the parent.
		return (ItemFlightCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_flight_card,
				viewGroup, attachToParent, obj);
	}

	public static ItemFlightCardBinding inflate(LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemFlightCardBinding inflate(LayoutInflater layoutInflater, Object obj) {
		// The layout is inflated without a parent, so the root gets no container layout parameters
		// until the caller adds it to one.
		return (ItemFlightCardBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_flight_card,
				null, false, obj);
	}

	public abstract void setFlight(FlightUIModel flightUIModel);

	public abstract void setOnDetailsClick(Function0<Unit> clickAction);

	public abstract void setOnFavoriteClick(Function0<Unit> clickAction);

	public abstract void setFavorite(Boolean bool);
}
