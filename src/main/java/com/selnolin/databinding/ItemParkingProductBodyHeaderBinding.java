/*
 * Declares the views of the item_parking_product_body_header layout, the two values bound to them,
 * and the static entry points that produce a binding. Each factory ends in ViewDataBinding's bind
 * or inflateInternal with this layout id and casts the result to this type. The overloads without
 * a component argument use DataBindingUtil's default component. The bindable fields are written
 * only by the concrete binding's setters.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import com.selnolin.R;

public abstract class ItemParkingProductBodyHeaderBinding extends ViewDataBinding {
   @NonNull
   public final LinearLayout actionLayout;

   @NonNull
   public final View divider;

   @NonNull
   public final LinearLayout headerLayout;

   @NonNull
   public final ImageView iconView;

   @NonNull
   public final TextView titleView;

   /**
    * Run when the action area is clicked; null means a click does nothing.
    */
   @Bindable
   protected Function0 clickAction;

   /**
    * Nullable; the implementation unboxes null as false before applying it to the title.
    */
   @Bindable
   protected Boolean selected;

   /**
    * The views arrive already resolved by the subclass, and _localFieldCount is passed through to
    * ViewDataBinding unchanged.
    */
   protected ItemParkingProductBodyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
         LinearLayout headerLayout, LinearLayout actionLayout, ImageView iconView, TextView titleView,
         View divider) {
      super(_bindingComponent, _root, _localFieldCount);
      this.headerLayout = headerLayout;
      this.actionLayout = actionLayout;
      this.iconView = iconView;
      this.titleView = titleView;
      this.divider = divider;
   }

   /**
    * Uses the app-wide default binding component; the view should be the root inflated from
    * item_parking_product_body_header.
    */
   public static ItemParkingProductBodyHeaderBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ItemParkingProductBodyHeaderBinding bind(@NonNull View view,
         @Nullable Object _bindingComponent) {
      return (ItemParkingProductBodyHeaderBinding) bind(_bindingComponent, view, R.layout.item_parking_product_body_header);
   }

   /**
    * root may be null. attachToRoot decides whether the inflated tree is added to root.
    */
   @NonNull
   public static ItemParkingProductBodyHeaderBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ItemParkingProductBodyHeaderBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
      return (ItemParkingProductBodyHeaderBinding) inflateInternal(inflater, R.layout.item_parking_product_body_header, root, attachToRoot, _bindingComponent);
   }

   /**
    * Inflates without a parent, so the root view gets no parent layout params until it is added
    * somewhere.
    */
   @NonNull
   public static ItemParkingProductBodyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static ItemParkingProductBodyHeaderBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable Object _bindingComponent) {
      return (ItemParkingProductBodyHeaderBinding) inflateInternal(inflater, R.layout.item_parking_product_body_header, null, false, _bindingComponent);
   }
}
