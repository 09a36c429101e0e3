package com.jalsanix.dap.ui.databinding;

import resources.Layouts;
import resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import u2.a_2;
import u2.b_2;

/**
 * A header View with a title and a divider line.
 */
public final class ViewSmallHeaderBinding implements a_2 {
  private final View rootView;

  /** the title text of the header */
  public final TextView title;

  public final View divider;

  /** the subtitle text of the header */
  public final TextView subtitle;

  public final TextView actionText;

  private ViewSmallHeaderBinding(View rootView, TextView title,
      View divider, TextView subtitle, TextView actionText) {
    this.rootView = rootView;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
    this.actionText = actionText;
  }

  /**
   * Finds the title, divider, subtitle and action text in that order. The divider is kept as a
   * plain View, so any view type with that id is accepted.
   */
  public static ViewSmallHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.smallHeaderTitle;
      TextView title = (TextView) b_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.smallHeaderDivider;
      View divider = b_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.smallHeaderSubtitle;
      TextView subtitle = (TextView) b_2.a(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.smallHeaderActionText;
      TextView actionText = (TextView) b_2.a(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new ViewSmallHeaderBinding((View) rootView, title, divider, subtitle, actionText);
    }
    // id still holds the lookup that returned null, so the message points at that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates into parent and binds from parent, so parent becomes the root view and must be
   * non-null.
   */
  public static ViewSmallHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(Layouts.viewSmallHeader, parent);
    return ViewSmallHeaderBinding.bind(parent);
  }
}
