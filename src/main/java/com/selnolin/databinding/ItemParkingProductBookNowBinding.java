/*
 * Declares the single loading button of the item_parking_product_book_now layout, the three values
 * bound to it, and the static factories that bind an existing view or inflate the layout. Each
 * factory ends in ViewDataBinding's bind or inflateInternal with this layout id and casts the
 * result to this type. The overloads without a component argument use DataBindingUtil's default
 * one.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import com.selnolin.R;
import com.selnolin.generic.view.LoadingButtonView;

public abstract class ItemParkingProductBookNowBinding extends ViewDataBinding {
   @NonNull
   public final LoadingButtonView button;

   /**
    * Run when the button is clicked; null makes clicks do nothing.
    */
   @Bindable
   protected Function0 clickAction;

   /**
    * Nullable; it is unboxed with null read as false, so a null leaves the button disabled.
    */
   @Bindable
   protected Boolean enabled;

   /**
    * Nullable; it is unboxed with null read as false, meaning not loading.
    */
   @Bindable
   protected Boolean loading;

   /**
    * _localFieldCount is passed through to ViewDataBinding unchanged.
    */
   protected ItemParkingProductBookNowBinding(Object _bindingComponent, View _root, int _localFieldCount,
         LoadingButtonView button) {
      super(_bindingComponent, _root, _localFieldCount);
      this.button = button;
   }

   public static ItemParkingProductBookNowBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ItemParkingProductBookNowBinding bind(@NonNull View view,
         @Nullable Object _bindingComponent) {
      return (ItemParkingProductBookNowBinding) bind(_bindingComponent, view, R.layout.item_parking_product_book_now);
   }

   /**
    * root may be null. attachToRoot decides whether the inflated view is added to it.
    */
   @NonNull
   public static ItemParkingProductBookNowBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ItemParkingProductBookNowBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
      return (ItemParkingProductBookNowBinding) inflateInternal(inflater, R.layout.item_parking_product_book_now, root, attachToRoot, _bindingComponent);
   }

   /**
    * No parent is given, so the result is not attached and gets no parent layout params.
    */
   @NonNull
   public static ItemParkingProductBookNowBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ItemParkingProductBookNowBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object _bindingComponent) {
      return (ItemParkingProductBookNowBinding) inflateInternal(inflater, R.layout.item_parking_product_book_now, null, false, _bindingComponent);
   }
}
