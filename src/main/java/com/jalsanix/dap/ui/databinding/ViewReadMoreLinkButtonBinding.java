/*
 * Wraps a ReadMoreLinkButton layout whose root is the only view it exposes; there are no child
 * lookups. inflate inflates the layout detached and attaches it only on request. bind checks the
 * root for null and casts it.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalsanix.dap.ui.genericcontent.ReadMoreLinkButton;

import androidx.viewbinding.ViewBinding;

public final class ViewReadMoreLinkButtonBinding implements ViewBinding {
  private final ReadMoreLinkButton rootView;

  public static ViewReadMoreLinkButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewReadMoreLinkButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_read_more_link_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ViewReadMoreLinkButtonBinding(ReadMoreLinkButton rootView) {
    this.rootView = rootView;
  }

  public static ViewReadMoreLinkButtonBinding bind(View rootView) {
    // With no children to find, a null root is the only failure bind reports, using the argument
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ReadMoreLinkButton fails here with ClassCastException.
    return new ViewReadMoreLinkButtonBinding((ReadMoreLinkButton) rootView);
  }

  @Override
  public ReadMoreLinkButton getRoot() {
    return rootView;
  }
}
