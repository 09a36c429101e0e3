/*
 * Binds a booking-details row of three TextViews (detail, label and value) found under one root.
 * inflate adds the row layout's views to the given parent and binds with the parent as the root.
 * bind only searches an existing view tree, and it throws if any of the three is absent.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnolin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBookingDetailsRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  private ItemBookingDetailsRowBinding(@NonNull View rootView, @NonNull TextView detailText,
      @NonNull TextView labelText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @NonNull
  public static ItemBookingDetailsRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because it receives the inflated views and is then the root
    // passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_booking_details_row, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemBookingDetailsRowBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Example: if detail_text is present but label_text is missing, the second break leaves id at
    // R.id.label_text. The message then names label_text, and value_text is never looked up.
    missingId: {
      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed, so every public field of the binding is
      // non-null.
      return new ItemBookingDetailsRowBinding(rootView, detailText, labelText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
