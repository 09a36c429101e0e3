/*
 * Binds the checkbox layout. inflate attaches it to a required parent, and bind resolves the one
 * child with id checkbox, throwing a NullPointerException that names that id when it is absent.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selnolin.R;

/**
 * View binding holding the views of the checkbox layout.
 */
public final class ViewBetterCheckboxBinding implements ViewBinding {
  /**
   * The root object of the inflated hierarchy.
   */
  @NonNull
  private final View rootView;

  /**
   * The field is spelled checkBox, while the layout id is checkbox.
   */
  @NonNull
  public final MaterialCheckBox checkBox;

  private ViewBetterCheckboxBinding(@NonNull final View rootView,
      @NonNull final MaterialCheckBox checkbox) {
    this.rootView = rootView;
    this.checkBox = checkbox;
  }

  /**
   * Inflates this layout into {@code root} and binds it.
   *
   * @throws NullPointerException when {@code root} is null
   */
  @NonNull
  public static ViewBetterCheckboxBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup root) {
    // Annotations do not stop a null at run time; this check fails before inflating.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the layout is attached and root is returned, so the binding's root is
    // the parent, not the layout's top view.
    View view = inflater.inflate(R.layout.view_better_checkbox, root);
    return ViewBetterCheckboxBinding.bind(view);
  }

  @NonNull
  public static ViewBetterCheckboxBinding bind(@NonNull final View rootView) {
    // The cast expects a MaterialCheckBox under this id; any other view type throws
    // ClassCastException before the null check runs.
    MaterialCheckBox checkbox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, R.id.checkbox);
    if (checkbox == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.checkbox);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewBetterCheckboxBinding(rootView, checkbox);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
