/*
 * Binds the chip group of a single-select button bar to a typed field. The only inflate adds the
 * layout's content straight into the given parent and then binds the parent. That parent becomes
 * the root that getRoot returns and that bind searches.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSingleSelectableButtonBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ChipGroup buttonChipGroup;

  private LayoutSingleSelectableButtonBarBinding(@NonNull View rootView,
      @NonNull ChipGroup buttonChipGroup) {
    this.rootView = rootView;
    this.buttonChipGroup = buttonChipGroup;
  }

  @NonNull
  public static LayoutSingleSelectableButtonBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonChipGroup;
      // The found view is cast to ChipGroup, so a view of another type under this id throws
      // ClassCastException rather than the missing-view error.
      ChipGroup buttonChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (buttonChipGroup == null) {
        break missingId;
      }

      return new LayoutSingleSelectableButtonBarBinding(rootView, buttonChipGroup);
    }
    // This is reached only after the break above, with id holding the child that was not found,
    // here buttonChipGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutSingleSelectableButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this explicit check fails with a named exception
    // before a null root reaches the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_single_selectable_button_bar, parent);
    return bind(parent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
