/*
 * Declares the bookmarked flight card's binding: a public reference to each view in the card and
 * three bindable values (the flight model, a card-click callback and a back-click callback). The
 * setters for those values are abstract and are implemented by
 * ItemBookmarkedFlightCardBindingImpl. The static inflate and bind methods pass the card's layout
 * ID to ViewDataBinding, supply the default binding component when the caller gives none, and
 * return the result typed as this class.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import com.selnolin.R;
import com.selnolin.dalrator.flights.model.FlightUIModel;
import com.selnolin.dashboard.view.FlightCardFlexLayout;

import kotlin.Unit;

public abstract class ItemBookmarkedFlightCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView airlineText;

  @NonNull
  public final Barrier airlineBarrier;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView belowLabelText;

  @NonNull
  public final TextView belowText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final FlightCardFlexLayout flexLayout;

  @NonNull
  public final TextView flightNumberText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView gateText;

  @NonNull
  public final LinearLayout gateLayout;

  @NonNull
  public final Barrier gateBarrier;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView originText;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final Barrier statusBarrier;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView terminalText;

  @NonNull
  public final Barrier timeBarrier;

  @NonNull
  public final TextView timeText;

  /**
   * The flight model that the implementing binding turns into every text and content description
   * on the card.
   */
  @Bindable
  protected FlightUIModel mFlight;

  /**
   * Declared as a raw Function0, unlike mOnBackClick, so any no-argument Kotlin function fits. It
   * is invoked when the card is clicked.
   */
  @Bindable
  protected Function0 mOnFlightClick;

  /**
   * Invoked when the back button is clicked. A null value makes the click do nothing in the
   * implementing class.
   */
  @Bindable
  protected Function0<Unit> mOnBackClick;

  /**
   * _localFieldCount is passed straight to the superclass. The view arguments come in a different
   * order from the field declarations, so a subclass must pass each view in its parameter's
   * position; two swapped views of the same type would bind silently to the wrong fields.
   */
  protected ItemBookmarkedFlightCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlightCardFlexLayout flexLayout, TextView timeText, Barrier timeBarrier,
      TextView originText, TextView destinationText, ImageView iconImage, TextView dayText,
      ConstraintLayout topContainer, FrameLayout cardContainer, TextView flightNumberText,
      Barrier statusBarrier, TextView statusText, Barrier gateBarrier, TextView gateText,
      LinearLayout gateLayout, TextView terminalText, ImageButton backButton, TextView belowText,
      LinearLayout bottomLayout, TextView airlineText, Barrier airlineBarrier,
      TextView belowLabelText, ConstraintLayout rootContainer, TextView remarkText,
      ImageView leftIcon, ImageView rightIcon, LinearLayout footerLayout, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineText = airlineText;
    this.airlineBarrier = airlineBarrier;
    this.backButton = backButton;
    this.belowLabelText = belowLabelText;
    this.belowText = belowText;
    this.bottomLayout = bottomLayout;
    this.cardContainer = cardContainer;
    this.dayText = dayText;
    this.destinationText = destinationText;
    this.flexLayout = flexLayout;
    this.flightNumberText = flightNumberText;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.gateText = gateText;
    this.gateLayout = gateLayout;
    this.gateBarrier = gateBarrier;
    this.iconImage = iconImage;
    this.leftIcon = leftIcon;
    this.originText = originText;
    this.topContainer = topContainer;
    this.remarkText = remarkText;
    this.rootContainer = rootContainer;
    this.rightIcon = rightIcon;
    this.statusBarrier = statusBarrier;
    this.statusText = statusText;
    this.terminalText = terminalText;
    this.timeBarrier = timeBarrier;
    this.timeText = timeText;
  }

  /**
   * Each setter is expected to store its value and schedule a rebind, as
   * ItemBookmarkedFlightCardBindingImpl does with its dirty bits.
   */
  public abstract void setFlight(@Nullable FlightUIModel flight);

  public abstract void setOnFlightClick(@Nullable Function0 onFlightClick);

  public abstract void setOnBackClick(@Nullable Function0<Unit> onBackClick);

  @NonNull
  public static ItemBookmarkedFlightCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component when the caller gives none.
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookmarkedFlightCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, Object component) {
    // Inflates the card layout into viewGroup, attaching to it only when attachToRoot is true, and
    // returns the binding for the new views.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_bookmarked_flight_card, viewGroup, attachToRoot, component);
  }

  @NonNull
  public static ItemBookmarkedFlightCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is inflated unattached, so the caller must add getRoot to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBookmarkedFlightCardBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_bookmarked_flight_card, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static ItemBookmarkedFlightCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBookmarkedFlightCardBinding bind(@NonNull View view, Object component) {
    // The cast holds only when the view was inflated from item_bookmarked_flight_card.
    return (ItemBookmarkedFlightCardBinding)ViewDataBinding.bind(component, view, R.layout.item_bookmarked_flight_card);
  }
}
