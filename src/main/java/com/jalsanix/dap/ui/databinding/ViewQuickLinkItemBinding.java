/*
 * Binds a QuickLinkItemView root with two icons and a title. Inflation always goes through the
 * three-argument inflate, which inflates without attaching, optionally adds the root to the
 * parent, then calls bind. bind fetches the leading icon, the trailing icon and the title in that
 * order, and the first one missing stops it with an exception naming its id.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsanix.dap.ui.genericcontent.QuickLinkItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Basic view showing a quick link with some given text and a leading and trailing icon */
public final class ViewQuickLinkItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as the specific QuickLinkItemView type, so callers need no cast.
   */
  private final QuickLinkItemView rootView;

  /** the icon preceding the title of the quick link item */
  public final ImageView leadingIcon;

  /** the trailing icon at the end of the quick link item */
  public final ImageView trailingIcon;

  /** the title text of the quick link item */
  public final TextView title;

  public static ViewQuickLinkItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewQuickLinkItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's layout params apply while leaving
    // attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.view_quick_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ViewQuickLinkItemBinding(QuickLinkItemView rootView,
      ImageView leadingIcon, ImageView trailingIcon, TextView title) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.trailingIcon = trailingIcon;
    this.title = title;
  }

  public static ViewQuickLinkItemBinding bind(View rootView) {
    int id;
    // The labelled block is the single exit for any missing child; breaking out skips the
    // constructor and leaves id at the failed lookup, so with the trailing icon absent the message
    // reports quickLinkItemTrailingIcon.
    missingId: {
      id = R.id.quickLinkItemLeadingIcon;
      ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.quickLinkItemTrailingIcon;
      ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.quickLinkItemTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null, so every public field of the
      // binding is set.
      return new ViewQuickLinkItemBinding((QuickLinkItemView) rootView, leadingIcon, trailingIcon,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public QuickLinkItemView getRoot() {
    return rootView;
  }
}
