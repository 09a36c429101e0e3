/*
 * Gathers the title, image and subtitle of a carousel item into one object, with the item view as
 * its root. The inflate overloads build a standalone item, optionally add it to a parent, and hand
 * it to bind. bind looks up the three children in the order title, image, subtitle and stops at
 * the first one missing.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.jalsanix.dap.ui.genericcontent.CarouselItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCarouselItemBinding implements ViewBinding {
  /**
   * Typed as the item view itself, which bind fills by casting the root passed in.
   */
  @NonNull
  private final CarouselItemView rootItem;

  @NonNull
  public final TextView carouselItemTitle;

  @NonNull
  public final ShapeableImageView carouselItemImage;

  @NonNull
  public final TextView carouselItemSubtitle;

  private ViewCarouselItemBinding(@NonNull CarouselItemView rootItem,
      @NonNull TextView carouselItemTitle, @NonNull ShapeableImageView carouselItemImage,
      @NonNull TextView carouselItemSubtitle) {
    this.rootItem = rootItem;
    this.carouselItemTitle = carouselItemTitle;
    this.carouselItemImage = carouselItemImage;
    this.carouselItemSubtitle = carouselItemSubtitle;
  }

  @NonNull
  public static ViewCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null and attachToParent is false, as in the one-argument overload, the item
    // comes back detached so the caller can place it later.
    View root = inflater.inflate(R.layout.view_carousel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carouselItemTitle;
      TextView carouselItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carouselItemTitle == null) {
        break missingId;
      }

      id = R.id.carouselItemImage;
      // The image is cast to ShapeableImageView, so a plain ImageView under this id throws
      // ClassCastException.
      ShapeableImageView carouselItemImage =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (carouselItemImage == null) {
        break missingId;
      }

      id = R.id.carouselItemSubtitle;
      TextView carouselItemSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carouselItemSubtitle == null) {
        break missingId;
      }

      // The root cast happens last, after all three children have been found.
      return new ViewCarouselItemBinding((CarouselItemView) rootView, carouselItemTitle,
          carouselItemImage, carouselItemSubtitle);
    }
    // For example, with title and image present but no subtitle, id holds the subtitle's id at
    // this point, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public CarouselItemView getRoot() {
    return rootItem;
  }
}
