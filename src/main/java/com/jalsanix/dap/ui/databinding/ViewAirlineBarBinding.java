/*
 * Holds the logo image and the two text views of an airline bar. inflate adds the layout under the
 * given parent and then binds that parent. bind checks the logo, name and code ids in that order
 * and throws on the first one not found.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAirlineBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView airlineLogo;

  @NonNull
  public final TextView airlineName;

  @NonNull
  public final TextView airlineCode;

  private ViewAirlineBarBinding(@NonNull View rootView, @NonNull ImageView airlineLogo,
      @NonNull TextView airlineName, @NonNull TextView airlineCode) {
    this.rootView = rootView;
    this.airlineLogo = airlineLogo;
    this.airlineName = airlineName;
    this.airlineCode = airlineCode;
  }

  @NonNull
  public static ViewAirlineBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.airlineLogo;
      // The logo must be an ImageView, and both texts must be TextViews. A view of a different
      // type under one of these ids throws ClassCastException instead of reaching the missing-id
      // branch.
      ImageView airlineLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (airlineLogo == null) {
        break missingId;
      }

      id = R.id.airlineName;
      TextView airlineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (airlineName == null) {
        break missingId;
      }

      id = R.id.airlineCode;
      TextView airlineCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (airlineCode == null) {
        break missingId;
      }

      return new ViewAirlineBarBinding(rootView, airlineLogo, airlineName, airlineCode);
    }
    // For example, if the logo and name are found but the code is not, id still holds the code's
    // id, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewAirlineBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check makes a null parent fail with a clear exception, because the layout is attached
    // to the parent and the parent becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_airline_bar, parent);
    return bind(parent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
