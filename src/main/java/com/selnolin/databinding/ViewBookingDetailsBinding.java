/*
 * View binding for the booking details layout. inflate attaches the layout to a required parent,
 * and bind resolves six child views (two images, three texts, one button) through a chain of
 * nested lookups. The chain stops at the first missing view and throws a NullPointerException
 * naming it. The private constructor therefore only ever receives six non-null views.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnolin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding holding the views of the booking details layout.
 */
public final class ViewBookingDetailsBinding implements ViewBinding {
  /**
   * The root object of the inflated hierarchy.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevronImage;

  /**
   * Resolved from id bookingDetailsTitleText, not from an id named titleText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  /**
   * Resolved from id bookingDetailsSubtitleText.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Button addToGoogleWalletButton;

  /**
   * The arguments are positional and several share a type, so swapping two TextViews in a call
   * would still compile but bind the wrong views.
   */
  private ViewBookingDetailsBinding(
      @NonNull final View rootView,
      @NonNull final ImageView chevronImage, @NonNull final TextView titleText,
      @NonNull final TextView priceText, @NonNull final TextView subtitleText,
      @NonNull final ImageView logoImage, @NonNull final Button addToGoogleWalletButton) {
    this.rootView = rootView;
    this.chevronImage = chevronImage;
    this.titleText = titleText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
    this.addToGoogleWalletButton = addToGoogleWalletButton;
  }

  /**
   * Inflates this layout into {@code root} and binds it.
   *
   * @throws NullPointerException when {@code root} is null
   */
  @NonNull
  public static ViewBookingDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root) {
    // Fails with a named exception before inflation, since the annotation alone does not reject
    // null.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the layout to root and returns root, so the lookups below search
    // under the parent.
    View view = inflater.inflate(R.layout.view_booking_details, root);
    return ViewBookingDetailsBinding.bind(view);
  }

  @NonNull
  public static ViewBookingDetailsBinding bind(@NonNull final View rootView) {
    // Set before each lookup, so on failure it still holds the id that was not found.
    int id;
    // Lookups run as chevron, title, price, subtitle, logo, wallet button. All six must be found.
    missingId: {
      id = R.id.chevronImage;
      ImageView chevronImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevronImage != null) {
        id = R.id.bookingDetailsTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          id = R.id.priceText;
          TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
          if (priceText != null) {
            id = R.id.bookingDetailsSubtitleText;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
              id = R.id.logoImage;
              ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
              if (logoImage != null) {
                id = R.id.addToGoogleWalletButton;
                Button addToGoogleWalletButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (addToGoogleWalletButton != null) {
                  return new ViewBookingDetailsBinding(rootView, chevronImage, titleText, priceText, subtitleText, logoImage, addToGoogleWalletButton);
                }
              }
            }
          }
        }
      }
      // Reached after the first null lookup. If priceText is absent, for example, id is
      // R.id.priceText, the message names that id, and the subtitle, logo and button are never
      // searched.
      break missingId;
    }
    // The resource name, such as package:id/entry, makes the message readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
