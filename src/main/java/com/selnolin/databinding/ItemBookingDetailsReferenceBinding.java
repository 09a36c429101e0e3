/*
 * Binds a booking-details reference item made of two ImageViews, an action image and an icon
 * image. bind finds both under a root and keeps them. inflate adds the item layout's views to the
 * parent and binds against the parent itself, so getRoot returns that parent, not a new view.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.selnolin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBookingDetailsReferenceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final ImageView iconImage;

  private ItemBookingDetailsReferenceBinding(@NonNull View rootView,
      @NonNull ImageView actionImage, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.iconImage = iconImage;
  }

  @NonNull
  public static ItemBookingDetailsReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here, naming the argument, because the parent is both where the views
    // are added and the root searched next.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_booking_details_reference, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemBookingDetailsReferenceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run in a fixed order, action image first. If both views are missing, the exception
    // names action_image and icon_image is never searched.
    missingId: {
      id = R.id.action_image;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new ItemBookingDetailsReferenceBinding(rootView, actionImage, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
