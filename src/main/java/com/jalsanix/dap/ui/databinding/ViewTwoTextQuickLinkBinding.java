/*
 * Binds a quick link with a title, a subtitle, a leading icon and a trailing icon that the layout
 * inflates directly into a caller's parent, which becomes the root. inflate rejects a null parent,
 * attaches the views and binds the parent. bind resolves the four children in order and throws
 * with the resource name of the first missing id. The root is stored without a cast.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Quick link with two texts */
public final class ViewTwoTextQuickLinkBinding implements ViewBinding {
  /**
   * After inflate this is the parent that was passed in, so getRoot returns the caller's own
   * ViewGroup.
   */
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

  public static ViewTwoTextQuickLinkBinding bind(View rootView) {
    int id;
    // Lookups run title, subtitle, leading icon, trailing icon; each null breaks out with id set
    // to that lookup, so a missing leading icon yields a message naming
    // twoTextQuickLinkLeadingIcon.
    missingId: {
      id = R.id.twoTextQuickLinkTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.twoTextQuickLinkSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.twoTextQuickLinkLeadingIcon;
      ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.twoTextQuickLinkTrailingIcon;
      ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new ViewTwoTextQuickLinkBinding(rootView, title, subtitle, leadingIcon, trailingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewTwoTextQuickLinkBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent is what lets bind find the children by searching parent.
    inflater.inflate(R.layout.view_two_text_quick_link, parent);
    return ViewTwoTextQuickLinkBinding.bind(parent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
