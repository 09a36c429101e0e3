/*
 * Loads an image URL into the single image view. setImageUrl, called directly or through
 * setVariable with BR.url, records dirty bit 1 under the lock and requests a rebind.
 * executeBindings swaps the bits to zero. It then hands the URL to ImageViewKt.loadImage when bit
 * 1 or the full-rebind bit 2 is set.
 */
package com.selnolin.databinding;

import ui.extensions2.ImageViewKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.selnolin.BR;

public class ItemParkingProductImageBindingImpl extends ItemParkingProductImageBinding {
   @Nullable
   private static final IncludedLayouts sIncludes = null;

   @Nullable
   private static final SparseIntArray sViewsWithIds = null;

   private long mDirtyFlags;

   public ItemParkingProductImageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // One slot, holding the root ImageView.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private ItemParkingProductImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0,
            (ImageView) bindings[0]);
      // -1 until invalidateAll replaces it with bit 2.
      this.mDirtyFlags = -1;
      this.image.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      {
         // Other ids return false. A value that is not a String throws ClassCastException.
         if (BR.url == variableId) {
            setImageUrl((String) variable);
            return true;
         }
      }
      return false;
   }

   /**
    * The load call happens on the next executeBindings, not within this call. Setting the same URL
    * again still leads to another loadImage call.
    */
   public void setImageUrl(@Nullable String imageUrl) {
      this.imageUrl = imageUrl;
      synchronized (this) {
         this.mDirtyFlags |= 1;
      }
      notifyPropertyChanged(BR.url);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0;
      }
      // Flag bits: 1 = imageUrl, 2 = full rebind
      String imageUrl = this.imageUrl;
      // For example, construction leaves the flags at 2, and 2 & 3 = 2. So the first rebind calls
      // loadImage even if the URL is still null.
      if ((dirtyFlags & 3) != 0) {
         ImageViewKt.loadImage(this.image, imageUrl);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0) {
            return true;
         }

         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Overwrites any pending bit 1; bit 2 alone also passes mask 3.
         this.mDirtyFlags = 2;
      }
      requestRebind();
   }
}
