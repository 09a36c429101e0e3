/*
 * Gives typed access to the item_quari_nix layout: a FrameLayout root holding one CheckBox. The
 * inflate overloads inflate the layout unattached, optionally add it to the given parent, and pass
 * it to bind. bind throws with the checkBox id's resource name if no such child exists.
 */
package com.jalsanix.utility.bouncer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnolin.R;

/**
 * View binding of layout item_quari_nix.
 */
public final class ItemQuariNixBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always non-null on a returned binding, because bind throws before constructing one when the
   * lookup fails.
   */
  @NonNull
  public final android.widget.CheckBox checkBox;

  private ItemQuariNixBinding(@NonNull FrameLayout rootView, @NonNull android.widget.CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuariNixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuariNixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The root is added by addView
    // instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_quari_nix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuariNixBinding bind(@NonNull View rootView) {
    int id = R.id.checkBox;
    android.widget.CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
    if (checkBox == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemQuariNixBinding((FrameLayout) rootView, checkBox);
  }
}
