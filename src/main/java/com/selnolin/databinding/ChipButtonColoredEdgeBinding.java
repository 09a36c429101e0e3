/*
 * Wraps a layout whose root is itself a Material Chip and exposes that chip through getRoot.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selnolin.R;
import com.google.android.material.chip.Chip;

public final class ChipButtonColoredEdgeBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChipButtonColoredEdgeBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipButtonColoredEdgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipButtonColoredEdgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and addView attaches the view separately so
    // the returned root is the chip. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chip_button_colored_edge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipButtonColoredEdgeBinding bind(@NonNull View rootView) {
    // The check runs despite @NonNull because the annotation is not enforced at run time. A root
    // that is not a Chip throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipButtonColoredEdgeBinding((Chip) rootView);
  }
}
