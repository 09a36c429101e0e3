/*
 * Declares the single image view of the item_parking_product_image layout, the bound image URL,
 * and the static bind and inflate factories. The URL field is written only by the concrete
 * binding's setter, which schedules the image load. Each factory casts what ViewDataBinding's bind
 * or inflateInternal returns for this layout.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;

public abstract class ItemParkingProductImageBinding extends ViewDataBinding {
   /**
    * The root view, taken from slot 0 of the bindings array.
    */
   @NonNull
   public final ImageView image;

   /**
    * Nullable; it is passed unchanged to ImageViewKt.loadImage on rebind.
    */
   @Bindable
   protected String imageUrl;

   /**
    * _localFieldCount is passed through unchanged.
    */
   protected ItemParkingProductImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
         ImageView image) {
      super(_bindingComponent, _root, _localFieldCount);
      this.image = image;
   }

   /**
    * Uses DataBindingUtil's default component.
    */
   public static ItemParkingProductImageBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ItemParkingProductImageBinding bind(@NonNull View view,
         @Nullable Object _bindingComponent) {
      return (ItemParkingProductImageBinding) bind(_bindingComponent, view, R.layout.item_parking_product_image);
   }

   /**
    * attachToRoot adds the view to root when root is non-null.
    */
   @NonNull
   public static ItemParkingProductImageBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ItemParkingProductImageBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
      return (ItemParkingProductImageBinding) inflateInternal(inflater, R.layout.item_parking_product_image, root, attachToRoot, _bindingComponent);
   }

   /**
    * No parent is given, so the view is not attached.
    */
   @NonNull
   public static ItemParkingProductImageBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ItemParkingProductImageBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object _bindingComponent) {
      return (ItemParkingProductImageBinding) inflateInternal(inflater, R.layout.item_parking_product_image, null, false, _bindingComponent);
   }
}
