/*
 * Declares the typed handle for a credit card row. It exposes title, subtitle and icon views and
 * keeps protected slots for a click callback and a selectable CreditCardUIModel item, which a
 * subclass binds. Static inflate and bind overloads resolve to R.layout.item_credit_card, and the
 * non-deprecated forms pass DataBindingUtil's default component to the deprecated ones.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.model.SelectableItem;
import kotlin.jvm.functions.Function0;
import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel;
import com.selnolin.R;

public abstract class ItemCreditCardBinding extends ViewDataBinding {
  /**
   * Kotlin no-argument callback for a click on the card row.
   */
  protected Function0 mOnClick;

  /**
   * Card model paired with its selected flag.
   */
  protected SelectableItem<CreditCardUIModel> mItem;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters arrive as title, icon, subtitle, which differs from the order the fields are
   * declared in.
   */
  protected ItemCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconView, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ItemCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; root may be null otherwise.
    return ViewDataBinding.<ItemCreditCardBinding>inflateInternal(inflater, R.layout.item_credit_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCreditCardBinding>inflateInternal(inflater, R.layout.item_credit_card, null, false, component);
  }

  public static ItemCreditCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreditCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_credit_card.
    return (ItemCreditCardBinding)bind(component, view, R.layout.item_credit_card);
  }
}
