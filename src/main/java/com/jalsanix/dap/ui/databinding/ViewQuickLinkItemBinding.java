package com.jalsanix.dap.ui.databinding;

import resources.Layouts;
import resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsanix.dap.ui.genericcontent.QuickLinkItemView;

import u2.a_2;
import u2.b_2;

/** Basic view showing a quick link with some given text and a leading and trailing icon */
public final class ViewQuickLinkItemBinding implements a_2 {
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

  /**
   * Inflates detached and adds the view to parent only when asked. When attachToParent is true,
   * parent must not be null.
   */
  public static ViewQuickLinkItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.viewQuickLinkItem, parent, false);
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

  /**
   * Looks up the leading icon, then the trailing icon, then the title. The first id not found is
   * named in the thrown NullPointerException, and the root is cast to QuickLinkItemView.
   */
  public static ViewQuickLinkItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.quickLinkItemLeadingIcon;
      ImageView leadingIcon = (ImageView) b_2.a(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = ViewIds.quickLinkItemTrailingIcon;
      ImageView trailingIcon = (ImageView) b_2.a(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = ViewIds.quickLinkItemTitle;
      TextView title = (TextView) b_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewQuickLinkItemBinding((QuickLinkItemView) rootView, leadingIcon, trailingIcon,
          title);
    }
    // id holds whichever of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
