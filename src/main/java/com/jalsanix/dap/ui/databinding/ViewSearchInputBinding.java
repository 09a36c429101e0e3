/*
 * Binds the four parts of a search input (search icon, clear icon, text field and action text)
 * that the layout places straight into a caller's parent. inflate rejects a null parent, attaches
 * the layout's views to it and binds the parent, so getRoot returns that parent. bind checks each
 * child in order and throws naming the first id not found. It applies no cast to the root.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * a search input field with a search icon, a clear icon, and an action text
 */
public final class ViewSearchInputBinding implements ViewBinding {
  /**
   * Stored as a plain View because bind never casts it; after inflate it is the caller's parent.
   */
  private final View rootView;

  public final ImageView searchIcon;

  public final ImageView clearIcon;

  public final EditText inputField;

  public final TextView actionText;

  private ViewSearchInputBinding(View rootView, ImageView searchIcon,
      ImageView clearIcon, EditText inputField, TextView actionText) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.inputField = inputField;
    this.actionText = actionText;
  }

  public static ViewSearchInputBinding bind(View rootView) {
    int id;
    // Checks run search icon, clear icon, field, action text; if both icons are absent only
    // searchInputSearchIcon is reported, because the block exits at the first null.
    missingId: {
      id = R.id.searchInputSearchIcon;
      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchInputClearIcon;
      ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.searchInputField;
      // The cast runs before the null check, so a non-EditText view under this id throws
      // ClassCastException instead of the missing-view exception.
      EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.searchInputActionText;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new ViewSearchInputBinding(rootView, searchIcon, clearIcon, inputField, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ViewSearchInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent, so bind below searches the parent's children rather than a
    // newly created root.
    inflater.inflate(R.layout.view_search_input, parent);
    return ViewSearchInputBinding.bind(parent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
