/*
 * Declares the clickable label of the item_parking_product_more_info layout, the action bound to
 * it, and the static bind and inflate factories. The action field is written only by the concrete
 * binding's setter and is read when the label is clicked. The factories cast the result of
 * ViewDataBinding's bind or inflateInternal for this layout. When no component is given, they use
 * DataBindingUtil's default one.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import com.selnolin.R;

public abstract class ItemParkingProductMoreInfoBinding extends ViewDataBinding {
   /**
    * null makes clicks on the label do nothing.
    */
   @Bindable
   protected Function0 clickAction;

   /**
    * The root view, which is also the click target.
    */
   @NonNull
   public final TextView label;

   /**
    * _localFieldCount is passed through unchanged.
    */
   protected ItemParkingProductMoreInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
         TextView label) {
      super(_bindingComponent, _root, _localFieldCount);
      this.label = label;
   }

   public static ItemParkingProductMoreInfoBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ItemParkingProductMoreInfoBinding bind(@NonNull View view,
         @Nullable Object _bindingComponent) {
      return (ItemParkingProductMoreInfoBinding) bind(_bindingComponent, view, R.layout.item_parking_product_more_info);
   }

   /**
    * root may be null. attachToRoot decides whether the result is added to it.
    */
   @NonNull
   public static ItemParkingProductMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ItemParkingProductMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
      return (ItemParkingProductMoreInfoBinding) inflateInternal(inflater, R.layout.item_parking_product_more_info, root, attachToRoot, _bindingComponent);
   }

   /**
    * Inflated without a parent, so the result is not attached.
    */
   @NonNull
   public static ItemParkingProductMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ItemParkingProductMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object _bindingComponent) {
      return (ItemParkingProductMoreInfoBinding) inflateInternal(inflater, R.layout.item_parking_product_more_info, null, false, _bindingComponent);
   }
}
