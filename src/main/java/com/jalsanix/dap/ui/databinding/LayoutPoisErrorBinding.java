/*
 * Keeps typed references to an error layout's text view and its root, so callers need not look
 * them up again. Both inflate overloads build the layout and pass the new root to bind. bind
 * checks that the text child exists and then creates the instance. bind can also be called on a
 * view tree that is already inflated.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPoisErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout errorLayout;

  private LayoutPoisErrorBinding(@NonNull LinearLayout rootLayout, @NonNull TextView errorText,
      @NonNull LinearLayout errorLayout) {
    this.rootLayout = rootLayout;
    this.errorText = errorText;
    this.errorLayout = errorLayout;
  }

  @NonNull
  public static LayoutPoisErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoisErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. Attaching happens by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_pois_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoisErrorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, so the
    // exception message below names that view.
    missingId: {
      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here.
      LinearLayout errorLayout = (LinearLayout) rootView;

      return new LayoutPoisErrorBinding((LinearLayout) rootView, errorText, errorLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
