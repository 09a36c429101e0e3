/*
 * Binds the checkpoint loading placeholder by plain view lookup rather than data binding. inflate
 * loads R.layout.item_checkpoint_loading and passes the root to bind, which finds three child
 * views by id and wraps them together with the root ShimmerFrameLayout. There is no state beyond
 * these final references, and a missing id makes bind throw.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selnolin.R;

public final class ItemCheckpointLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  private ItemCheckpointLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @NonNull
  public static ItemCheckpointLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckpointLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view itself afterwards; passing attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_checkpoint_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckpointLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id names the first view that
    // was not found.
    missingId: {
      id = R.id.firstView;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      // secondView is looked up by the subtitleText id.
      id = R.id.subtitleText;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.thirdView;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ShimmerFrameLayout.
      return new ItemCheckpointLoadingBinding((ShimmerFrameLayout) rootView, firstView, secondView,
          thirdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by its resource name; for example, a layout without thirdView fails
    // with the name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }
}
