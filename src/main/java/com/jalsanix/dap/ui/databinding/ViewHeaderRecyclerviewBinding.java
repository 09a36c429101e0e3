/*
 * Binds a header text and a list that the layout inflates straight into a caller's parent, so the
 * parent becomes the binding's root. inflate attaches the layout's views to the parent and calls
 * bind on it, which looks up both children by id and throws naming the first one missing.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** A view with a header and an EpoxyRecyclerView */
public final class ViewHeaderRecyclerviewBinding implements ViewBinding {
  /**
   * Holds the view that bind received; after inflate this is the parent ViewGroup itself, not a
   * view created from the layout.
   */
  private final View rootView;

  public final TextView title;

  public final EpoxyRecyclerView recyclerView;

  private ViewHeaderRecyclerviewBinding(View rootView, TextView title,
      EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.title = title;
    this.recyclerView = recyclerView;
  }

  public static ViewHeaderRecyclerviewBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so the
    // exception below names the first missing child; the title is checked before the list.
    missingId: {
      id = R.id.headerRecyclerTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.headerRecyclerList;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewHeaderRecyclerviewBinding((View) rootView, title, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewHeaderRecyclerviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is rejected up front because the layout's views need a parent to attach to and
    // bind needs a view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_header_recyclerview, parent);
    return ViewHeaderRecyclerviewBinding.bind(parent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
