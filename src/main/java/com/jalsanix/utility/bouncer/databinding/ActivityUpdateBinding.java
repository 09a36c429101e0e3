/*
 * Holds typed references to the views of the activity_update layout. Both inflate overloads lead
 * into bind, which looks up each required child by id and throws with the missing id's resource
 * name if any is absent. A returned binding therefore always has all six views, and getRoot
 * returns the layout's LinearLayout root.
 */
package com.jalsanix.utility.bouncer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selnolin.R;

/**
 * View binding for the app-update screen.
 */
public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and holds the child found under the id of the same name; the
   * constructor is private, so only bind sets these fields, after every lookup has succeeded.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final Button update;

  @NonNull
  public final Button cancel;

  private ActivityUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull ImageView image, @NonNull TextView titleText, @NonNull TextView bodyText, @NonNull Button update, @NonNull Button cancel) {
    this.rootView = rootView;
    this.close = close;
    this.image = image;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.update = update;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Never attaches: the root is inflated without a parent, so no parent supplies its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root's layout params are made for it. attachToRoot is
    // always false here, and attaching is done separately below; with attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the view that was not found. Only the first missing view, in the order close, image,
    // titleText, bodyText, update, cancel, is reported.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root fails this cast with ClassCastException.
      return new ActivityUpdateBinding((LinearLayout) rootView, close, image, titleText, bodyText, update, cancel);
    }
    // getResourceName gives the id's full package:type/entry name, which becomes the message of
    // the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
