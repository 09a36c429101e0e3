/*
 * Concrete binding for fragment_feedback_debug: it locates 13 views, hooks the first five buttons
 * to click adapters, and sends each click to a FeedbackDebugViewModel method. mDirtyFlags holds
 * bit 0x1 for a view model change and bit 0x2 for full invalidation. executeBindings acts only on
 * 0x2, so listeners and insets are applied after invalidateAll and are not applied again when only
 * the view model changes. Clicks read the current viewModel field when they happen, so a new view
 * model takes effect without a rebind.
 */
package com.selnolin.databinding;

import ui.extensions2.BindingAdaptersKt;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import callback.ClickListenerAdapter;
import com.selnolin.BR;
import com.selnolin.R;
import com.selnolin.dalrator.debugging.FeedbackDebugViewModel;
import com.selnolin.generic.view.LoadingButtonView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Receives callbacks from the ClickListenerAdapter instances created in the constructor, each
 * tagged with its own id.
 */
public class FragmentFeedbackDebugBindingImpl extends FragmentFeedbackDebugBinding implements ClickListenerAdapter.ClickHandler {
  @Nullable
  private static final IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  // click listeners
  @Nullable
  private final View.OnClickListener listener1;

  @Nullable
  private final View.OnClickListener listener2;

  @Nullable
  private final View.OnClickListener listener3;

  @Nullable
  private final View.OnClickListener listener4;

  @Nullable
  private final View.OnClickListener listener5;

  /**
   * Starts with every bit set; the constructor's call to invalidateAll then narrows it to 0x2
   * before the first binding pass.
   */
  private long mDirtyFlags = -1L;

  public FragmentFeedbackDebugBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 13-slot array from root. The views listed in viewsWithIds take slots 7
    // to 12, and the rest are found through their binding tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
  }

  private FragmentFeedbackDebugBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Slots are mapped by index: 0 coordinator, 1 nestedScroll, 2 to 6 the first to fifth buttons,
    // 7 appBar, 8 collapsingToolbar, 9 toolbar, 10 eighth, 11 sixth and 12 seventh button.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[7], (LoadingButtonView) bindings[2],
        (LoadingButtonView) bindings[3], (LoadingButtonView) bindings[4],
        (CollapsingToolbarLayout) bindings[8], (LoadingButtonView) bindings[5],
        (LoadingButtonView) bindings[6], (CoordinatorLayout) bindings[0], (NestedScrollView) bindings[1],
        (Toolbar) bindings[9], (LoadingButtonView) bindings[11], (LoadingButtonView) bindings[12],
        (LoadingButtonView) bindings[10]
        );
    // Clears the binding tags on the views that were found by tag, so those tags do not stay on
    // the views after lookup.
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.thirdButton.setTag(null);
    this.fourthButton.setTag(null);
    this.fifthButton.setTag(null);
    this.coordinator.setTag(null);
    this.nestedScroll.setTag(null);
    setRootTag(root);
    // Each adapter keeps this handler and a fixed id that onCallbackClick switches on. They are
    // created before invalidateAll so the first binding pass attaches non-null listeners.
    listener4 = new ClickListenerAdapter(this, 4);
    listener5 = new ClickListenerAdapter(this, 5);
    listener3 = new ClickListenerAdapter(this, 3);
    listener1 = new ClickListenerAdapter(this, 1);
    listener2 = new ClickListenerAdapter(this, 2);
    invalidateAll();
  }

  /**
   * No fields are observed by this layout, so no change is ever handled.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  /**
   * Sets the view model when the id matches; other ids are not handled.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any id other than BR.viewModel, which tells the caller that the variable
    // does not belong to this layout.
    boolean variableSet = true;
    // 39 is the binding id of the viewModel variable
    if (BR.viewModel == variableId) {
      setViewModel((FeedbackDebugViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * @param viewModel the viewModel to set
   */
  @Override
  public void setViewModel(@Nullable FeedbackDebugViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Only bit 0x1 is set, and executeBindings does nothing for it, so this call changes no
      // view.
      mDirtyFlags |= 0x1L;
    }
    // Lets anything observing this binding's viewModel property hear about the new value.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Marks every binding as dirty and schedules a rebind.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the flags instead of adding to them, which drops any pending 0x1; that is
      // harmless because 0x1 triggers no work.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * Rebinds all the fields in the UI once.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a change made while views are being
      // updated sets new bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Example: just after construction the flags are 0x2, so listeners and insets are applied;
    // after only setViewModel they are 0x1 and this block is skipped.
    if ((dirtyFlags & 0x2L) != 0) {
        this.firstButton.setOnClickListener(this.listener1);
        this.secondButton.setOnClickListener(this.listener2);
        this.thirdButton.setOnClickListener(this.listener3);
        this.fourthButton.setOnClickListener(this.listener4);
        this.fifthButton.setOnClickListener(this.listener5);
        // Runs only on full invalidation and passes the same fixed arguments every time.
        BindingAdaptersKt.applyInsets(this.nestedScroll, null, null, null, true, true, null, null, null, null, null, null, null, null);
    }
  }

  /**
   * @return <code>true</code> if any binding is still marked as dirty.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // For example, this is true after setViewModel or invalidateAll until executeBindings has
      // cleared the flags.
      return mDirtyFlags != 0;
    }
  }

  /**
   * Dispatches a click by the id its listener was created with.
   */
  @Override
  public final void onCallbackClick(int __internalcallbackModulerClickPosition, android.view.View callbackArg_0) {
    // Ids match the adapters: 1 to 5 belong to the first to fifth buttons, in that order. An
    // unknown id falls through and does nothing.
    switch(__internalcallbackModulerClickPosition) {
      case 1: {
        // The field is read once, so the null check and the call use the same reference; while no
        // view model is set, a click has no effect.
        com.selnolin.dalrator.debugging.FeedbackDebugViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onClearAnsweredFeedback();
        }
        break;
      }
      case 2: {
        com.selnolin.dalrator.debugging.FeedbackDebugViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onClearFlightsBookmarked();
        }
        break;
      }
      case 3: {
        com.selnolin.dalrator.debugging.FeedbackDebugViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onClearMapCount();
        }
        break;
      }
      case 4: {
        com.selnolin.dalrator.debugging.FeedbackDebugViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onOpenFeedback();
        }
        break;
      }
      case 5: {
        com.selnolin.dalrator.debugging.FeedbackDebugViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onOpenFeedbackChecked();
        }
        break;
      }
    }
  }
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // These six views take slots 7 to 12 of the mapBindings array, which is what the casts in the
    // constructor expect.
    viewsWithIds.put(R.id.appBar, 7);
    viewsWithIds.put(R.id.collapsingToolbar, 8);
    viewsWithIds.put(R.id.toolbar, 9);
    viewsWithIds.put(R.id.eighthButton, 10);
    viewsWithIds.put(R.id.sixthButton, 11);
    viewsWithIds.put(R.id.seventhButton, 12);
  }
  // flag mapping
    // flag 0 (0x1L): viewModel
    // flag 1 (0x2L): invalidate all

}
