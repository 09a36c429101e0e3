/*
 * Binds a booking-details section header made of an expand ImageButton, a title TextView and a
 * divider, which is kept as a plain View. bind searches the given root for the three views in a
 * fixed order and throws with the name of the first one it cannot find. inflate adds the header
 * layout to the parent and binds against that parent, which getRoot then returns.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnolin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBookingDetailsSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageButton expandButton;

  @NonNull
  public final TextView titleText;

  /**
   * The parameters come in the order bind finds the views (button, title, divider), which differs
   * from the order the fields are declared. Callers must pass arguments in parameter order.
   */
  private ItemBookingDetailsSectionHeaderBinding(@NonNull View rootView,
      @NonNull ImageButton expandButton, @NonNull TextView titleText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.expandButton = expandButton;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemBookingDetailsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, since it is also the root for the lookup that
    // follows.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_booking_details_section_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemBookingDetailsSectionHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // The divider is looked up last and only as a View, so any view type with that ID satisfies
    // it. The button and title must be an ImageButton and a TextView.
    missingId: {
      id = R.id.expand_button;
      ImageButton expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new ItemBookingDetailsSectionHeaderBinding(rootView, expandButton, titleText,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
