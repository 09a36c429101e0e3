package com.jalsanix.dap.ui.databinding;

import resources.Layouts;
import resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsanix.dap.ui.generic.StrikeThroughTextView;

import u2.a_2;
import u2.b_2;

/** A small header view with no action and a strike-through */
public final class ViewSmallHeaderStrikeThroughBinding implements a_2 {
  private final View rootView;

  public final StrikeThroughTextView title;

  public final View divider;

  public final TextView subtitle;

  /**
   * Inflates into parent and binds from parent, so parent must be non-null. A null parent is
   * rejected before any inflation.
   */
  public static ViewSmallHeaderStrikeThroughBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(Layouts.viewSmallHeaderStrikeThrough, parent);
    return ViewSmallHeaderStrikeThroughBinding.bind(parent);
  }

  private ViewSmallHeaderStrikeThroughBinding(View rootView,
      StrikeThroughTextView title, View divider, TextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
  }

  /**
   * Uses the same title, divider and subtitle ids as ViewSmallHeaderBinding, but the title must be
   * a StrikeThroughTextView or the cast fails. No action text is looked up.
   */
  public static ViewSmallHeaderStrikeThroughBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.smallHeaderTitle;
      StrikeThroughTextView title = (StrikeThroughTextView) b_2.a(rootView, id);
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

      return new ViewSmallHeaderStrikeThroughBinding(rootView, title, divider, subtitle);
    }
    // id is the id of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
