/*
 * Shows one string in the feature label. setText, called directly or through setVariable with
 * BR.filterState, stores the value, sets dirty bit 1 and requests a rebind. executeBindings clears
 * the bits under the lock and writes the text when bit 1 or the full-rebind bit 2 is set. The icon
 * is only located and is never changed.
 */
package com.selnolin.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selnolin.BR;
import com.selnolin.R;

public class ItemParkingProductFeatureBindingImpl extends ItemParkingProductFeatureBinding {
   @Nullable
   private static final IncludedLayouts sIncludes = null;

   /**
    * Only the icon is found by id, into slot 2. The root container (slot 0) and the label (slot 1)
    * come from binding tags.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   /**
    * The root LinearLayout is kept private; the base class exposes only the label and the icon.
    */
   @NonNull
   private final LinearLayout container;

   private long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.icon, 2);
   }

   public ItemParkingProductFeatureBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private ItemParkingProductFeatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0,
            (TextView) bindings[1],
            (ImageView) bindings[2]);
      // -1 until invalidateAll narrows it to bit 2.
      this.mDirtyFlags = -1;
      this.label.setTag(null);
      this.container = (LinearLayout) bindings[0];
      this.container.setTag(null);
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
         // Any other id returns false. A value that is not a String throws ClassCastException.
         if (BR.filterState == variableId) {
            setText((String) variable);
            return true;
         }
      }
      return false;
   }

   @Override
   public void setText(@Nullable String text) {
      this.text = text;
      synchronized (this) {
         this.mDirtyFlags |= 1;
      }
      notifyPropertyChanged(BR.filterState);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0;
      }
      // Flag bits: 1 = text, 2 = full rebind
      String text = this.text;
      // Mask 3 is bits 1 and 2. After setText("Covered") the flags are 1, and 1 & 3 = 1, so the
      // label is updated. A null text is passed through in the same way.
      if ((dirtyFlags & 3) != 0) {
         TextViewBindingAdapter.setText(this.label, text);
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
         // Replaces any pending bit 1, which bit 2 already covers because mask 3 includes both.
         this.mDirtyFlags = 2;
      }
      requestRebind();
   }
}
