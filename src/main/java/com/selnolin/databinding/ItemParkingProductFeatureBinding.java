/*
 * Declares the icon and label views of the item_parking_product_feature layout, the bound text,
 * and the static bind and inflate entry points. The text reaches the label only through setText,
 * which is abstract here and implemented by the concrete binding. Every factory casts the result
 * of ViewDataBinding's bind or inflateInternal for this layout.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;

public abstract class ItemParkingProductFeatureBinding extends ViewDataBinding {
   @NonNull
   public final ImageView icon;

   @NonNull
   public final TextView label;

   /**
    * Holds the last value passed to setText; null is allowed and is handed to the label as it is.
    */
   @Bindable
   protected String text;

   /**
    * The label comes before the icon here; the implementation takes them from slots 1 and 2.
    */
   protected ItemParkingProductFeatureBinding(Object _bindingComponent, View _root, int _localFieldCount,
         TextView label, ImageView icon) {
      super(_bindingComponent, _root, _localFieldCount);
      this.label = label;
      this.icon = icon;
   }

   /**
    * Uses DataBindingUtil's default component.
    */
   public static ItemParkingProductFeatureBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ItemParkingProductFeatureBinding bind(@NonNull View view,
         @Nullable Object _bindingComponent) {
      return (ItemParkingProductFeatureBinding) bind(_bindingComponent, view, R.layout.item_parking_product_feature);
   }

   /**
    * root may be null. attachToRoot controls whether the view is added to it.
    */
   @NonNull
   public static ItemParkingProductFeatureBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ItemParkingProductFeatureBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
      return (ItemParkingProductFeatureBinding) inflateInternal(inflater, R.layout.item_parking_product_feature, root, attachToRoot, _bindingComponent);
   }

   /**
    * No parent is given, so the view is not attached.
    */
   @NonNull
   public static ItemParkingProductFeatureBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ItemParkingProductFeatureBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object _bindingComponent) {
      return (ItemParkingProductFeatureBinding) inflateInternal(inflater, R.layout.item_parking_product_feature, null, false, _bindingComponent);
   }

   /**
    * Stores the text and schedules the label update. The label changes on the next rebind, not
    * during this call.
    */
   public abstract void setText(@Nullable String text);
}
