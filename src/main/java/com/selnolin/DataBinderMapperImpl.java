/*
 * Finds the generated data-binding class for each inflated layout of the app module. A static
 * table turns every R.layout id into a dense internal id from 1 to 84. getDataBinder reads the
 * root view's tag, checks it against the layout's expected "layout/<name>_0" string and constructs
 * the matching binding, with the work split across two switch methods by internal id. A second
 * overload handles layouts bound from an array of root views. Two lazily built tables answer the
 * reverse lookups: the name behind a binding variable id, and the layout resource id behind a tag
 * string. collectDependencies supplies the mappers of three other modules.
 */
package com.selnolin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.databinding.ActivityDebugNavBindingImpl;
import com.selnolin.databinding.ActivityWelmeVelBindingImpl;
import com.selnolin.databinding.ActivityMainBindingImpl;
import com.selnolin.databinding.ActivityMapBindingImpl;
import com.selnolin.databinding.ButtonDayDatePickerBindingImpl;
import com.selnolin.databinding.DialogWelmeVelTriggerBindingImpl;
import com.selnolin.databinding.FragmentAddCreditCardBindingImpl;
import com.selnolin.databinding.FragmentBookingConfirmationBindingImpl;
import com.selnolin.databinding.FragmentBookingDetailsBindingImpl;
import com.selnolin.databinding.FragmentBookingModificationConfirmationBindingImpl;
import com.selnolin.databinding.FragmentBusWaitTimesBindingImpl;
import com.selnolin.databinding.FragmentComponentsDebugBindingImpl;
import com.selnolin.databinding.FragmentConfirmPasswordRecoveryBindingImpl;
import com.selnolin.databinding.FragmentDashboardBindingImpl;
import com.selnolin.databinding.FragmentDebugBindingImpl;
import com.selnolin.databinding.FragmentFeedbackBindingImpl;
import com.selnolin.databinding.FragmentFeedbackDebugBindingImpl;
import com.selnolin.databinding.FragmentFlightDetailsBindingImpl;
import com.selnolin.databinding.FragmentFlightsBindingImpl;
import com.selnolin.databinding.FragmentGenericContentBindingImpl;
import com.selnolin.databinding.FragmentLiveParkingAvailabilityBindingImpl;
import com.selnolin.databinding.FragmentLoginBindingImpl;
import com.selnolin.databinding.FragmentMapBindingImpl;
import com.selnolin.databinding.FragmentMoreMenuBindingImpl;
import com.selnolin.databinding.FragmentParkingAvailabilityBindingImpl;
import com.selnolin.databinding.FragmentParkingExtrasBindingImpl;
import com.selnolin.databinding.FragmentParkingLandingBindingImpl;
import com.selnolin.databinding.FragmentParkingProductUpgradeBindingImpl;
import com.selnolin.databinding.FragmentParkingProductsBindingImpl;
import com.selnolin.databinding.FragmentPasswordRecoveryBindingImpl;
import com.selnolin.databinding.FragmentPersonalDetailsBindingImpl;
import com.selnolin.databinding.FragmentPoiAreaPickerBindingImpl;
import com.selnolin.databinding.FragmentRegisterBindingImpl;
import com.selnolin.databinding.FragmentRetrieveBookingBindingImpl;
import com.selnolin.databinding.FragmentSearchBindingImpl;
import com.selnolin.databinding.FragmentSecurityWaitTimeBindingImpl;
import com.selnolin.databinding.FragmentSelectCreditCardBindingImpl;
import com.selnolin.databinding.FragmentZalriTorBindingImpl;
import com.selnolin.databinding.FragmentThreeDayDatePickerBindingImpl;
import com.selnolin.databinding.FragmentTimePickerBindingImpl;
import com.selnolin.databinding.FragmentUsStateSelectorBindingImpl;
import com.selnolin.databinding.ItemAlertBindingImpl;
import com.selnolin.databinding.ItemAlertLoadingBindingImpl;
import com.selnolin.databinding.ItemAmenityFilterBindingImpl;
import com.selnolin.databinding.ItemBookmarkedFlightCardBindingImpl;
import com.selnolin.databinding.ItemBusStopBindingImpl;
import com.selnolin.databinding.ItemBusStopLoadingBindingImpl;
import com.selnolin.databinding.ItemCheckpointBindingImpl;
import com.selnolin.databinding.ItemCheckpointHeaderBindingImpl;
import com.selnolin.databinding.ItemCheckpointTypeBindingImpl;
import com.selnolin.databinding.ItemCreditCardBindingImpl;
import com.selnolin.databinding.ItemEarlierFlightsBindingImpl;
import com.selnolin.databinding.ItemWelmeVelBindingImpl;
import com.selnolin.databinding.ItemFlightCardBindingImpl;
import com.selnolin.databinding.ItemFlightsBindingImpl;
import com.selnolin.databinding.ItemLiveParkingAvailabilityBindingImpl;
import com.selnolin.databinding.ItemLiveParkingLoadingBindingImpl;
import com.selnolin.databinding.ItemLiveParkingTypeBindingImpl;
import com.selnolin.databinding.ItemParkingExtraBindingImpl;
import com.selnolin.databinding.ItemParkingProductBodyHeaderBindingImpl;
import com.selnolin.databinding.ItemParkingProductBookNowBindingImpl;
import com.selnolin.databinding.ItemParkingProductContainerBindingImpl;
import com.selnolin.databinding.ItemParkingProductFeatureBindingImpl;
import com.selnolin.databinding.ItemParkingProductImageBindingImpl;
import com.selnolin.databinding.ItemParkingProductMoreInfoBindingImpl;
import com.selnolin.databinding.ItemParkingProductTitleBindingImpl;
import com.selnolin.databinding.ItemParkingProductTransferBindingImpl;
import com.selnolin.databinding.ItemParkingSummaryExtraBindingImpl;
import com.selnolin.databinding.ItemPoiAmenityBindingImpl;
import com.selnolin.databinding.ItemQuickTileBindingImpl;
import com.selnolin.databinding.ItemQuickTileLoadingBindingImpl;
import com.selnolin.databinding.ItemQuickTileWeatherBindingImpl;
import com.selnolin.databinding.ItemUsStateBindingImpl;
import com.selnolin.databinding.ItemYourBookingLoadingBindingImpl;
import com.selnolin.databinding.ViewBookingSummarySheetBindingImpl;
import com.selnolin.databinding.ViewCollapsingImageToolbarBindingImpl;
import com.selnolin.databinding.ViewCvvInfoDialogBindingImpl;
import com.selnolin.databinding.ViewFlightStatesBindingImpl;
import com.selnolin.databinding.ViewInputLayoutButtonBindingImpl;
import com.selnolin.databinding.ViewLoadingButtonBindingImpl;
import com.selnolin.databinding.ViewPoisBindingImpl;
import com.selnolin.databinding.ViewSegmentedControlBindingImpl;
import com.selnolin.databinding.ViewSnackbarItemBindingImpl;
import com.selnolin.databinding.ViewWaitTimeTileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper with the layout tables of this module only. The class
 * holds no instance fields, so every instance reads the same static tables and behaves
 * identically. A layout this class does not list gets null from getDataBinder and 0 from
 * getLayoutId. The data binding library can then resolve it through the mappers returned by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids start at 1, have no gaps, and follow the layout names in alphabetical order. 0 is
   * never assigned because SparseIntArray.get returns 0 for an absent key, and getDataBinder
   * treats any value not above 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYDEBUGNAV = 1;

  /**
   * Each constant must be unique. It must also agree with the layoutIds entry that produces it and
   * with a case label in the group method that covers its range. If any of these disagree,
   * getDataBinder returns null for that layout instead of a binding, and no exception is raised.
   */
  private static final int LAYOUT_ACTIVITYFEATURENOTIFIER = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMAP = 4;

  private static final int LAYOUT_BUTTONDAYDATEPICKER = 5;

  private static final int LAYOUT_DIALOGFEATURENOTIFIERTRIGGER = 6;

  private static final int LAYOUT_FRAGMENTADDCREDITCARD = 7;

  private static final int LAYOUT_FRAGMENTBOOKINGCONFIRMATION = 8;

  private static final int LAYOUT_FRAGMENTBOOKINGDETAILS = 9;

  private static final int LAYOUT_FRAGMENTBOOKINGMODIFICATIONCONFIRMATION = 10;

  private static final int LAYOUT_FRAGMENTBUSWAITTIMES = 11;

  private static final int LAYOUT_FRAGMENTCOMPONENTSDEBUG = 12;

  private static final int LAYOUT_FRAGMENTCONFIRMPASSWORDRECOVERY = 13;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 14;

  private static final int LAYOUT_FRAGMENTDEBUG = 15;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 16;

  private static final int LAYOUT_FRAGMENTFEEDBACKDEBUG = 17;

  private static final int LAYOUT_FRAGMENTFLIGHTDETAILS = 18;

  private static final int LAYOUT_FRAGMENTFLIGHTS = 19;

  private static final int LAYOUT_FRAGMENTGENERICCONTENT = 20;

  private static final int LAYOUT_FRAGMENTLIVEPARKINGAVAILABILITY = 21;

  private static final int LAYOUT_FRAGMENTLOGIN = 22;

  private static final int LAYOUT_FRAGMENTMAP = 23;

  private static final int LAYOUT_FRAGMENTMOREMENU = 24;

  private static final int LAYOUT_FRAGMENTPARKINGAVAILABILITY = 25;

  private static final int LAYOUT_FRAGMENTPARKINGEXTRAS = 26;

  private static final int LAYOUT_FRAGMENTPARKINGLANDING = 27;

  private static final int LAYOUT_FRAGMENTPARKINGPRODUCTUPGRADE = 28;

  private static final int LAYOUT_FRAGMENTPARKINGPRODUCTS = 29;

  private static final int LAYOUT_FRAGMENTPASSWORDRECOVERY = 30;

  private static final int LAYOUT_FRAGMENTPERSONALDETAILS = 31;

  private static final int LAYOUT_FRAGMENTPOIAREAPICKER = 32;

  private static final int LAYOUT_FRAGMENTREGISTER = 33;

  private static final int LAYOUT_FRAGMENTRETRIEVEBOOKING = 34;

  private static final int LAYOUT_FRAGMENTSEARCH = 35;

  private static final int LAYOUT_FRAGMENTSECURITYWAITTIME = 36;

  private static final int LAYOUT_FRAGMENTSELECTCREDITCARD = 37;

  private static final int LAYOUT_FRAGMENTSHOPDINE = 38;

  private static final int LAYOUT_FRAGMENTTHREEDAYDATEPICKER = 39;

  private static final int LAYOUT_FRAGMENTTIMEPICKER = 40;

  private static final int LAYOUT_FRAGMENTUSSTATESELECTOR = 41;

  private static final int LAYOUT_ITEMALERT = 42;

  private static final int LAYOUT_ITEMALERTLOADING = 43;

  private static final int LAYOUT_ITEMAMENITYFILTER = 44;

  private static final int LAYOUT_ITEMBOOKMARKEDFLIGHTCARD = 45;

  private static final int LAYOUT_ITEMBUSSTOP = 46;

  private static final int LAYOUT_ITEMBUSSTOPLOADING = 47;

  private static final int LAYOUT_ITEMCHECKPOINT = 48;

  private static final int LAYOUT_ITEMCHECKPOINTHEADER = 49;

  /**
   * 50 is the last id of the first group, since (50 - 1) / 50 = 0. Its case therefore has to sit
   * at the end of createFirstGroupBinding.
   */
  private static final int LAYOUT_ITEMCHECKPOINTTYPE = 50;

  /**
   * 51 opens the second group, since (51 - 1) / 50 = 1. This id and every later one up to 84 must
   * have its case in createSecondGroupBinding, not the first method.
   */
  private static final int LAYOUT_ITEMCREDITCARD = 51;

  private static final int LAYOUT_ITEMEARLIERFLIGHTS = 52;

  private static final int LAYOUT_ITEMFEATURENOTIFIER = 53;

  private static final int LAYOUT_ITEMFLIGHTCARD = 54;

  private static final int LAYOUT_ITEMFLIGHTS = 55;

  private static final int LAYOUT_ITEMLIVEPARKINGAVAILABILITY = 56;

  private static final int LAYOUT_ITEMLIVEPARKINGLOADING = 57;

  private static final int LAYOUT_ITEMLIVEPARKINGTYPE = 58;

  private static final int LAYOUT_ITEMPARKINGEXTRA = 59;

  private static final int LAYOUT_ITEMPARKINGPRODUCTBODYHEADER = 60;

  private static final int LAYOUT_ITEMPARKINGPRODUCTBOOKNOW = 61;

  private static final int LAYOUT_ITEMPARKINGPRODUCTCONTAINER = 62;

  private static final int LAYOUT_ITEMPARKINGPRODUCTFEATURE = 63;

  private static final int LAYOUT_ITEMPARKINGPRODUCTIMAGE = 64;

  private static final int LAYOUT_ITEMPARKINGPRODUCTMOREINFO = 65;

  private static final int LAYOUT_ITEMPARKINGPRODUCTTITLE = 66;

  private static final int LAYOUT_ITEMPARKINGPRODUCTTRANSFER = 67;

  private static final int LAYOUT_ITEMPARKINGSUMMARYEXTRA = 68;

  private static final int LAYOUT_ITEMPOIAMENITY = 69;

  private static final int LAYOUT_ITEMQUICKTILE = 70;

  private static final int LAYOUT_ITEMQUICKTILELOADING = 71;

  private static final int LAYOUT_ITEMQUICKTILEWEATHER = 72;

  private static final int LAYOUT_ITEMUSSTATE = 73;

  private static final int LAYOUT_ITEMYOURBOOKINGLOADING = 74;

  /**
   * Ids 75, 76, 79, 80, 82 and 83 belong to bindings built from a View array. They are handled by
   * the single-view path, which wraps the view in a one-element array. They also have their own
   * cases in the array overload of getDataBinder.
   */
  private static final int LAYOUT_VIEWBOOKINGSUMMARYSHEET = 75;

  private static final int LAYOUT_VIEWCOLLAPSINGIMAGETOOLBAR = 76;

  private static final int LAYOUT_VIEWCVVINFODIALOG = 77;

  private static final int LAYOUT_VIEWFLIGHTSTATES = 78;

  private static final int LAYOUT_VIEWINPUTLAYOUTBUTTON = 79;

  private static final int LAYOUT_VIEWLOADINGBUTTON = 80;

  private static final int LAYOUT_VIEWPOIS = 81;

  private static final int LAYOUT_VIEWSEGMENTEDCONTROL = 82;

  private static final int LAYOUT_VIEWSNACKBARITEM = 83;

  /**
   * 84 is the highest id and equals the number of layouts. It is also the initial capacity of
   * layoutIds and of InnerLayoutIdLookup.sKeys. A layout appended as 85 still falls in the second
   * group, since (85 - 1) / 50 = 1. A third creation method would only be needed from id 101 on,
   * where (101 - 1) / 50 = 2.
   */
  private static final int LAYOUT_VIEWWAITTIMETILE = 84;

  /**
   * Maps each layout's resource id to its internal id. Resource ids are arbitrary large integers,
   * and this table turns them into the small contiguous range that the switch statements and the
   * divide-by-50 grouping depend on. The static block fills it once, and it is only read
   * afterwards.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(84);

  static {
    // Each put pairs a resource id with the constant for the same layout, so 84 distinct resource
    // ids give 84 entries. A second put with the same resource id would replace the first value,
    // leaving the earlier constant unreachable.
    layoutIds.put(R.layout.activity_debug_nav, LAYOUT_ACTIVITYDEBUGNAV);
    layoutIds.put(R.layout.activity_feature_notifier, LAYOUT_ACTIVITYFEATURENOTIFIER);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    layoutIds.put(R.layout.button_day_date_picker, LAYOUT_BUTTONDAYDATEPICKER);
    layoutIds.put(R.layout.dialog_feature_notifier_trigger, LAYOUT_DIALOGFEATURENOTIFIERTRIGGER);
    layoutIds.put(R.layout.fragment_add_credit_card, LAYOUT_FRAGMENTADDCREDITCARD);
    layoutIds.put(R.layout.fragment_booking_confirmation, LAYOUT_FRAGMENTBOOKINGCONFIRMATION);
    layoutIds.put(R.layout.fragment_booking_details, LAYOUT_FRAGMENTBOOKINGDETAILS);
    layoutIds.put(R.layout.fragment_booking_modification_confirmation, LAYOUT_FRAGMENTBOOKINGMODIFICATIONCONFIRMATION);
    layoutIds.put(R.layout.fragment_bus_wait_times, LAYOUT_FRAGMENTBUSWAITTIMES);
    layoutIds.put(R.layout.fragment_components_debug, LAYOUT_FRAGMENTCOMPONENTSDEBUG);
    layoutIds.put(R.layout.fragment_confirm_password_recovery, LAYOUT_FRAGMENTCONFIRMPASSWORDRECOVERY);
    layoutIds.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    layoutIds.put(R.layout.fragment_debug, LAYOUT_FRAGMENTDEBUG);
    layoutIds.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    layoutIds.put(R.layout.fragment_feedback_debug, LAYOUT_FRAGMENTFEEDBACKDEBUG);
    layoutIds.put(R.layout.fragment_flight_details, LAYOUT_FRAGMENTFLIGHTDETAILS);
    layoutIds.put(R.layout.fragment_flights, LAYOUT_FRAGMENTFLIGHTS);
    layoutIds.put(R.layout.fragment_generic_content, LAYOUT_FRAGMENTGENERICCONTENT);
    layoutIds.put(R.layout.fragment_live_parking_availability, LAYOUT_FRAGMENTLIVEPARKINGAVAILABILITY);
    layoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIds.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    layoutIds.put(R.layout.fragment_more_menu, LAYOUT_FRAGMENTMOREMENU);
    layoutIds.put(R.layout.fragment_parking_availability, LAYOUT_FRAGMENTPARKINGAVAILABILITY);
    layoutIds.put(R.layout.fragment_parking_extras, LAYOUT_FRAGMENTPARKINGEXTRAS);
    layoutIds.put(R.layout.fragment_parking_landing, LAYOUT_FRAGMENTPARKINGLANDING);
    layoutIds.put(R.layout.fragment_parking_product_upgrade, LAYOUT_FRAGMENTPARKINGPRODUCTUPGRADE);
    layoutIds.put(R.layout.fragment_parking_products, LAYOUT_FRAGMENTPARKINGPRODUCTS);
    layoutIds.put(R.layout.fragment_password_recovery, LAYOUT_FRAGMENTPASSWORDRECOVERY);
    layoutIds.put(R.layout.fragment_personal_details, LAYOUT_FRAGMENTPERSONALDETAILS);
    layoutIds.put(R.layout.fragment_poi_area_picker, LAYOUT_FRAGMENTPOIAREAPICKER);
    layoutIds.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    layoutIds.put(R.layout.fragment_retrieve_booking, LAYOUT_FRAGMENTRETRIEVEBOOKING);
    layoutIds.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIds.put(R.layout.fragment_security_wait_time, LAYOUT_FRAGMENTSECURITYWAITTIME);
    layoutIds.put(R.layout.fragment_select_credit_card, LAYOUT_FRAGMENTSELECTCREDITCARD);
    layoutIds.put(R.layout.fragment_shop_dine, LAYOUT_FRAGMENTSHOPDINE);
    layoutIds.put(R.layout.fragment_three_day_date_picker, LAYOUT_FRAGMENTTHREEDAYDATEPICKER);
    layoutIds.put(R.layout.fragment_time_picker, LAYOUT_FRAGMENTTIMEPICKER);
    layoutIds.put(R.layout.fragment_us_state_selector, LAYOUT_FRAGMENTUSSTATESELECTOR);
    // Item layouts begin here at internal id 42. The order of these puts does not affect lookups,
    // because get goes by key, not by insertion position.
    layoutIds.put(R.layout.item_alert, LAYOUT_ITEMALERT);
    layoutIds.put(R.layout.item_alert_loading, LAYOUT_ITEMALERTLOADING);
    layoutIds.put(R.layout.item_amenity_filter, LAYOUT_ITEMAMENITYFILTER);
    layoutIds.put(R.layout.item_bookmarked_flight_card, LAYOUT_ITEMBOOKMARKEDFLIGHTCARD);
    layoutIds.put(R.layout.item_bus_stop, LAYOUT_ITEMBUSSTOP);
    layoutIds.put(R.layout.item_bus_stop_loading, LAYOUT_ITEMBUSSTOPLOADING);
    layoutIds.put(R.layout.item_checkpoint, LAYOUT_ITEMCHECKPOINT);
    layoutIds.put(R.layout.item_checkpoint_header, LAYOUT_ITEMCHECKPOINTHEADER);
    layoutIds.put(R.layout.item_checkpoint_type, LAYOUT_ITEMCHECKPOINTTYPE);
    layoutIds.put(R.layout.item_credit_card, LAYOUT_ITEMCREDITCARD);
    layoutIds.put(R.layout.item_earlier_flights, LAYOUT_ITEMEARLIERFLIGHTS);
    layoutIds.put(R.layout.item_feature_notifier, LAYOUT_ITEMFEATURENOTIFIER);
    layoutIds.put(R.layout.item_flight_card, LAYOUT_ITEMFLIGHTCARD);
    layoutIds.put(R.layout.item_flights, LAYOUT_ITEMFLIGHTS);
    layoutIds.put(R.layout.item_live_parking_availability, LAYOUT_ITEMLIVEPARKINGAVAILABILITY);
    layoutIds.put(R.layout.item_live_parking_loading, LAYOUT_ITEMLIVEPARKINGLOADING);
    layoutIds.put(R.layout.item_live_parking_type, LAYOUT_ITEMLIVEPARKINGTYPE);
    layoutIds.put(R.layout.item_parking_extra, LAYOUT_ITEMPARKINGEXTRA);
    layoutIds.put(R.layout.item_parking_product_body_header, LAYOUT_ITEMPARKINGPRODUCTBODYHEADER);
    layoutIds.put(R.layout.item_parking_product_book_now, LAYOUT_ITEMPARKINGPRODUCTBOOKNOW);
    layoutIds.put(R.layout.item_parking_product_container, LAYOUT_ITEMPARKINGPRODUCTCONTAINER);
    layoutIds.put(R.layout.item_parking_product_feature, LAYOUT_ITEMPARKINGPRODUCTFEATURE);
    layoutIds.put(R.layout.item_parking_product_image, LAYOUT_ITEMPARKINGPRODUCTIMAGE);
    layoutIds.put(R.layout.item_parking_product_more_info, LAYOUT_ITEMPARKINGPRODUCTMOREINFO);
    layoutIds.put(R.layout.item_parking_product_title, LAYOUT_ITEMPARKINGPRODUCTTITLE);
    layoutIds.put(R.layout.item_parking_product_transfer, LAYOUT_ITEMPARKINGPRODUCTTRANSFER);
    layoutIds.put(R.layout.item_parking_summary_extra, LAYOUT_ITEMPARKINGSUMMARYEXTRA);
    layoutIds.put(R.layout.item_poi_amenity, LAYOUT_ITEMPOIAMENITY);
    layoutIds.put(R.layout.item_quick_tile, LAYOUT_ITEMQUICKTILE);
    layoutIds.put(R.layout.item_quick_tile_loading, LAYOUT_ITEMQUICKTILELOADING);
    layoutIds.put(R.layout.item_quick_tile_weather, LAYOUT_ITEMQUICKTILEWEATHER);
    layoutIds.put(R.layout.item_us_state, LAYOUT_ITEMUSSTATE);
    layoutIds.put(R.layout.item_your_booking_loading, LAYOUT_ITEMYOURBOOKINGLOADING);
    // The six layouts whose bindings take several root views are listed here like any other entry.
    // Whether a View array is used is decided only in the creation code, not by this table.
    layoutIds.put(R.layout.view_booking_summary_sheet, LAYOUT_VIEWBOOKINGSUMMARYSHEET);
    layoutIds.put(R.layout.view_collapsing_image_toolbar, LAYOUT_VIEWCOLLAPSINGIMAGETOOLBAR);
    layoutIds.put(R.layout.view_cvv_info_dialog, LAYOUT_VIEWCVVINFODIALOG);
    layoutIds.put(R.layout.view_flight_states, LAYOUT_VIEWFLIGHTSTATES);
    layoutIds.put(R.layout.view_input_layout_button, LAYOUT_VIEWINPUTLAYOUTBUTTON);
    layoutIds.put(R.layout.view_loading_button, LAYOUT_VIEWLOADINGBUTTON);
    layoutIds.put(R.layout.view_pois, LAYOUT_VIEWPOIS);
    layoutIds.put(R.layout.view_segmented_control, LAYOUT_VIEWSEGMENTEDCONTROL);
    layoutIds.put(R.layout.view_snackbar_item, LAYOUT_VIEWSNACKBARITEM);
    // After this block runs, layoutIds.get on any resource id not listed above returns 0.
    // getDataBinder reads that 0 as a layout belonging to some other module.
    layoutIds.put(R.layout.view_wait_time_tile, LAYOUT_VIEWWAITTIMETILE);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case first compares the view's tag with the
   * exact string that layout is expected to carry, then constructs the binding from the component
   * and root view. A mismatched tag throws IllegalArgumentException naming the layout and the tag
   * actually received. getDataBinder has already rejected a null tag before calling here.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // When called from getDataBinder, internalId is always between 1 and 50 here, because this
    // method is chosen only when (id - 1) / 50 equals 0.
    switch(internalId) {
      case  LAYOUT_ACTIVITYDEBUGNAV: {
        // The constant string is on the left of equals. A tag that is not a String, such as an
        // Integer, therefore just fails the comparison and reaches the throw below; it causes no
        // ClassCastException.
        if ("layout/activity_debug_nav_0".equals(tag)) {
          // The binding is built from a root view that is already inflated; nothing is inflated in
          // this method.
          return new ActivityDebugNavBindingImpl(component, view);
        }
        // Reaching this line means the resource id named activity_debug_nav but the root view's
        // tag named something else. The received tag is concatenated into the message so the
        // mismatch shows in the stack trace.
        throw new IllegalArgumentException("The tag for activity_debug_nav is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEATURENOTIFIER: {
        if ("layout/activity_feature_notifier_0".equals(tag)) {
          return new ActivityWelmeVelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feature_notifier is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAP: {
        if ("layout/activity_map_0".equals(tag)) {
          return new ActivityMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONDAYDATEPICKER: {
        if ("layout/button_day_date_picker_0".equals(tag)) {
          return new ButtonDayDatePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for button_day_date_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFEATURENOTIFIERTRIGGER: {
        if ("layout/dialog_feature_notifier_trigger_0".equals(tag)) {
          return new DialogWelmeVelTriggerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_feature_notifier_trigger is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDCREDITCARD: {
        if ("layout/fragment_add_credit_card_0".equals(tag)) {
          return new FragmentAddCreditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKINGCONFIRMATION: {
        if ("layout/fragment_booking_confirmation_0".equals(tag)) {
          return new FragmentBookingConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_booking_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKINGDETAILS: {
        if ("layout/fragment_booking_details_0".equals(tag)) {
          return new FragmentBookingDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_booking_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOOKINGMODIFICATIONCONFIRMATION: {
        if ("layout/fragment_booking_modification_confirmation_0".equals(tag)) {
          return new FragmentBookingModificationConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_booking_modification_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUSWAITTIMES: {
        if ("layout/fragment_bus_wait_times_0".equals(tag)) {
          return new FragmentBusWaitTimesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bus_wait_times is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPONENTSDEBUG: {
        if ("layout/fragment_components_debug_0".equals(tag)) {
          return new FragmentComponentsDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_components_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMPASSWORDRECOVERY: {
        if ("layout/fragment_confirm_password_recovery_0".equals(tag)) {
          return new FragmentConfirmPasswordRecoveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_password_recovery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDASHBOARD: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEBUG: {
        if ("layout/fragment_debug_0".equals(tag)) {
          return new FragmentDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKDEBUG: {
        if ("layout/fragment_feedback_debug_0".equals(tag)) {
          return new FragmentFeedbackDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFLIGHTDETAILS: {
        if ("layout/fragment_flight_details_0".equals(tag)) {
          return new FragmentFlightDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flight_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFLIGHTS: {
        if ("layout/fragment_flights_0".equals(tag)) {
          return new FragmentFlightsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_flights is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGENERICCONTENT: {
        if ("layout/fragment_generic_content_0".equals(tag)) {
          return new FragmentGenericContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_generic_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVEPARKINGAVAILABILITY: {
        if ("layout/fragment_live_parking_availability_0".equals(tag)) {
          return new FragmentLiveParkingAvailabilityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_parking_availability is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAP: {
        if ("layout/fragment_map_0".equals(tag)) {
          return new FragmentMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOREMENU: {
        if ("layout/fragment_more_menu_0".equals(tag)) {
          return new FragmentMoreMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARKINGAVAILABILITY: {
        if ("layout/fragment_parking_availability_0".equals(tag)) {
          return new FragmentParkingAvailabilityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parking_availability is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARKINGEXTRAS: {
        if ("layout/fragment_parking_extras_0".equals(tag)) {
          return new FragmentParkingExtrasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parking_extras is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARKINGLANDING: {
        if ("layout/fragment_parking_landing_0".equals(tag)) {
          return new FragmentParkingLandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parking_landing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARKINGPRODUCTUPGRADE: {
        if ("layout/fragment_parking_product_upgrade_0".equals(tag)) {
          return new FragmentParkingProductUpgradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parking_product_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARKINGPRODUCTS: {
        if ("layout/fragment_parking_products_0".equals(tag)) {
          return new FragmentParkingProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_parking_products is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPASSWORDRECOVERY: {
        if ("layout/fragment_password_recovery_0".equals(tag)) {
          return new FragmentPasswordRecoveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_password_recovery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONALDETAILS: {
        if ("layout/fragment_personal_details_0".equals(tag)) {
          return new FragmentPersonalDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOIAREAPICKER: {
        if ("layout/fragment_poi_area_picker_0".equals(tag)) {
          return new FragmentPoiAreaPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_poi_area_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTER: {
        if ("layout/fragment_register_0".equals(tag)) {
          return new FragmentRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRETRIEVEBOOKING: {
        if ("layout/fragment_retrieve_booking_0".equals(tag)) {
          return new FragmentRetrieveBookingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retrieve_booking is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSECURITYWAITTIME: {
        if ("layout/fragment_security_wait_time_0".equals(tag)) {
          return new FragmentSecurityWaitTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_security_wait_time is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELECTCREDITCARD: {
        if ("layout/fragment_select_credit_card_0".equals(tag)) {
          return new FragmentSelectCreditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPDINE: {
        if ("layout/fragment_shop_dine_0".equals(tag)) {
          return new FragmentZalriTorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shop_dine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHREEDAYDATEPICKER: {
        if ("layout/fragment_three_day_date_picker_0".equals(tag)) {
          return new FragmentThreeDayDatePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_three_day_date_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTIMEPICKER: {
        if ("layout/fragment_time_picker_0".equals(tag)) {
          return new FragmentTimePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_time_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSSTATESELECTOR: {
        if ("layout/fragment_us_state_selector_0".equals(tag)) {
          return new FragmentUsStateSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_us_state_selector is invalid. Received: " + tag);
      }
      // Item layouts run from id 42 into the second group. The nine from 42 to 50 are handled in
      // this method; the rest are in createSecondGroupBinding.
      case  LAYOUT_ITEMALERT: {
        if ("layout/item_alert_0".equals(tag)) {
          return new ItemAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALERTLOADING: {
        if ("layout/item_alert_loading_0".equals(tag)) {
          return new ItemAlertLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_alert_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAMENITYFILTER: {
        if ("layout/item_amenity_filter_0".equals(tag)) {
          return new ItemAmenityFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_amenity_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKMARKEDFLIGHTCARD: {
        if ("layout/item_bookmarked_flight_card_0".equals(tag)) {
          return new ItemBookmarkedFlightCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bookmarked_flight_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUSSTOP: {
        if ("layout/item_bus_stop_0".equals(tag)) {
          return new ItemBusStopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bus_stop is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUSSTOPLOADING: {
        if ("layout/item_bus_stop_loading_0".equals(tag)) {
          return new ItemBusStopLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bus_stop_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKPOINT: {
        if ("layout/item_checkpoint_0".equals(tag)) {
          return new ItemCheckpointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_checkpoint is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKPOINTHEADER: {
        if ("layout/item_checkpoint_header_0".equals(tag)) {
          return new ItemCheckpointHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_checkpoint_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKPOINTTYPE: {
        if ("layout/item_checkpoint_type_0".equals(tag)) {
          return new ItemCheckpointTypeBindingImpl(component, view);
        }
        // Id 50 is the last case this method needs. A case for 51 or above placed here would never
        // be reached through getDataBinder, because those ids are routed to the other method.
        throw new IllegalArgumentException("The tag for item_checkpoint_type is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case above, for example 0 or a value over 50.
    // getDataBinder returns this null unchanged to its caller.
    return null;
  }

  /**
   * Counterpart of createFirstGroupBinding for internal ids 51 to 84, chosen when (id - 1) / 50
   * equals 1. For example, id 84 gives 83 / 50 = 1. It uses the same tag check and exception. Six
   * of its layouts are constructed from a one-element View array instead of a single view.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first case in this group. As in the first group, the tag must equal the
      // layout's own tag string exactly.
      case  LAYOUT_ITEMCREDITCARD: {
        if ("layout/item_credit_card_0".equals(tag)) {
          return new ItemCreditCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_credit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEARLIERFLIGHTS: {
        if ("layout/item_earlier_flights_0".equals(tag)) {
          return new ItemEarlierFlightsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_earlier_flights is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFEATURENOTIFIER: {
        if ("layout/item_feature_notifier_0".equals(tag)) {
          return new ItemWelmeVelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feature_notifier is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFLIGHTCARD: {
        if ("layout/item_flight_card_0".equals(tag)) {
          return new ItemFlightCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_flight_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFLIGHTS: {
        if ("layout/item_flights_0".equals(tag)) {
          return new ItemFlightsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_flights is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEPARKINGAVAILABILITY: {
        if ("layout/item_live_parking_availability_0".equals(tag)) {
          return new ItemLiveParkingAvailabilityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_parking_availability is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEPARKINGLOADING: {
        if ("layout/item_live_parking_loading_0".equals(tag)) {
          return new ItemLiveParkingLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_parking_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLIVEPARKINGTYPE: {
        if ("layout/item_live_parking_type_0".equals(tag)) {
          return new ItemLiveParkingTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_parking_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGEXTRA: {
        if ("layout/item_parking_extra_0".equals(tag)) {
          return new ItemParkingExtraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_extra is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGPRODUCTBODYHEADER: {
        if ("layout/item_parking_product_body_header_0".equals(tag)) {
          return new ItemParkingProductBodyHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_product_body_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGPRODUCTBOOKNOW: {
        if ("layout/item_parking_product_book_now_0".equals(tag)) {
          return new ItemParkingProductBookNowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_product_book_now is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGPRODUCTCONTAINER: {
        if ("layout/item_parking_product_container_0".equals(tag)) {
          return new ItemParkingProductContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_product_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGPRODUCTFEATURE: {
        if ("layout/item_parking_product_feature_0".equals(tag)) {
          return new ItemParkingProductFeatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_product_feature is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGPRODUCTIMAGE: {
        if ("layout/item_parking_product_image_0".equals(tag)) {
          return new ItemParkingProductImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_product_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGPRODUCTMOREINFO: {
        if ("layout/item_parking_product_more_info_0".equals(tag)) {
          return new ItemParkingProductMoreInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_product_more_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGPRODUCTTITLE: {
        if ("layout/item_parking_product_title_0".equals(tag)) {
          return new ItemParkingProductTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_product_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGPRODUCTTRANSFER: {
        if ("layout/item_parking_product_transfer_0".equals(tag)) {
          return new ItemParkingProductTransferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_product_transfer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPARKINGSUMMARYEXTRA: {
        if ("layout/item_parking_summary_extra_0".equals(tag)) {
          return new ItemParkingSummaryExtraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_parking_summary_extra is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOIAMENITY: {
        if ("layout/item_poi_amenity_0".equals(tag)) {
          return new ItemPoiAmenityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_poi_amenity is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUICKTILE: {
        if ("layout/item_quick_tile_0".equals(tag)) {
          return new ItemQuickTileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_tile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUICKTILELOADING: {
        if ("layout/item_quick_tile_loading_0".equals(tag)) {
          return new ItemQuickTileLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_tile_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUICKTILEWEATHER: {
        if ("layout/item_quick_tile_weather_0".equals(tag)) {
          return new ItemQuickTileWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_tile_weather is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSSTATE: {
        if ("layout/item_us_state_0".equals(tag)) {
          return new ItemUsStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_us_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMYOURBOOKINGLOADING: {
        if ("layout/item_your_booking_loading_0".equals(tag)) {
          return new ItemYourBookingLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_your_booking_loading is invalid. Received: " + tag);
      }
      // View layouts start at id 75. Several of them need the View-array constructor even on this
      // single-view path.
      case  LAYOUT_VIEWBOOKINGSUMMARYSHEET: {
        if ("layout/view_booking_summary_sheet_0".equals(tag)) {
          // The single root view is wrapped in a one-element array because this binding is
          // constructed from a View array. The array overload of getDataBinder calls the same
          // constructor with the caller's array, which may hold more views.
          return new ViewBookingSummarySheetBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_booking_summary_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCOLLAPSINGIMAGETOOLBAR: {
        if ("layout/view_collapsing_image_toolbar_0".equals(tag)) {
          // Same wrapping as the booking summary sheet: the binding receives an array of length 1
          // holding the given root view.
          return new ViewCollapsingImageToolbarBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_collapsing_image_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCVVINFODIALOG: {
        if ("layout/view_cvv_info_dialog_0".equals(tag)) {
          // This binding takes a plain View, so unlike ids 76 and 79 around it, id 77 has no case
          // in the array overload.
          return new ViewCvvInfoDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cvv_info_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFLIGHTSTATES: {
        if ("layout/view_flight_states_0".equals(tag)) {
          return new ViewFlightStatesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_flight_states is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINPUTLAYOUTBUTTON: {
        if ("layout/view_input_layout_button_0".equals(tag)) {
          // Wrapped the same way, so ids 79 and 80 behave like 75 and 76 on this path.
          return new ViewInputLayoutButtonBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_input_layout_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOADINGBUTTON: {
        if ("layout/view_loading_button_0".equals(tag)) {
          // The loading button binding takes a View array too, so it needs the same one-element
          // wrapping.
          return new ViewLoadingButtonBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_loading_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPOIS: {
        if ("layout/view_pois_0".equals(tag)) {
          return new ViewPoisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pois is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSEGMENTEDCONTROL: {
        if ("layout/view_segmented_control_0".equals(tag)) {
          // Id 82 is wrapped into an array as well, and the array overload has a matching case for
          // it.
          return new ViewSegmentedControlBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_segmented_control is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSNACKBARITEM: {
        if ("layout/view_snackbar_item_0".equals(tag)) {
          // Id 83 is the last layout that takes a View array. The view wait time tile after it
          // takes a single view.
          return new ViewSnackbarItemBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_snackbar_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWWAITTIMETILE: {
        if ("layout/view_wait_time_tile_0".equals(tag)) {
          // Id 84 is the final layout. A layout added after it needs a case in this switch, as
          // well as its own constant, a layoutIds entry and an InnerLayoutIdLookup entry.
          return new ViewWaitTimeTileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_wait_time_tile is invalid. Received: " + tag);
      }
    }
    // Null here means the id is outside 51 to 84, or it is missing from this switch even though
    // layoutIds maps it.
    return null;
  }

  /**
   * Returns a new list on every call, holding fresh instances of three other modules' generated
   * mappers. The data binding library merges these with this mapper, so layouts and variable ids
   * from those modules can resolve as well. Nothing is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below, so the list never grows while being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // This mapper comes from the androidx data binding base adapters library; the other two come
    // from separate modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    result.add(new com.jalsanix.dap.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Entry point for a layout inflated with one root view. It turns the resource id into an
   * internal id and returns null if this module does not list the layout. It throws
   * RuntimeException if the root view has no tag. Otherwise it hands off by range to one of the
   * two group methods, which check the tag and build the binding. For example, internal id 46
   * gives 45 / 50 = 0 and goes to the first method, while 72 gives 71 / 50 = 1 and goes to the
   * second.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put into layoutIds yields 0. That is how layouts owned by other
    // modules are recognised.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive ids are known, so 0 skips straight to the final return null without reading
    // the tag.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view itself; child views are not consulted.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails here, before any group method runs, so those methods can assume the
        // tag is non-null.
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split into groups of 50 layouts per creation method.
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 through 50 land here: (1 - 1) / 50 and (50 - 1) / 50 both give 0.
        case 0: {
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        // Ids 51 through 100 would give 1, but only 51 to 84 are defined. A quotient of 2 or more
        // matches neither case and falls through to return null.
        case 1: {
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Also reached when a group method finds no case for a known id, because its null result is
    // returned directly.
    return null;
  }

  /**
   * Entry point for layouts bound from several root views. It returns null for a null or empty
   * array and turns the resource id into an internal id as the single-view overload does. It takes
   * the tag from the first view only, then builds the binding from the whole array. Only the six
   * View-array layouts have cases here; any other known layout reaches return null instead of an
   * exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This check must come before views[0] is read. Otherwise an empty array would throw
    // ArrayIndexOutOfBoundsException and a null array would throw NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: an unknown resource id yields 0 and leads to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are passed to the
      // binding without any tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a missing tag on the first view throws before any
        // binding is built.
        throw new RuntimeException("view must have a tag");
      }
      // No divide-by-50 grouping is needed here, since only six ids have cases and they are
      // matched directly.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWBOOKINGSUMMARYSHEET: {
          if ("layout/view_booking_summary_sheet_0".equals(tag)) {
            // The caller's array is passed as given, so its length decides how many root views the
            // binding receives.
            return new ViewBookingSummarySheetBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_booking_summary_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOLLAPSINGIMAGETOOLBAR: {
          if ("layout/view_collapsing_image_toolbar_0".equals(tag)) {
            return new ViewCollapsingImageToolbarBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_collapsing_image_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINPUTLAYOUTBUTTON: {
          if ("layout/view_input_layout_button_0".equals(tag)) {
            return new ViewInputLayoutButtonBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_input_layout_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOADINGBUTTON: {
          if ("layout/view_loading_button_0".equals(tag)) {
            return new ViewLoadingButtonBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_loading_button is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEGMENTEDCONTROL: {
          if ("layout/view_segmented_control_0".equals(tag)) {
            return new ViewSegmentedControlBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_segmented_control is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSNACKBARITEM: {
          if ("layout/view_snackbar_item_0".equals(tag)) {
            return new ViewSnackbarItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_snackbar_item is invalid. Received: " + tag);
        }
      }
    }
    // Returned for an unknown layout, and also for a known layout with no array case, such as id 1
    // (activity_debug_nav).
    return null;
  }

  /**
   * Maps a numeric binding variable id to its name through InnerBrLookup. Ids outside 0 to 41 give
   * null, because SparseArray.get returns null for an absent key. The first call initializes
   * InnerBrLookup, which builds its table at that point.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // For example, 39 yields "viewModel", 0 yields "_all", and 42 yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Reverse of the tag check: given a view's tag string, returns the resource id of the layout it
   * names. Returns 0 when the tag is null or not in the table. The first call with a non-null tag
   * initializes InnerLayoutIdLookup and builds its 84-entry map.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 immediately, without initializing InnerLayoutIdLookup. The map lookup
    // would miss anyway, since no null key is ever stored.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is checked for null before unboxing. A tag missing from the map therefore
    // returns 0 instead of throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holds the table from binding variable id to name. As a nested static class it is initialized
   * only when sKeys is first read, which is on the first call to convertBrIdToString, not when
   * DataBinderMapperImpl is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 42 matches the 42 entries, ids 0 through 41.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(42);

    static {
      // After id 0, the names follow alphabetical order with consecutive ids from 1 to 41.
      sKeys.put(0, "_all");
      sKeys.put(1, "airportName");
      sKeys.put(2, "arrivalExpectedTime");
      sKeys.put(3, "creditCard");
      sKeys.put(4, "currentTime");
      sKeys.put(5, "enabled");
      sKeys.put(6, "extra");
      sKeys.put(7, "filterState");
      sKeys.put(8, "flight");
      sKeys.put(9, "flightCancelled");
      sKeys.put(10, "image");
      sKeys.put(11, "isExpanded");
      sKeys.put(12, "isFavorite");
      sKeys.put(13, "isLoading");
      sKeys.put(14, "isMapEnabled");
      sKeys.put(15, "item");
      sKeys.put(16, "leftText");
      sKeys.put(17, "model");
      sKeys.put(18, "onBackClick");
      sKeys.put(19, "onBookOnlineClicked");
      sKeys.put(20, "onClick");
      sKeys.put(21, "onDetailsClick");
      sKeys.put(22, "onDirectionClicked");
      sKeys.put(23, "onEarlier");
      sKeys.put(24, "onExpand");
      sKeys.put(25, "onFlight");
      sKeys.put(26, "onItemClick");
      sKeys.put(27, "onMoreClick");
      sKeys.put(28, "onRetry");
      sKeys.put(29, "originalTime");
      sKeys.put(30, "state");
      sKeys.put(31, "statusText");
      sKeys.put(32, "summary");
      sKeys.put(33, "timesContentDescription");
      sKeys.put(34, "title");
      sKeys.put(35, "todayListener");
      sKeys.put(36, "tomorrowListener");
      sKeys.put(37, "type");
      sKeys.put(38, "url");
      sKeys.put(39, "viewModel");
      sKeys.put(40, "visible");
      // Last entry; 41 is the highest id that convertBrIdToString resolves to a name.
      sKeys.put(41, "yesterdayListener");
    }
  }

  /**
   * Holds the table from tag string to resource id used by getLayoutId. Like InnerBrLookup, it is
   * initialized lazily on the first read of sKeys. Every key has the same "layout/<name>_0" form
   * that the group methods compare against, so a tag they accept also resolves here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 84, one per layout, the same count as layoutIds holds.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(84);

    static {
      // Each key is the exact tag string accepted by the matching case in the group methods. Each
      // value is the same resource id used as a key in layoutIds. So getLayoutId on a view's tag,
      // followed by getDataBinder with the result, reaches the same binding.
      sKeys.put("layout/activity_debug_nav_0", R.layout.activity_debug_nav);
      sKeys.put("layout/activity_feature_notifier_0", R.layout.activity_feature_notifier);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_map_0", R.layout.activity_map);
      sKeys.put("layout/button_day_date_picker_0", R.layout.button_day_date_picker);
      sKeys.put("layout/dialog_feature_notifier_trigger_0", R.layout.dialog_feature_notifier_trigger);
      sKeys.put("layout/fragment_add_credit_card_0", R.layout.fragment_add_credit_card);
      sKeys.put("layout/fragment_booking_confirmation_0", R.layout.fragment_booking_confirmation);
      sKeys.put("layout/fragment_booking_details_0", R.layout.fragment_booking_details);
      sKeys.put("layout/fragment_booking_modification_confirmation_0", R.layout.fragment_booking_modification_confirmation);
      sKeys.put("layout/fragment_bus_wait_times_0", R.layout.fragment_bus_wait_times);
      sKeys.put("layout/fragment_components_debug_0", R.layout.fragment_components_debug);
      sKeys.put("layout/fragment_confirm_password_recovery_0", R.layout.fragment_confirm_password_recovery);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_debug_0", R.layout.fragment_debug);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_debug_0", R.layout.fragment_feedback_debug);
      sKeys.put("layout/fragment_flight_details_0", R.layout.fragment_flight_details);
      sKeys.put("layout/fragment_flights_0", R.layout.fragment_flights);
      sKeys.put("layout/fragment_generic_content_0", R.layout.fragment_generic_content);
      sKeys.put("layout/fragment_live_parking_availability_0", R.layout.fragment_live_parking_availability);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_more_menu_0", R.layout.fragment_more_menu);
      sKeys.put("layout/fragment_parking_availability_0", R.layout.fragment_parking_availability);
      sKeys.put("layout/fragment_parking_extras_0", R.layout.fragment_parking_extras);
      sKeys.put("layout/fragment_parking_landing_0", R.layout.fragment_parking_landing);
      sKeys.put("layout/fragment_parking_product_upgrade_0", R.layout.fragment_parking_product_upgrade);
      sKeys.put("layout/fragment_parking_products_0", R.layout.fragment_parking_products);
      sKeys.put("layout/fragment_password_recovery_0", R.layout.fragment_password_recovery);
      sKeys.put("layout/fragment_personal_details_0", R.layout.fragment_personal_details);
      sKeys.put("layout/fragment_poi_area_picker_0", R.layout.fragment_poi_area_picker);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_retrieve_booking_0", R.layout.fragment_retrieve_booking);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_security_wait_time_0", R.layout.fragment_security_wait_time);
      sKeys.put("layout/fragment_select_credit_card_0", R.layout.fragment_select_credit_card);
      // The key and resource use the same name here, and the internal id this resource maps to in
      // layoutIds is 38.
      sKeys.put("layout/fragment_shop_dine_0", R.layout.fragment_shop_dine);
      sKeys.put("layout/fragment_three_day_date_picker_0", R.layout.fragment_three_day_date_picker);
      sKeys.put("layout/fragment_time_picker_0", R.layout.fragment_time_picker);
      sKeys.put("layout/fragment_us_state_selector_0", R.layout.fragment_us_state_selector);
      sKeys.put("layout/item_alert_0", R.layout.item_alert);
      sKeys.put("layout/item_alert_loading_0", R.layout.item_alert_loading);
      sKeys.put("layout/item_amenity_filter_0", R.layout.item_amenity_filter);
      sKeys.put("layout/item_bookmarked_flight_card_0", R.layout.item_bookmarked_flight_card);
      sKeys.put("layout/item_bus_stop_0", R.layout.item_bus_stop);
      sKeys.put("layout/item_bus_stop_loading_0", R.layout.item_bus_stop_loading);
      sKeys.put("layout/item_checkpoint_0", R.layout.item_checkpoint);
      sKeys.put("layout/item_checkpoint_header_0", R.layout.item_checkpoint_header);
      sKeys.put("layout/item_checkpoint_type_0", R.layout.item_checkpoint_type);
      sKeys.put("layout/item_credit_card_0", R.layout.item_credit_card);
      sKeys.put("layout/item_earlier_flights_0", R.layout.item_earlier_flights);
      sKeys.put("layout/item_feature_notifier_0", R.layout.item_feature_notifier);
      sKeys.put("layout/item_flight_card_0", R.layout.item_flight_card);
      sKeys.put("layout/item_flights_0", R.layout.item_flights);
      sKeys.put("layout/item_live_parking_availability_0", R.layout.item_live_parking_availability);
      sKeys.put("layout/item_live_parking_loading_0", R.layout.item_live_parking_loading);
      sKeys.put("layout/item_live_parking_type_0", R.layout.item_live_parking_type);
      sKeys.put("layout/item_parking_extra_0", R.layout.item_parking_extra);
      sKeys.put("layout/item_parking_product_body_header_0", R.layout.item_parking_product_body_header);
      sKeys.put("layout/item_parking_product_book_now_0", R.layout.item_parking_product_book_now);
      sKeys.put("layout/item_parking_product_container_0", R.layout.item_parking_product_container);
      sKeys.put("layout/item_parking_product_feature_0", R.layout.item_parking_product_feature);
      sKeys.put("layout/item_parking_product_image_0", R.layout.item_parking_product_image);
      sKeys.put("layout/item_parking_product_more_info_0", R.layout.item_parking_product_more_info);
      sKeys.put("layout/item_parking_product_title_0", R.layout.item_parking_product_title);
      sKeys.put("layout/item_parking_product_transfer_0", R.layout.item_parking_product_transfer);
      sKeys.put("layout/item_parking_summary_extra_0", R.layout.item_parking_summary_extra);
      sKeys.put("layout/item_poi_amenity_0", R.layout.item_poi_amenity);
      sKeys.put("layout/item_quick_tile_0", R.layout.item_quick_tile);
      sKeys.put("layout/item_quick_tile_loading_0", R.layout.item_quick_tile_loading);
      sKeys.put("layout/item_quick_tile_weather_0", R.layout.item_quick_tile_weather);
      sKeys.put("layout/item_us_state_0", R.layout.item_us_state);
      sKeys.put("layout/item_your_booking_loading_0", R.layout.item_your_booking_loading);
      sKeys.put("layout/view_booking_summary_sheet_0", R.layout.view_booking_summary_sheet);
      sKeys.put("layout/view_collapsing_image_toolbar_0", R.layout.view_collapsing_image_toolbar);
      sKeys.put("layout/view_cvv_info_dialog_0", R.layout.view_cvv_info_dialog);
      sKeys.put("layout/view_flight_states_0", R.layout.view_flight_states);
      sKeys.put("layout/view_input_layout_button_0", R.layout.view_input_layout_button);
      sKeys.put("layout/view_loading_button_0", R.layout.view_loading_button);
      sKeys.put("layout/view_pois_0", R.layout.view_pois);
      sKeys.put("layout/view_segmented_control_0", R.layout.view_segmented_control);
      sKeys.put("layout/view_snackbar_item_0", R.layout.view_snackbar_item);
      // Last of the 84 entries. A tag not listed in this map makes getLayoutId return 0.
      sKeys.put("layout/view_wait_time_tile_0", R.layout.view_wait_time_tile);
    }
  }
}
