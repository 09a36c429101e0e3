/*
 * Binds the value and label texts of a countdown view. inflate adds the layout to the given parent
 * and binds that parent. bind checks the value first and the label second.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCountdownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView countdownValue;

  @NonNull
  public final TextView countdownLabel;

  private ViewCountdownBinding(@NonNull View rootView, @NonNull TextView countdownValue,
      @NonNull TextView countdownLabel) {
    this.rootView = rootView;
    this.countdownValue = countdownValue;
    this.countdownLabel = countdownLabel;
  }

  @NonNull
  public static ViewCountdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countdownValue;
      // Both children are cast to TextView, so any other view type under these ids throws
      // ClassCastException.
      TextView countdownValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownValue == null) {
        break missingId;
      }

      id = R.id.countdownLabel;
      TextView countdownLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countdownLabel == null) {
        break missingId;
      }

      return new ViewCountdownBinding(rootView, countdownValue, countdownLabel);
    }
    // id still holds whichever lookup failed, so the message names the value or the label id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here because the inflated children need a container and the binding's
    // root is that parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_countdown, parent);
    return bind(parent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
