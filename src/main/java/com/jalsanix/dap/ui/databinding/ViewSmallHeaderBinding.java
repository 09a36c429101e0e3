/*
 * Binds a header made of title text, a divider, subtitle text and action text that the layout
 * inflates straight into a caller's parent, which becomes the root. inflate needs a non-null
 * parent, attaches the layout to it and binds the parent. bind looks up the four children in order
 * and throws naming the first missing id.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A header View with a title and a divider line.
 */
public final class ViewSmallHeaderBinding implements ViewBinding {
  private final View rootView;

  /** the title text of the header */
  public final TextView smallHeaderBody;

  /**
   * Any View type is accepted here; bind does not cast the divider.
   */
  public final View divider;

  /** the subtitle text of the header */
  public final TextView smallHeaderHeader;

  /**
   * Found under smallHeaderActionText; bind requires it, so a layout without it fails to bind.
   */
  public final TextView actionText;

  private ViewSmallHeaderBinding(View rootView, TextView title,
      View divider, TextView subtitle, TextView actionText) {
    this.rootView = rootView;
    this.smallHeaderBody = title;
    this.divider = divider;
    this.smallHeaderHeader = subtitle;
    this.actionText = actionText;
  }

  public static ViewSmallHeaderBinding bind(View rootView) {
    int id;
    // Breaking out leaves id at the failing lookup, so the message names the first of title,
    // divider, subtitle or action text that is missing.
    missingId: {
      id = R.id.smallHeaderTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.smallHeaderActionText;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new ViewSmallHeaderBinding((View) rootView, title, divider, subtitle, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewSmallHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, which is why bind takes parent as its root.
    inflater.inflate(R.layout.view_small_header, parent);
    return ViewSmallHeaderBinding.bind(parent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
