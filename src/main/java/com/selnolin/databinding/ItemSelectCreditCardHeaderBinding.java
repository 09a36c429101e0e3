/*
 * Wraps a credit card header layout that exposes no child views. bind only checks the view and
 * stores it as the root. inflate adds the layout's content to the given parent and then binds that
 * parent.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.selnolin.R;

public final class ItemSelectCreditCardHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemSelectCreditCardHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ItemSelectCreditCardHeaderBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime, so a null view is rejected explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSelectCreditCardHeaderBinding(rootView);
  }

  @NonNull
  public static ItemSelectCreditCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content lands under parent and no separate root is kept, so parent becomes the binding's
    // root.
    inflater.inflate(R.layout.item_select_credit_card_header, parent);
    return bind(parent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
