/*
 * Drives the book-now button from three variables: the click action, the loading state and the
 * enabled state. Each setter records a dirty bit under the object lock, notifies observers and
 * requests a rebind. executeBindings takes and clears all bits at once and pushes only the
 * affected values to the button. The click listener is installed on the full rebind only and reads
 * clickAction when the button is clicked.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function0;
import callback.ClickListenerAdapter;
import com.selnolin.generic.view.LoadingButtonView;
import com.selnolin.BR;

public class ItemParkingProductBookNowBindingImpl extends ItemParkingProductBookNowBinding implements ClickListenerAdapter.ClickHandler {
   @Nullable
   private static final IncludedLayouts sIncludes = null;

   @Nullable
   private static final SparseIntArray sViewsWithIds = null;

   /**
    * Built with this handler and source id 1, and attached to the button on each full rebind.
    */
   @NonNull
   private final View.OnClickListener mCallback;

   private long mDirtyFlags;

   public ItemParkingProductBookNowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // One slot, holding the root button at index 0.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private ItemParkingProductBookNowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0,
            (LoadingButtonView) bindings[0]);
      // -1 sets every bit until invalidateAll replaces it with the full-rebind bit 8.
      this.mDirtyFlags = -1;
      this.button.setTag(null);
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
      // Maps the variable ids onClick, isLoading and enabled to their setters. An unknown id
      // returns false, and a value of the wrong type throws ClassCastException.
      if (BR.onClick == variableId) {
         setClickAction((Function0) variable);
         return true;
      } else if (BR.isLoading == variableId) {
         setLoading((Boolean) variable);
         return true;
      } else if (BR.enabled == variableId) {
         setEnabled((Boolean) variable);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Sets bit 4; the button's enabled state changes on the next executeBindings.
    */
   public void setEnabled(@Nullable Boolean enabled) {
      this.enabled = enabled;
      synchronized (this) {
         this.mDirtyFlags |= 4;
      }
      notifyPropertyChanged(BR.enabled);
      super.requestRebind();
   }

   /**
    * Sets bit 2; the value is passed to the button's setLoading on the next rebind.
    */
   public void setLoading(@Nullable Boolean loading) {
      this.loading = loading;
      synchronized (this) {
         this.mDirtyFlags |= 2;
      }
      notifyPropertyChanged(BR.isLoading);
      super.requestRebind();
   }

   /**
    * Bit 1 is not tested in executeBindings; onCallbackClick uses the stored action directly.
    */
   public void setClickAction(@Nullable Function0 clickAction) {
      this.clickAction = clickAction;
      synchronized (this) {
         this.mDirtyFlags |= 1;
      }
      notifyPropertyChanged(BR.onClick);
      super.requestRebind();
   }

   @Override
   public final void onCallbackClick(int sourceId, View callbackArg_0) {
      // A local copy keeps the null check and the call on the same action.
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
      // Flag bits: 1 = clickAction, 2 = loading, 4 = enabled, 8 = full rebind
      Boolean loading = this.loading;
      Boolean enabled = this.enabled;
      boolean boolean0 = false;
      boolean boolean1 = false;
      // Mask 10 is bits 2 and 8, so loading is applied when it changed or on a full rebind.
      long dirtyFlagsOne = (dirtyFlags & 10);
      if (dirtyFlagsOne != 0) {
         boolean0 = safeUnbox(loading);
      }

      final boolean boolean00 = boolean0;
      // Mask 12 is bits 4 and 8. For example, setEnabled(true) alone leaves the flags at 4. Then 4
      // & 12 = 4, so the button is enabled, while 4 & 10 = 0 leaves loading untouched.
      long dirtyFlagsTwo = (dirtyFlags & 12);
      if (dirtyFlagsTwo != 0) {
         boolean1 = safeUnbox(enabled);
      }

      final boolean boolean01 = boolean1;
      if (dirtyFlagsTwo != 0) {
         this.button.setEnabled(boolean01);
      }
      // The listener depends on no variable, so it is set only when the whole binding is rebuilt.
      if ((dirtyFlags & 8) != 0) {
         this.button.setOnClickListener(this.mCallback);
      }

      if (dirtyFlagsOne != 0) {
         this.button.setLoading(boolean00);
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
         // Overwrites any pending bits. Bit 8 alone covers them, because masks 10 and 12 both
         // include it.
         this.mDirtyFlags = 8;
      }
      requestRebind();
   }
}
