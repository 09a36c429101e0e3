/*
 * Collects two text views, a spacer and a line view from a strike-through text layout into one
 * object. inflate puts the layout into the given parent and binds the parent. bind looks up four
 * ids in a fixed order and fails on the first one that is absent.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StrikeThroughTextViewDefaultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This field is filled from the view with id strikeThroughText, not from an id of the same name.
   */
  @NonNull
  public final TextView strikeThroughCurrent;

  /**
   * This field is filled from the view with id plainText.
   */
  @NonNull
  public final TextView strikeThroughNew;

  @NonNull
  public final Space textSpacer;

  @NonNull
  public final View strikeThroughLine;

  private StrikeThroughTextViewDefaultBinding(@NonNull View rootView,
      @NonNull TextView strikeThroughText, @NonNull TextView plainText, @NonNull Space textSpacer,
      @NonNull View strikeThroughLine) {
    this.rootView = rootView;
    this.strikeThroughCurrent = strikeThroughText;
    this.strikeThroughNew = plainText;
    this.textSpacer = textSpacer;
    this.strikeThroughLine = strikeThroughLine;
  }

  @NonNull
  public static StrikeThroughTextViewDefaultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.strikeThroughText;
      TextView strikeThroughText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (strikeThroughText == null) {
        break missingId;
      }

      // Both text children are cast to TextView, so a view of another type under either id throws
      // ClassCastException instead of the missing-view error.
      id = R.id.plainText;
      TextView plainText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plainText == null) {
        break missingId;
      }

      id = R.id.textSpacer;
      Space textSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (textSpacer == null) {
        break missingId;
      }

      id = R.id.strikeThroughLine;
      // Unlike the other three children, this one is kept as a plain View, so any view type works
      // as the line.
      View strikeThroughLine = ViewBindings.findChildViewById(rootView, id);
      if (strikeThroughLine == null) {
        break missingId;
      }

      return new StrikeThroughTextViewDefaultBinding(rootView, strikeThroughText, plainText,
          textSpacer, strikeThroughLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StrikeThroughTextViewDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must exist because bind searches it and returns it as the root, so a null parent
    // fails here with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.strike_through_text_view_default, parent);
    return bind(parent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
