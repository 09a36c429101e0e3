package com.jalsanix.dap.ui.databinding;

import resources.Layouts;
import resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsanix.dap.ui.genericcontent.HighlightSectionView;

import u2.a_2;
import u2.b_2;

/** A single highlight section view. */
public final class ViewHighlightSectionBinding implements a_2 {
  private final HighlightSectionView rootView;

  public final LinearLayout container;

  public final ImageView icon;

  public final TextView text;

  public static ViewHighlightSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated with attachToParent false and added by hand afterwards. parent
   * still supplies layout params, and when attachToParent is true parent must not be null.
   */
  public static ViewHighlightSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.viewHighlightSection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ViewHighlightSectionBinding(HighlightSectionView rootView,
      LinearLayout container, ImageView icon, TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.text = text;
  }

  /**
   * Binds container, icon and text in that order and throws for the first id that is not found.
   * The root is cast to HighlightSectionView, so any other root type fails with
   * ClassCastException.
   */
  public static ViewHighlightSectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.highlightSectionContainer;
      LinearLayout container = (LinearLayout) b_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.highlightSectionIcon;
      ImageView icon = (ImageView) b_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.highlightSectionText;
      TextView text = (TextView) b_2.a(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewHighlightSectionBinding((HighlightSectionView) rootView, container, icon,
          text);
    }
    // Reports the resource name of the lookup that failed, not of the whole layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
