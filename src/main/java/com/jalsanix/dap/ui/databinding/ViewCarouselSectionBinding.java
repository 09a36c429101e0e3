/*
 * Binds a carousel section view and its title text. inflate creates the section as a standalone
 * root and attaches it only when attachToParent is true. bind checks for the title and casts the
 * root to the section type.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalsanix.dap.ui.genericcontent.CarouselSectionView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCarouselSectionBinding implements ViewBinding {
  @NonNull
  private final CarouselSectionView rootSection;

  @NonNull
  public final TextView carouselSectionTitle;

  private ViewCarouselSectionBinding(@NonNull CarouselSectionView rootSection,
      @NonNull TextView carouselSectionTitle) {
    this.rootSection = rootSection;
    this.carouselSectionTitle = carouselSectionTitle;
  }

  @NonNull
  public static ViewCarouselSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCarouselSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here gives the new root fitting layout params even when it is not attached.
    View root = inflater.inflate(R.layout.view_carousel_section, parent, false);
    // attachToParent true with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCarouselSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carouselSectionTitle;
      TextView carouselSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carouselSectionTitle == null) {
        break missingId;
      }

      // If the root is not a CarouselSectionView, the cast throws ClassCastException after the
      // title lookup has already succeeded.
      return new ViewCarouselSectionBinding((CarouselSectionView) rootView, carouselSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public CarouselSectionView getRoot() {
    // Returns the same section view that was passed to bind.
    return rootSection;
  }
}
