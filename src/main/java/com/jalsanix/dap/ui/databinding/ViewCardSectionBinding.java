/*
 * Binds a card section view and its title text. inflate creates the root on its own, attaches it
 * only on request, and passes it to bind. bind requires the title child and casts the root view to
 * the card section type.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalsanix.dap.ui.genericcontent.CardSectionView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCardSectionBinding implements ViewBinding {
  @NonNull
  private final CardSectionView rootSection;

  @NonNull
  public final TextView cardSectionTitle;

  private ViewCardSectionBinding(@NonNull CardSectionView rootSection,
      @NonNull TextView cardSectionTitle) {
    this.rootSection = rootSection;
    this.cardSectionTitle = cardSectionTitle;
  }

  @NonNull
  public static ViewCardSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the binding's root equal
    // to the inflated view, whether or not it is attached.
    View root = inflater.inflate(R.layout.view_card_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardSectionTitle;
      // The title is the only required child, so a missing title is the one case that leads to the
      // missing-view exception.
      TextView cardSectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardSectionTitle == null) {
        break missingId;
      }

      // A root that is not a CardSectionView throws ClassCastException here rather than the
      // missing-view exception.
      return new ViewCardSectionBinding((CardSectionView) rootView, cardSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public CardSectionView getRoot() {
    return rootSection;
  }
}
