/*
 * Binds an image and a title inside a double-column card item, with the item view as the root. The
 * inflate overloads inflate the item standalone, add it to parent only when asked, and hand it to
 * bind. bind requires the image and the title and then casts the root.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalsanix.dap.ui.genericcontent.DoubleColumnCardItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDoubleColumnCardItemBinding implements ViewBinding {
  /**
   * Typed as the item view so getRoot returns it without a cast.
   */
  @NonNull
  private final DoubleColumnCardItemView rootItem;

  @NonNull
  public final ImageView cardItemImage;

  @NonNull
  public final TextView cardItemTitle;

  private ViewDoubleColumnCardItemBinding(@NonNull DoubleColumnCardItemView rootItem,
      @NonNull ImageView cardItemImage, @NonNull TextView cardItemTitle) {
    this.rootItem = rootItem;
    this.cardItemImage = cardItemImage;
    this.cardItemTitle = cardItemTitle;
  }

  @NonNull
  public static ViewDoubleColumnCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item is inflated detached and without parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDoubleColumnCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. The root returned is always the item,
    // never the parent.
    View root = inflater.inflate(R.layout.view_double_column_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDoubleColumnCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardItemImage;
      // The image is checked before the title, so if both are missing the error names the image
      // id.
      ImageView cardItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardItemImage == null) {
        break missingId;
      }

      id = R.id.cardItemTitle;
      TextView cardItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardItemTitle == null) {
        break missingId;
      }

      // A root that is not a DoubleColumnCardItemView throws ClassCastException here, after both
      // children have been found.
      return new ViewDoubleColumnCardItemBinding((DoubleColumnCardItemView) rootView, cardItemImage,
          cardItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public DoubleColumnCardItemView getRoot() {
    return rootItem;
  }
}
