package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.dalrator.parking.model.BookingSummaryUIModel;
import com.selnolin.generic.view.LoadingButtonView;
import com.selnolin.R;

/**
 * Abstract data-binding base for the booking summary sheet. It holds the views the generated
 * implementation resolves, plus two variables, summary and showLoading. Their setters are abstract
 * so the implementation can mark the binding dirty and schedule a rebind, not just store the
 * value. The static inflate and bind methods go through ViewDataBinding, which selects the
 * concrete binding for the layout id. The overloads without a component use DataBindingUtil's
 * default component.
 */
public abstract class ViewBookingSummarySheetBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter, returned by getSummary, and read once per bindings pass.
   */
  protected BookingSummaryUIModel mSummary;

  /**
   * A boxed Boolean, so null stays distinct from false and reaches the visibility adapters as
   * null.
   */
  protected Boolean mShowLoading;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ConstraintLayout bookingCard;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final ComposeView composeHeader;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final Group reservationDateGroup;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final TextView reservationDate;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView departureText;

  @NonNull
  public final LinearLayout bookingInfoContainer;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LoadingButtonView confirmButton;

  @NonNull
  public final Barrier summaryBarrier;

  @NonNull
  public final Group onlineFeeGroup;

  @NonNull
  public final TextView summaryLabel;

  @NonNull
  public final TextView onlineFeeText;

  @NonNull
  public final TextView onlineTaxesText;

  @NonNull
  public final Barrier footerBarrier;

  @NonNull
  public final Group onlineTaxesGroup;

  @NonNull
  public final TextView discountNote;

  @NonNull
  public final ComposeView composeFooter;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final Barrier priceValueBarrier;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView productDiscountCode;

  @NonNull
  public final Group productSummaryGroup;

  @NonNull
  public final TextView productPriceText;

  @NonNull
  public final TextView parkingLocationText;

  @NonNull
  public final TextView summaryExitDate;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final TextView titleText;

  /**
   * Views are passed positionally and many share a type, so the subclass must follow this exact
   * order; a swapped pair of TextViews would compile and silently bind the wrong views.
   * _localFieldCount is the number of observable fields the base class tracks.
   */
  protected ViewBookingSummarySheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView actionText, ConstraintLayout bookingCard, View bottomDivider,
      ScrollView contentScroll, ComposeView composeHeader, Barrier headerBarrier,
      Group reservationDateGroup, TextView summaryTitle, TextView reservationDate,
      TextView durationText, TextView departureText, LinearLayout bookingInfoContainer,
      LinearLayout headerContent, View dividerView, LoadingButtonView confirmButton,
      Barrier summaryBarrier, Group onlineFeeGroup, TextView summaryLabel, TextView onlineFeeText,
      TextView onlineTaxesText, Barrier footerBarrier, Group onlineTaxesGroup,
      TextView discountNote, ComposeView composeFooter, TextView totalPrice,
      Barrier priceValueBarrier, ConstraintLayout footerLayout, TextView productDiscountCode,
      Group productSummaryGroup, TextView productPriceText, TextView parkingLocationText,
      TextView summaryExitDate, LinearLayout headerRow, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.actionText = actionText;
    this.bookingCard = bookingCard;
    this.bottomDivider = bottomDivider;
    this.contentScroll = contentScroll;
    this.composeHeader = composeHeader;
    this.headerBarrier = headerBarrier;
    this.reservationDateGroup = reservationDateGroup;
    this.summaryTitle = summaryTitle;
    this.reservationDate = reservationDate;
    this.durationText = durationText;
    this.departureText = departureText;
    this.bookingInfoContainer = bookingInfoContainer;
    this.headerContent = headerContent;
    this.dividerView = dividerView;
    this.confirmButton = confirmButton;
    this.summaryBarrier = summaryBarrier;
    this.onlineFeeGroup = onlineFeeGroup;
    this.summaryLabel = summaryLabel;
    this.onlineFeeText = onlineFeeText;
    this.onlineTaxesText = onlineTaxesText;
    this.footerBarrier = footerBarrier;
    this.onlineTaxesGroup = onlineTaxesGroup;
    this.discountNote = discountNote;
    this.composeFooter = composeFooter;
    this.totalPrice = totalPrice;
    this.priceValueBarrier = priceValueBarrier;
    this.footerLayout = footerLayout;
    this.productDiscountCode = productDiscountCode;
    this.productSummaryGroup = productSummaryGroup;
    this.productPriceText = productPriceText;
    this.parkingLocationText = parkingLocationText;
    this.summaryExitDate = summaryExitDate;
    this.headerRow = headerRow;
    this.titleText = titleText;
  }

  /**
   * Implementations store the value, flag it dirty and request a rebind; calling it does not
   * update views immediately.
   */
  public abstract void setSummary(@Nullable BookingSummaryUIModel summary);

  @Nullable
  public BookingSummaryUIModel getSummary() {
    return mSummary;
  }

  /**
   * Same contract as setSummary, for the loading flag.
   */
  public abstract void setShowLoading(@Nullable Boolean showLoading);

  @Nullable
  public Boolean getShowLoading() {
    return mShowLoading;
  }

  @NonNull
  public static ViewBookingSummarySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookingSummarySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_booking_summary_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBookingSummarySheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBookingSummarySheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned binding's root is the layout's own top view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_booking_summary_sheet, null, false, component);
  }

  /**
   * The view must be the root of an already inflated view_booking_summary_sheet; the default
   * component is used.
   */
  public static ViewBookingSummarySheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBookingSummarySheetBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding class registered for this layout id and builds it
    // over the given view.
    return (ViewBookingSummarySheetBinding)ViewDataBinding.bind(component, view, R.layout.view_booking_summary_sheet);
  }
}
