/*
 * Holds direct references to the four price text views of a vertical price ribbon layout. bind
 * resolves each child by id under a given root and stops at the first one it cannot find. inflate
 * adds the layout's views straight into a caller-supplied parent and then binds that parent, so
 * the parent itself becomes the root.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnolin.R;

public final class ItemPriceRibbonVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView priceOneText;

  @NonNull
  public final TextView priceTwoText;

  @NonNull
  public final TextView priceThreeText;

  @NonNull
  public final TextView priceFourText;

  private ItemPriceRibbonVerticalBinding(@NonNull View rootView, @NonNull TextView priceOneText,
      @NonNull TextView priceTwoText, @NonNull TextView priceThreeText,
      @NonNull TextView priceFourText) {
    this.rootView = rootView;
    this.priceOneText = priceOneText;
    this.priceTwoText = priceTwoText;
    this.priceThreeText = priceThreeText;
    this.priceFourText = priceFourText;
  }

  /**
   * Finds the four text views in a fixed order, one through four. The binding is built only when
   * all four exist; otherwise control leaves the labelled block with id still holding the view
   * that was missing.
   */
  @NonNull
  public static ItemPriceRibbonVerticalBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.priceOneText;
      TextView priceOneText = ViewBindings.findChildViewById(rootView, id);
      if (priceOneText == null) {
        break missingId;
      }

      id = R.id.priceTwoText;
      TextView priceTwoText = ViewBindings.findChildViewById(rootView, id);
      if (priceTwoText == null) {
        break missingId;
      }

      id = R.id.priceThreeText;
      TextView priceThreeText = ViewBindings.findChildViewById(rootView, id);
      if (priceThreeText == null) {
        break missingId;
      }

      id = R.id.priceFourText;
      TextView priceFourText = ViewBindings.findChildViewById(rootView, id);
      if (priceFourText == null) {
        break missingId;
      }

      return new ItemPriceRibbonVerticalBinding(rootView, priceOneText, priceTwoText, priceThreeText,
          priceFourText);
    }
    // id names the lookup that failed, so the message gives its resource name; for example, it
    // names the priceThreeText entry when the first two views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPriceRibbonVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated children end up under parent and no separate root is kept, which is why parent
    // is the view that gets bound.
    inflater.inflate(R.layout.item_price_ribbon_vertical, parent);
    return bind(parent);
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
