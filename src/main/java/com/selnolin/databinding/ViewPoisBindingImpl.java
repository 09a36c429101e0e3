/*
 * Turns the two inputs into BindingAdapters2 calls on the pois views. Each setter stores its
 * value, sets a dirty bit, sends a property change and requests a rebind. setVariable routes to
 * those setters by property id. When executeBindings runs, it takes and clears the dirty bits
 * under the lock. It then calls BindingAdapters2 only for the group of views whose input changed.
 * The constructor maps seven slots, wires them into fields and schedules a full first pass.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolin.generic.view.ListLoadingErrorView;
import com.jalsanix.dap.ui.databinding.LayoutPoisErrorBinding;
import com.jalsanix.utility.utils.android.mvvm.model.UIState;

import java.util.Collection;

import ui.extensions2.BindingAdapters2;
import com.selnolin.BR;
import com.selnolin.R;

public class ViewPoisBindingImpl extends ViewPoisBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only poisErrorState, at slot 6, is found by id. The other slots are filled by mapBindings
    // without an id entry here.
    sViewsWithIds.put(R.id.poisErrorState, 6);
  }

  @NonNull
  private final LinearLayout linearLayout;

  @NonNull
  private final FrameLayout frameLayout;

  /**
   * Starts at -1 so a pass counts as pending. invalidateAll then replaces it with 0x4.
   */
  private long mDirtyFlags = -1L;

  public ViewPoisBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ViewPoisBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 6 is wrapped with LayoutPoisErrorBinding.bind only when a view was found. Otherwise
    // poisErrorState is null.
    super(bindingComponent, root, 0
        , (ListLoadingErrorView) bindings[3]
        , bindings[6] != null ? LayoutPoisErrorBinding.bind((View) bindings[6]) : null
        , (FrameLayout) bindings[2]
        , (RecyclerView) bindings[4]
        , (ProgressBar) bindings[5]
        );
    this.loadingErrorView.setTag(null);
    // Slot 0 is the outer FrameLayout and slot 1 the LinearLayout that later goes to showIfError.
    // Neither is exposed through the base class.
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.linearLayout = (LinearLayout) bindings[1];
    this.linearLayout.setTag(null);
    this.poisContainer.setTag(null);
    this.poisList.setTag(null);
    this.loadingProgress.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is included in both masks in executeBindings, so a full invalidation refreshes both
        // groups of views.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setUiState(@Nullable UIState uiState) {
    this.uiState = uiState;
    // OR-ing under the lock keeps the bit from being lost while executeBindings copies and clears
    // the flags.
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Sends the change under BR.state, the same id that setVariable routes to this setter.
    notifyPropertyChanged(BR.state);
    super.requestRebind();
  }

  @Override
  public void setPois(@Nullable Collection pois) {
    this.pois = pois;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    // Sends the change under BR.leftText, the id that setVariable routes to setPois.
    notifyPropertyChanged(BR.leftText);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.state == variableId) {
      // The cast throws ClassCastException when a non-null value of another type is passed for
      // BR.state.
      setUiState((UIState) variable);
    }
    else if (BR.leftText == variableId) {
      setPois((Collection) variable);
    }
    else {
      // An unknown id leaves both inputs unchanged and reports false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing inside one lock means a setter that runs during this pass sets
      // its bit again for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the fields into locals once, so every call below in this pass sees the same values.
    UIState uiState = this.uiState;
    Collection pois = this.pois;
    // dirty bits: 0x1 uiState, 0x2 pois, 0x4 everything invalidated
    if ((dirtyFlags & 0x6L) != 0) {
        // Runs when pois changed or everything was invalidated. After only setPois, the flags are
        // 0x2, and 0x2 & 0x6 is 2, so this block runs. Both views get the same collection, with
        // null as the last argument.
        BindingAdapters2.showIfEmpty(this.loadingErrorView, pois, null);
        BindingAdapters2.hideIfEmpty(this.poisList, pois, null);
    }
    // After only setUiState, the flags are 0x1. 0x1 & 0x5 is 1, so this block runs, while 0x1 &
    // 0x6 is 0, so the block above is skipped. All three views get the same state.
    if ((dirtyFlags & 0x5L) != 0) {
        BindingAdapters2.showIfError(this.linearLayout, uiState, null);
        BindingAdapters2.showIfNormal(this.poisContainer, uiState, null);
        BindingAdapters2.showIfLoading(this.loadingProgress, uiState, null);
    }
  }
}
