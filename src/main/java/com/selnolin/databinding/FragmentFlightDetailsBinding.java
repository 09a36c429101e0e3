/*
 * Gives typed access to the views of the fragment_flight_details layout, covering the airline
 * header, the codeshares bubble, the flight updates switch, the save-flight sheet and the prepare
 * list. It also holds a nested ItemFlightCardBinding for the flight card and the
 * FlightDetailsViewModel variable. The static factories inflate or bind the layout through
 * ViewDataBinding using fragment_flight_details, and the overloads without a component fill in
 * DataBindingUtil's default component. The protected constructor assigns views by position to
 * fields whose names often differ from the parameter names, so the order in which a subclass
 * passes views decides which field gets which view.
 */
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
import com.selnolin.R;

@SuppressWarnings("unchecked")
public abstract class FragmentFlightDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AirlineInfoLayout airlineInfoContainer;

  @NonNull
  public final ImageButton codeshareslistInfo;

  @NonNull
  public final ConstraintLayout flightUpdatesContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final CLTCurveLayout airlineBackground;

  @NonNull
  public final EpoxyRecyclerView listPrepare;

  @NonNull
  public final TextView saveFlightDescription;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView headerDetail;

  @NonNull
  public final ImageView headerIconOne;

  @NonNull
  public final ImageView saveFlightIcon;

  @NonNull
  public final TextView flightUpdatesHeader;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final CoordinatorLayout rootContainer;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final SheetLayout saveFlightContainer;

  @NonNull
  public final View sheetDivider;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final TextView backBtnText;

  @NonNull
  public final Space codeSharesAnchor;

  @NonNull
  public final SpeechBubbleLayout codeSharesContainer;

  @NonNull
  public final LinearLayout supercontainer;

  @NonNull
  public final TextView prepareHeader;

  @NonNull
  public final MaterialSwitch flightUpdates;

  /**
   * Holds a binding rather than a view, so callers reach the card's own views through this object.
   */
  @NonNull
  public final ItemFlightCardBinding flightCard;

  /**
   * Written by the subclass's setViewModel and left null until then.
   */
  protected FlightDetailsViewModel viewModel;

  /**
   * The parameter names do not describe the fields they fill: closeButton becomes
   * codeshareslistInfo, footerText, an EpoxyRecyclerView, becomes listPrepare, and sheetContainer
   * becomes backBtn. Follow the position of each parameter, not its name, when passing views.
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
    this.airlineInfoContainer = airlineInfo;
    this.headerTitle = headerTitle;
    this.contentContainer = headerContainer;
    this.headerIconOne = headerIconOne;
    // headerIconTwo is stored as saveFlightIcon, and headerSubtitle on the next line as
    // flightUpdatesHeader.
    this.saveFlightIcon = headerIconTwo;
    this.flightUpdatesHeader = headerSubtitle;
    this.headerDetail = headerDetail;
    this.codeSharesContainer = speechBubble;
    this.codeshareslistInfo = closeButton;
    this.flightUpdatesContainer = bottomContainer;
    this.airlineBackground = curveBackground;
    // Keeps the nested card binding that the caller passes in, with no copy made.
    this.flightCard = flightCard;
    this.codeSharesAnchor = spacer;
    this.flightUpdates = notificationSwitch;
    this.supercontainer = statusContainer;
    // The views named status and footer in the parameter list become the prepare header, the
    // prepare list and the save-flight description.
    this.prepareHeader = statusText;
    this.listPrepare = footerText;
    this.saveFlightDescription = footerTextView;
    this.rootContainer = rootCoordinator;
    // The sheet parameters go to three fields: the LinearLayout becomes backBtn, the SheetLayout
    // becomes saveFlightContainer and the title text becomes backBtnText.
    this.backBtn = sheetContainer;
    this.saveFlightContainer = sheet;
    this.backBtnText = sheetTitle;
    this.sheetDivider = sheetDivider;
    this.scrollContainer = scrollView;
    this.bottomDivider = bottomDivider;
  }

  /**
   * The implementation is expected to store the value in the protected viewModel field.
   */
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
    // Passes the caller's parent and attach flag through unchanged together with the
    // fragment_flight_details layout id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_flight_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFlightDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFlightDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_flight_details, null, false, component);
  }

  public static FragmentFlightDetailsBinding bind(@NonNull View view) {
    return bindInternal(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFlightDetailsBinding bindInternal(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated and casts the result, so the view should be the root
    // of a fragment_flight_details layout.
    return (FragmentFlightDetailsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_flight_details);
  }
}
