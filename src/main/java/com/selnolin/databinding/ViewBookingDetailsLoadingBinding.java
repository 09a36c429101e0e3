/*
 * Binds the booking details loading layout, whose root is a FrameLayout exposed both as the root
 * and as loadingLayout. The inflater is never asked to attach the view; inflate adds the view to
 * the parent itself when asked. bind does no child lookup, only a null check and a cast.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.selnolin.R;

/**
 * View binding holding the views of the booking details loading layout.
 */
public final class ViewBookingDetailsLoadingBinding implements ViewBinding {
  /**
   * The root object of the inflated hierarchy.
   */
  @NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * The same instance as rootView.
   */
  @NonNull
  public final android.widget.FrameLayout loadingLayout;

  private ViewBookingDetailsLoadingBinding(@NonNull final android.widget.FrameLayout rootView,
      @NonNull final android.widget.FrameLayout loadingLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
  }

  @NonNull
  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookingDetailsLoadingBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookingDetailsLoadingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Passing false makes the inflater return the new view rather than root; a non-null root still
    // supplies layout parameters.
    View view = inflater.inflate(R.layout.view_booking_details_loading, root, false);
    // attachToRoot true requires a non-null root, because addView is called on it.
    if (attachToRoot) {
      root.addView(view);
    }
    return ViewBookingDetailsLoadingBinding.bind(view);
  }

  @NonNull
  public static ViewBookingDetailsLoadingBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the given view is not a FrameLayout.
    return new ViewBookingDetailsLoadingBinding((android.widget.FrameLayout) rootView, (android.widget.FrameLayout) rootView);
  }
}
