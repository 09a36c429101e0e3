/*
 * Turns the label into a button that runs a bound action. The full rebind requested by the
 * constructor attaches mCallback to the label and gives it the Button accessibility role.
 * setClickAction, called directly or through setVariable with BR.onRetry, only stores the action,
 * because onCallbackClick reads it when the label is clicked.
 */
package com.selnolin.databinding;

import ui.extensions2.AccessibilityBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selnolin.accessibility.AccessibilityRole;

import kotlin.jvm.functions.Function0;
import callback.ClickListenerAdapter;
import com.selnolin.BR;

public class ItemParkingProductMoreInfoBindingImpl extends ItemParkingProductMoreInfoBinding implements ClickListenerAdapter.ClickHandler {
   @Nullable
   private static final IncludedLayouts sIncludes = null;

   @Nullable
   private static final SparseIntArray sViewsWithIds = null;

   /**
    * Built with this handler and source id 1, and attached to the label on each full rebind.
    */
   @NonNull
   private final View.OnClickListener mCallback;

   private long mDirtyFlags;

   public ItemParkingProductMoreInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // One slot, holding the root TextView.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private ItemParkingProductMoreInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0,
            (TextView) bindings[0]);
      // -1 until invalidateAll sets bit 2.
      this.mDirtyFlags = -1;
      this.label.setTag(null);
      setRootTag(root);
      this.mCallback = new ClickListenerAdapter(this, 1);
      invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      {
         // Other ids return false. A value that is not a Function0 throws ClassCastException.
         if (BR.onRetry == variableId) {
            setClickAction((Function0) variable);
            return true;
         }
      }
      return false;
   }

   /**
    * Bit 1 does not match the mask in executeBindings, so the rebind it requests changes no view.
    * The new action is still used from the next click on.
    */
   public void setClickAction(@Nullable Function0 clickAction) {
      this.clickAction = clickAction;
      synchronized (this) {
         this.mDirtyFlags |= 1;
      }
      notifyPropertyChanged(BR.onRetry);
      super.requestRebind();
   }

   @Override
   public final void onCallbackClick(int sourceId, View callbackArg_0) {
      // A single read ensures the null check and the call use the same action, even if
      // setClickAction runs in between.
      Function0 clickAction = this.clickAction;
      if ((clickAction != null)) {
         clickAction.invoke();
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0;
      }
      // Flag bits: 1 = clickAction, 2 = full rebind
      if ((dirtyFlags & 2) != 0) {
         this.label.setOnClickListener(this.mCallback);
         AccessibilityBindingAdapters.setAccessibilityRole(this.label, AccessibilityRole.Button);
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
         // Overwrites any pending bit 1, which executeBindings ignores anyway.
         this.mDirtyFlags = 2;
      }
      requestRebind();
   }
}
