/*
 * Wraps a HighlightSectionView layout and holds direct references to its container, icon and text
 * children. Both inflate overloads inflate the layout detached, add it to the parent only on
 * request, and then hand the new root to bind. bind resolves the three children in order and
 * throws naming the first absent id.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsanix.dap.ui.genericcontent.HighlightSectionView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** A single highlight section view. */
public final class ViewHighlightSectionBinding implements ViewBinding {
  /**
   * Typed as HighlightSectionView because bind casts the root to that class; a root of any other
   * type fails with ClassCastException.
   */
  private final HighlightSectionView rootView;

  public final LinearLayout container;

  public final ImageView icon;

  public final TextView text;

  public static ViewHighlightSectionBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and the view is left unattached.
    return inflate(inflater, null, false);
  }

  public static ViewHighlightSectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attaching happens explicitly
    // below when requested.
    View root = inflater.inflate(R.layout.view_highlight_section, parent, false);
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

  public static ViewHighlightSectionBinding bind(View rootView) {
    int id;
    // Lookups run container, icon, text; a null result breaks here with id left at the failed
    // lookup, so a missing icon leaves id at highlightSectionIcon and the message names that
    // resource.
    missingId: {
      id = R.id.highlightSectionContainer;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.highlightSectionIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.highlightSectionText;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewHighlightSectionBinding((HighlightSectionView) rootView, container, icon,
          text);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public HighlightSectionView getRoot() {
    return rootView;
  }
}
