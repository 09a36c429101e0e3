/*
 * Drives the body header views from two variables, the expanded state and the expand action. Each
 * setter stores its value, sets a bit in mDirtyFlags under the object lock, notifies observers and
 * requests a rebind. executeBindings later takes the bits, resets them to zero and applies only
 * what those bits select. The click listener is fixed to the action layout on the full rebind
 * only. Because it looks up clickAction at click time, replacing the action needs no view work.
 */
package com.selnolin.databinding;

import ui.extensions2.AccessibilityBindingAdapters;
import ui.extensions2.ImageViewKt;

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
import com.selnolin.accessibility.AccessibilityRole;

import kotlin.jvm.functions.Function0;
import callback.ClickListenerAdapter;

public class ItemParkingProductBodyHeaderBindingImpl extends ItemParkingProductBodyHeaderBinding implements ClickListenerAdapter.ClickHandler {
   @Nullable
   private static final IncludedLayouts sIncludes = null;

   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();

   /**
    * A single listener that is reused on every full rebind; it is built with this handler and
    * source id 1.
    */
   @NonNull
   private final View.OnClickListener mCallback;

   /**
    * Every read and write of these bits happens inside synchronized(this).
    */
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.divider, 4);
   }

   public ItemParkingProductBodyHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // Five slots: header 0, action 1, title 2, icon 3 and divider 4. The private constructor
      // casts each slot to its view type.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   private ItemParkingProductBodyHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0,
            (LinearLayout) bindings[0],
            (LinearLayout) bindings[1],
            (ImageView) bindings[3],
            (TextView) bindings[2],
            (View) bindings[4]);
      // -1 marks every bit dirty while the constructor runs; invalidateAll below narrows it to the
      // full-rebind bit 4.
      this.mDirtyFlags = -1;
      // Clears the binding tags that mapBindings used to locate these views.
      this.headerLayout.setTag(null);
      this.actionLayout.setTag(null);
      this.iconView.setTag(null);
      this.titleView.setTag(null);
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
      // An id other than isExpanded or onExpand is refused with false. A value of the wrong type
      // fails the cast with ClassCastException.
      if (BR.isExpanded == variableId) {
         setSelected((Boolean) variable);
         return true;
      } else if (BR.onExpand == variableId) {
         setClickAction((Function0) variable);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Sets bit 1 and schedules a rebind, so the title and icon change on the next executeBindings,
    * not during this call.
    */
   public void setSelected(@Nullable Boolean selected) {
      this.selected = selected;
      synchronized (this) {
         this.mDirtyFlags |= 1;
      }
      notifyPropertyChanged(BR.isExpanded);
      super.requestRebind();
   }

   /**
    * Bit 2 has no branch in executeBindings. The new action takes effect because onCallbackClick
    * reads the field at click time.
    */
   public void setClickAction(@Nullable Function0 clickAction) {
      this.clickAction = clickAction;
      synchronized (this) {
         this.mDirtyFlags |= 2;
      }
      notifyPropertyChanged(BR.onExpand);
      super.requestRebind();
   }

   @Override
   public final void onCallbackClick(int sourceId, View callbackArg_0) {
      // Read once into a local so that the null check and the call see the same action.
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
      // Flag bits: 1 = selected, 2 = clickAction, 4 = full rebind
      Boolean selected = this.selected;
      boolean boolean0 = false;
      // Mask 5 is bit 1 or bit 4. After invalidateAll the flags are 4, and 4 & 5 = 4, so both
      // selection blocks run. After only setClickAction the flags are 2, and 2 & 5 = 0, so no
      // selection view is touched.
      long dirtyFlagsOne = (dirtyFlags & 5);
      if (dirtyFlagsOne != 0) {
         // safeUnbox turns a null selected into false.
         boolean0 = safeUnbox(selected);
      }

      final boolean boolean00 = boolean0;
      // The listener and the accessibility role depend on no variable, so they are set only on a
      // full rebind.
      if ((dirtyFlags & 4) != 0) {
         this.actionLayout.setOnClickListener(this.mCallback);
         AccessibilityBindingAdapters.setAccessibilityRole(this.actionLayout, AccessibilityRole.Button);
      }

      if (dirtyFlagsOne != 0) {
         // The icon receives the boxed value, null included, while the title gets the unboxed one.
         ImageViewKt.setActivatedState(this.iconView, selected);
         this.titleView.setSelected(boolean00);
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
         // Replaces rather than ORs the bits, so pending bits 1 and 2 are dropped. Bit 4 alone
         // still makes executeBindings apply selected and install the listener.
         this.mDirtyFlags = 4;
      }
      requestRebind();
   }
}
