/*
 * Binds a strike-through title, a divider and a subtitle that the layout inflates into a caller's
 * parent, making the parent the root. inflate requires a non-null parent, attaches the views and
 * calls bind. bind uses the same smallHeader ids as the plain small header but expects the title
 * view to be a StrikeThroughTextView and needs no action text.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsanix.dap.ui.generic.StrikeThroughTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** A small header view with no action and a strike-through */
public final class ViewSmallHeaderStrikeThroughBinding implements ViewBinding {
  private final View rootView;

  /**
   * Holds the StrikeThroughTextView found under smallHeaderTitle.
   */
  public final StrikeThroughTextView smallHeaderBody;

  public final View divider;

  /**
   * Holds the TextView found under smallHeaderSubtitle.
   */
  public final TextView smallHeaderHeader;

  public static ViewSmallHeaderStrikeThroughBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is rejected before inflating, since the layout must be attached to it for bind
    // to find anything.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_small_header_strike_through, parent);
    return ViewSmallHeaderStrikeThroughBinding.bind(parent);
  }

  private ViewSmallHeaderStrikeThroughBinding(View rootView,
      StrikeThroughTextView title, View divider, TextView subtitle) {
    this.rootView = rootView;
    this.smallHeaderBody = title;
    this.divider = divider;
    this.smallHeaderHeader = subtitle;
  }

  public static ViewSmallHeaderStrikeThroughBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.smallHeaderTitle;
      // The cast happens before the null check, so a view of another type under this id throws
      // ClassCastException rather than the missing-view exception.
      StrikeThroughTextView title = (StrikeThroughTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.smallHeaderDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.smallHeaderSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ViewSmallHeaderStrikeThroughBinding(rootView, title, divider, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
