/*
 * Locates the views of the container layout and binds nothing, since the layout has no variables.
 * Construction maps four slots, clears the card's tag and requests one rebind. executeBindings
 * then only resets the dirty flag, so hasPendingBindings reports false afterwards.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.selnolin.R;

public class ItemParkingProductContainerBindingImpl extends ItemParkingProductContainerBinding {
   @Nullable
   private static final IncludedLayouts sIncludes = null;

   /**
    * Frame, container and separator are found by id into slots 1 to 3; the root card fills slot 0.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   private long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.frame, 1);
      sViewsWithIds.put(R.id.container, 2);
      sViewsWithIds.put(R.id.separator, 3);
   }

   public ItemParkingProductContainerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   private ItemParkingProductContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0,
            (LinearLayout) bindings[2],
            (CardView) bindings[0],
            (FrameLayout) bindings[1],
            (View) bindings[3]);
      // -1 until invalidateAll sets the single bit 1.
      this.mDirtyFlags = -1;
      this.card.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // There are no observable fields, so a field change never triggers a rebind.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Accepts any variable id and ignores the value.
      return true;
   }

   @Override
   protected void executeBindings() {
      // Nothing is bound in this layout; only the dirty state is cleared.
      synchronized (this) {
         this.mDirtyFlags = 0;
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
      // Bit 1 only marks a rebind as pending; executeBindings has nothing to apply for it.
      synchronized (this) {
         this.mDirtyFlags = 1;
      }
      requestRebind();
   }
}
