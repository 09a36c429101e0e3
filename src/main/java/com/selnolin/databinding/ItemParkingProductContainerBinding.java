/*
 * Holds the card, frame, container and separator views of the item_parking_product_container
 * layout, and provides the static ways to obtain a binding for it. No bindable values are
 * declared, so the binding only gives typed access to these views. Every factory reaches
 * ViewDataBinding's bind or inflateInternal with this layout id and casts the result. The
 * overloads without a component argument use DataBindingUtil's default component.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;

public abstract class ItemParkingProductContainerBinding extends ViewDataBinding {
   /**
    * The root of the layout, taken from slot 0 of the implementation's bindings array.
    */
   @NonNull
   public final CardView card;

   /**
    * The binding itself never changes this view; any content comes from callers.
    */
   @NonNull
   public final LinearLayout container;

   @NonNull
   public final FrameLayout frame;

   @NonNull
   public final View separator;

   /**
    * The parameter order differs from the field order: the implementation passes slot 2 as
    * container and slot 0 as card.
    */
   protected ItemParkingProductContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
         LinearLayout container, CardView card, FrameLayout frame, View separator) {
      super(_bindingComponent, _root, _localFieldCount);
      this.container = container;
      this.card = card;
      this.frame = frame;
      this.separator = separator;
   }

   /**
    * Uses the default binding component; the view should be the root inflated from this layout.
    */
   public static ItemParkingProductContainerBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ItemParkingProductContainerBinding bind(@NonNull View view,
         @Nullable Object _bindingComponent) {
      return (ItemParkingProductContainerBinding) bind(_bindingComponent, view, R.layout.item_parking_product_container);
   }

   /**
    * attachToRoot adds the result to root when root is non-null.
    */
   @NonNull
   public static ItemParkingProductContainerBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ItemParkingProductContainerBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
      return (ItemParkingProductContainerBinding) inflateInternal(inflater, R.layout.item_parking_product_container, root, attachToRoot, _bindingComponent);
   }

   /**
    * Inflated without a parent, so the result is not attached.
    */
   @NonNull
   public static ItemParkingProductContainerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ItemParkingProductContainerBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object _bindingComponent) {
      return (ItemParkingProductContainerBinding) inflateInternal(inflater, R.layout.item_parking_product_container, null, false, _bindingComponent);
   }
}
