/*
 * Binds a title, container and message that the layout inflates directly into a caller-supplied
 * parent, which becomes the binding's root. inflate requires a non-null parent, attaches the
 * layout's views to it and calls bind. bind finds the three children in order and throws naming
 * the first id it cannot find.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** A news alert with a title and a message. */
public final class ViewNewsAlertBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the parent, not a view created from
   * the layout.
   */
  private final View rootView;

  /** The news alert title text */
  public final TextView title;

  public final ConstraintLayout container;

  /** The news alert message text */
  public final TextView message;

  private ViewNewsAlertBinding(View rootView, TextView title,
      ConstraintLayout container, TextView message) {
    this.rootView = rootView;
    this.title = title;
    this.container = container;
    this.message = message;
  }

  public static ViewNewsAlertBinding bind(View rootView) {
    int id;
    // id always holds the lookup in progress, so breaking out leaves the failing id for the error
    // message below.
    missingId: {
      id = R.id.newsAlertTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.newsAlertContainer;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.newsAlertMessage;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new ViewNewsAlertBinding((View) rootView, title, container, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewNewsAlertBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the views to parent, so the parent is what bind must
    // search.
    inflater.inflate(R.layout.view_news_alert, parent);
    return ViewNewsAlertBinding.bind(parent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
