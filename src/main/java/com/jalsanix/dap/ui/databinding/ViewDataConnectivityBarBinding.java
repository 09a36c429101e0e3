/*
 * Holds two text views and an icon of a data connectivity bar. inflate adds the layout into the
 * given parent and then binds the parent. bind checks text, icon and status in that order and
 * throws on the first one missing.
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

public final class ViewDataConnectivityBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView connectivityText;

  @NonNull
  public final ImageView connectivityIcon;

  @NonNull
  public final TextView connectivityStatus;

  private ViewDataConnectivityBarBinding(@NonNull View rootView,
      @NonNull TextView connectivityText, @NonNull ImageView connectivityIcon,
      @NonNull TextView connectivityStatus) {
    this.rootView = rootView;
    this.connectivityText = connectivityText;
    this.connectivityIcon = connectivityIcon;
    this.connectivityStatus = connectivityStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDataConnectivityBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text is looked up before the icon and status, so when several are missing only the
      // text id is reported.
      id = R.id.connectivityText;
      TextView connectivityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectivityText == null) {
        break missingId;
      }

      id = R.id.connectivityIcon;
      ImageView connectivityIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (connectivityIcon == null) {
        break missingId;
      }

      // The status is the last required child. If it alone is missing, the exception names its id.
      id = R.id.connectivityStatus;
      TextView connectivityStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectivityStatus == null) {
        break missingId;
      }

      return new ViewDataConnectivityBarBinding(rootView, connectivityText, connectivityIcon,
          connectivityStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDataConnectivityBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent both receives the inflated children and serves as the root passed to bind, so it
    // cannot be null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_data_connectivity_bar, parent);
    return bind(parent);
  }
}
