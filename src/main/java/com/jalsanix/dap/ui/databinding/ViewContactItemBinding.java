/*
 * Holds two icons and a label and value text of a contact item, with the item view as the root.
 * The inflate overloads inflate the item standalone, optionally add it to a parent, and delegate
 * to bind. bind requires four children in a fixed order and then casts the root to the contact
 * item type.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalsanix.dap.ui.genericcontent.ContactItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewContactItemBinding implements ViewBinding {
  @NonNull
  private final ContactItemView rootItem;

  /**
   * This field and the secondary icon field are both required. A layout with only one icon fails
   * in bind.
   */
  @NonNull
  public final ImageView contactIconPrimary;

  @NonNull
  public final ImageView contactIconSecondary;

  @NonNull
  public final TextView contactLabel;

  @NonNull
  public final TextView contactValue;

  private ViewContactItemBinding(@NonNull ContactItemView rootItem,
      @NonNull ImageView contactIconPrimary, @NonNull ImageView contactIconSecondary,
      @NonNull TextView contactLabel, @NonNull TextView contactValue) {
    this.rootItem = rootItem;
    this.contactIconPrimary = contactIconPrimary;
    this.contactIconSecondary = contactIconSecondary;
    this.contactLabel = contactLabel;
    this.contactValue = contactValue;
  }

  @NonNull
  public static ViewContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root from this call is the item view itself, not the parent, so bind searches the item's
    // own children.
    View root = inflater.inflate(R.layout.view_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: both icons are checked before the texts, so if an icon and a
      // text are both missing, the message names the icon.
      id = R.id.contactIconPrimary;
      ImageView contactIconPrimary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactIconPrimary == null) {
        break missingId;
      }

      id = R.id.contactIconSecondary;
      ImageView contactIconSecondary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactIconSecondary == null) {
        break missingId;
      }

      id = R.id.contactLabel;
      TextView contactLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactLabel == null) {
        break missingId;
      }

      // The value text is checked last. If it alone is absent, the exception names its id.
      id = R.id.contactValue;
      TextView contactValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactValue == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root of another type then
      // throws ClassCastException.
      return new ViewContactItemBinding((ContactItemView) rootView, contactIconPrimary,
          contactIconSecondary, contactLabel, contactValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ContactItemView getRoot() {
    return rootItem;
  }
}
