/*
 * Binds a flight screen's frame, which holds a list and three state sub-layouts for empty, error
 * and loading. Each sub-layout is found by id and wrapped by its own binding's bind. The outer
 * binding therefore gives typed access to those nested views as well. The inflate overloads build
 * the frame standalone, optionally attach it, and pass it to bind.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFlightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootFrame;

  /**
   * This is a nested binding object, not a view. Its own getRoot gives the view found under the
   * flightEmptyState id.
   */
  @NonNull
  public final LayoutFlightEmptyBinding flightEmptyState;

  @NonNull
  public final LayoutFlightErrorBinding flightErrorState;

  @NonNull
  public final LayoutFlightLoadingBinding flightLoadingState;

  @NonNull
  public final RecyclerView flightList;

  private ViewFlightBinding(@NonNull FrameLayout rootFrame,
      @NonNull LayoutFlightEmptyBinding flightEmptyState,
      @NonNull LayoutFlightErrorBinding flightErrorState,
      @NonNull LayoutFlightLoadingBinding flightLoadingState, @NonNull RecyclerView flightList) {
    this.rootFrame = rootFrame;
    this.flightEmptyState = flightEmptyState;
    this.flightErrorState = flightErrorState;
    this.flightLoadingState = flightLoadingState;
    this.flightList = flightList;
  }

  @NonNull
  public static ViewFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned root is the frame itself, which bind then searches.
    View root = inflater.inflate(R.layout.view_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flightEmptyState;
      // The lookup returns a plain View so it can be handed to the nested bind. The nested bind
      // casts or searches it as that binding needs.
      View flightEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (flightEmptyState == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. If the empty-state layout lacks one of its
      // own required views, its bind throws first, and the remaining ids here are never checked.
      LayoutFlightEmptyBinding binding__flightEmptyState = LayoutFlightEmptyBinding.bind(flightEmptyState);

      id = R.id.flightErrorState;
      View flightErrorState = ViewBindings.findChildViewById(rootView, id);
      if (flightErrorState == null) {
        break missingId;
      }
      // The error-state layout is bound the same way. A failure inside it reports an id from that
      // sub-layout, not one from this frame.
      LayoutFlightErrorBinding binding__flightErrorState = LayoutFlightErrorBinding.bind(flightErrorState);

      id = R.id.flightLoadingState;
      View flightLoadingState = ViewBindings.findChildViewById(rootView, id);
      if (flightLoadingState == null) {
        break missingId;
      }
      LayoutFlightLoadingBinding binding__flightLoadingState = LayoutFlightLoadingBinding.bind(flightLoadingState);

      id = R.id.flightList;
      // The list is cast to RecyclerView, so a view of another type under this id throws
      // ClassCastException.
      RecyclerView flightList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (flightList == null) {
        break missingId;
      }

      // The frame cast comes last. A root that is not a FrameLayout fails only after the list and
      // all three sub-bindings succeed.
      return new ViewFlightBinding((FrameLayout) rootView, binding__flightEmptyState, binding__flightErrorState, binding__flightLoadingState, flightList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public FrameLayout getRoot() {
    return rootFrame;
  }
}
