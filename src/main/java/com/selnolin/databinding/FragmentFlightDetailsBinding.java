package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.selnolin.dalrator.flights.flightdetails.FlightDetailsViewModel;
import com.selnolin.flights.flightdetails.view.AirlineInfoLayout;
import com.selnolin.flights.flightdetails.view.SheetLayout;
import com.selnolin.generic.view.CLTCurveLayout;
import com.selnolin.generic.view.SpeechBubbleLayout;
import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Binding for the flight details screen. flightCard is a nested binding for an included layout,
 * not a plain view.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentFlightDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AirlineInfoLayout airlineInfo;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CLTCurveLayout curveBackground;

  @NonNull
  public final EpoxyRecyclerView footerText;

  @NonNull
  public final TextView footerTextView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView headerDetail;

  @NonNull
  public final ImageView headerIconOne;

  @NonNull
  public final ImageView headerIconTwo;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SheetLayout sheet;

  @NonNull
  public final View sheetDivider;

  @NonNull
  public final LinearLayout sheetContainer;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final Space spacer;

  @NonNull
  public final SpeechBubbleLayout speechBubble;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final MaterialSwitch notificationSwitch;

  /**
   * A child binding that shares this binding's lifecycle. Its own variables are set through it.
   */
  @NonNull
  public final ItemFlightCardBinding flightCard;

  /**
   * May be null until setViewModel is called.
   */
  protected FlightDetailsViewModel viewModel;

  /**
   * The argument order here, not the field order, is what the Impl constructor must follow when it
   * passes views.
   */
  protected FragmentFlightDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AirlineInfoLayout airlineInfo, TextView headerTitle, ConstraintLayout headerContainer,
      ImageView headerIconOne, ImageView headerIconTwo, TextView headerSubtitle,
      TextView headerDetail, SpeechBubbleLayout speechBubble, ImageButton closeButton,
      ConstraintLayout bottomContainer, CLTCurveLayout curveBackground,
      ItemFlightCardBinding flightCard, Space spacer, MaterialSwitch notificationSwitch,
      LinearLayout statusContainer, TextView statusText, EpoxyRecyclerView footerText,
      TextView footerTextView, CoordinatorLayout rootCoordinator, LinearLayout sheetContainer,
      SheetLayout sheet, TextView sheetTitle, View sheetDivider, NestedScrollView scrollView,
      View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airlineInfo = airlineInfo;
    this.headerTitle = headerTitle;
    this.headerContainer = headerContainer;
    this.headerIconOne = headerIconOne;
    this.headerIconTwo = headerIconTwo;
    this.headerSubtitle = headerSubtitle;
    this.headerDetail = headerDetail;
    this.speechBubble = speechBubble;
    this.closeButton = closeButton;
    this.bottomContainer = bottomContainer;
    this.curveBackground = curveBackground;
    this.flightCard = flightCard;
    this.spacer = spacer;
    this.notificationSwitch = notificationSwitch;
    this.statusContainer = statusContainer;
    this.statusText = statusText;
    this.footerText = footerText;
    this.footerTextView = footerTextView;
    this.rootCoordinator = rootCoordinator;
    this.sheetContainer = sheetContainer;
    this.sheet = sheet;
    this.sheetTitle = sheetTitle;
    this.sheetDivider = sheetDivider;
    this.scrollView = scrollView;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setViewModel(@Nullable FlightDetailsViewModel viewModel);

  @NonNull
  public static FragmentFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every overload uses the same layout id, so they must stay in step if the layout is renamed.
    return ViewDataBinding.inflateInternal(inflater, 2131558546, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFlightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root's layout params are not applied until it is added to
    // a container.
    return ViewDataBinding.inflateInternal(inflater, 2131558546, null, false, component);
  }

  /**
   * The view must be the root of this layout. Any other view makes the cast in bindInternal fail.
   */
  public static FragmentFlightDetailsBinding bind(@NonNull View view) {
    return bindInternal(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFlightDetailsBinding bindInternal(@NonNull View view,
      @Nullable Object component) {
    return (FragmentFlightDetailsBinding) ViewDataBinding.bind(component, view, 2131558546);
  }
}
