/*
 * Binds the header row and title text of an accordion item. inflate places the layout's children
 * into the given parent and binds the parent. The returned binding's root is therefore the
 * caller's container, not a new view.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAccordionItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout accordionHeader;

  @NonNull
  public final TextView accordionTitle;

  private ViewAccordionItemBinding(@NonNull View rootView, @NonNull LinearLayout accordionHeader,
      @NonNull TextView accordionTitle) {
    this.rootView = rootView;
    this.accordionHeader = accordionHeader;
    this.accordionTitle = accordionTitle;
  }

  @NonNull
  public static ViewAccordionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is looked up first. If it is missing, the title is never checked and the error
      // names the header id.
      id = R.id.accordionHeader;
      LinearLayout accordionHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accordionHeader == null) {
        break missingId;
      }

      id = R.id.accordionTitle;
      TextView accordionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accordionTitle == null) {
        break missingId;
      }

      return new ViewAccordionItemBinding(rootView, accordionHeader, accordionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewAccordionItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so without this check a null parent would reach the inflater
    // and bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_accordion_item, parent);
    return bind(parent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
