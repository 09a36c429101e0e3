/*
 * Gives typed access to the views of the dialog_amenities layout: a title, a close button, five
 * icon-and-label pairs and four constraint barriers. The inflate overloads inflate the layout and
 * pass the root to bind. bind looks up every required view and throws with the name of the first
 * one it cannot find. All fields are final and set once by the constructor, so a returned binding
 * always holds all sixteen views.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnolin.R;

public final class DialogAmenitiesBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final TextView bottomLabel;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final TextView endLabel;

  @NonNull
  public final Barrier lowerBarrier;

  @NonNull
  public final ImageView lowerIcon;

  @NonNull
  public final TextView lowerLabel;

  @NonNull
  public final Barrier middleBarrier;

  @NonNull
  public final ImageView middleIcon;

  @NonNull
  public final TextView middleLabel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final TextView topLabel;

  /**
   * Parameter order differs from field declaration order. bind passes its arguments in this
   * parameter order, so a change to one must be matched in the other.
   */
  private DialogAmenitiesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull ImageButton closeButton, @NonNull Barrier bottomBarrier,
      @NonNull ImageView bottomIcon, @NonNull TextView bottomLabel,
      @NonNull Barrier lowerBarrier, @NonNull ImageView lowerIcon, @NonNull TextView lowerLabel,
      @NonNull ImageView endIcon, @NonNull TextView endLabel,
      @NonNull Barrier middleBarrier, @NonNull ImageView middleIcon, @NonNull TextView middleLabel,
      @NonNull Barrier topBarrier, @NonNull ImageView topIcon,
      @NonNull TextView topLabel) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.bottomBarrier = bottomBarrier;
    this.bottomIcon = bottomIcon;
    this.bottomLabel = bottomLabel;
    this.lowerBarrier = lowerBarrier;
    this.lowerIcon = lowerIcon;
    this.lowerLabel = lowerLabel;
    this.endIcon = endIcon;
    this.endLabel = endLabel;
    this.middleBarrier = middleBarrier;
    this.middleIcon = middleIcon;
    this.middleLabel = middleLabel;
    this.topBarrier = topBarrier;
    this.topIcon = topIcon;
    this.topLabel = topLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no parent to resolve against and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent build layout parameters, and
    // addView then attaches the view. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_amenities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAmenitiesBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after an early exit it names the view
    // that was missing.
    int id;
    // Each break leaves this labeled block at the first null lookup. Reaching the return means all
    // sixteen views were found.
    missingId: {
      id = R.id.titleView;
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // the sequence is reported.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottomIcon;
      ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = R.id.bottomLabel;
      TextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabel == null) {
        break missingId;
      }

      id = R.id.lowerBarrier;
      Barrier lowerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (lowerBarrier == null) {
        break missingId;
      }

      id = R.id.lowerIcon;
      ImageView lowerIcon = ViewBindings.findChildViewById(rootView, id);
      if (lowerIcon == null) {
        break missingId;
      }

      id = R.id.lowerLabel;
      TextView lowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (lowerLabel == null) {
        break missingId;
      }

      id = R.id.endIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.endLabel;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      id = R.id.middleBarrier;
      Barrier middleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (middleBarrier == null) {
        break missingId;
      }

      id = R.id.middleIcon;
      ImageView middleIcon = ViewBindings.findChildViewById(rootView, id);
      if (middleIcon == null) {
        break missingId;
      }

      id = R.id.middleLabel;
      TextView middleLabel = ViewBindings.findChildViewById(rootView, id);
      if (middleLabel == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.topIcon;
      ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.topLabel;
      TextView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type fails here
      // with ClassCastException.
      return new DialogAmenitiesBinding((ConstraintLayout) rootView, titleView, closeButton,
          bottomBarrier, bottomIcon, bottomLabel, lowerBarrier, lowerIcon, lowerLabel,
          endIcon, endLabel, middleBarrier, middleIcon, middleLabel, topBarrier, topIcon, topLabel);
    }
    // Example: if titleView is found but closeButton is not, id still holds R.id.closeButton.
    // getResourceName returns its full package:id/closeButton name, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
