package com.jalsanix.dap.ui.databinding;

import resources.Layouts;
import resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import u2.a_2;
import u2.b_2;

/** Quick link with two texts */
public final class ViewTwoTextQuickLinkBinding implements a_2 {
  private final View rootView;

  public final TextView title;

  public final TextView subtitle;

  public final ImageView leadingIcon;

  public final ImageView trailingIcon;

  private ViewTwoTextQuickLinkBinding(View rootView, TextView title,
      TextView subtitle, ImageView leadingIcon,
      ImageView trailingIcon) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
  }

  /**
   * Looks up the title, subtitle, leading icon and trailing icon in that order. The first one
   * missing stops the block and is reported, so all four fields are set on success.
   */
  public static ViewTwoTextQuickLinkBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.twoTextQuickLinkTitle;
      TextView title = (TextView) b_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.twoTextQuickLinkSubtitle;
      TextView subtitle = (TextView) b_2.a(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.twoTextQuickLinkLeadingIcon;
      ImageView leadingIcon = (ImageView) b_2.a(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = ViewIds.twoTextQuickLinkTrailingIcon;
      ImageView trailingIcon = (ImageView) b_2.a(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      return new ViewTwoTextQuickLinkBinding(rootView, title, subtitle, leadingIcon, trailingIcon);
    }
    // id holds the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates into parent and binds from parent, so parent is required and becomes the root view.
   */
  public static ViewTwoTextQuickLinkBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(Layouts.viewTwoTextQuickLink, parent);
    return ViewTwoTextQuickLinkBinding.bind(parent);
  }
}
