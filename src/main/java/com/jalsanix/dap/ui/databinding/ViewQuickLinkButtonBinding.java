/*
 * Binds a QuickLinkButtonView root and its single label child. The inflate overloads build the
 * layout detached from any parent, add it on request, and pass the root to bind. bind requires the
 * label to exist and the root to be a QuickLinkButtonView.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsanix.dap.ui.genericcontent.QuickLinkButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** A quick link button with just a label. */
public final class ViewQuickLinkButtonBinding implements ViewBinding {
  private final QuickLinkButtonView rootView;

  public final TextView label;

  public static ViewQuickLinkButtonBinding inflate(LayoutInflater inflater) {
    // Null parent with attachToParent false, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  public static ViewQuickLinkButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_quick_link_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ViewQuickLinkButtonBinding(QuickLinkButtonView rootView,
      TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  public static ViewQuickLinkButtonBinding bind(View rootView) {
    int id;
    // With only one lookup, the labelled block still routes a missing label to the shared throw,
    // naming quickLinkButtonLabel.
    missingId: {
      id = R.id.quickLinkButtonLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a QuickLinkButtonView.
      return new ViewQuickLinkButtonBinding((QuickLinkButtonView) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public QuickLinkButtonView getRoot() {
    return rootView;
  }
}
