/*
 * Concrete binding for the bus wait times screen that maps the layout's views, embeds six
 * loading-row bindings and binds a BusWaitTimesViewModel. setViewModel, invalidateAll and
 * StateFlow emissions each set bits in dirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, re-reads only the affected values and updates those views. Refresh is
 * reached from the refresh button through onCallbackClick and from the error view through a reused
 * RetryAction.
 */
package com.selnolin.databinding;

import ui.extensions2.AccessibilityBindingAdapters;
import ui.extensions2.BindingAdapters2;
import callback.ClickListenerAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.selnolin.accessibility.AccessibilityRole;
import com.selnolin.dalrator.waittime.bus.BusWaitTimesViewModel;
import com.jalsanix.utility.utils.android.mvvm.model.UIState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.StateFlow;
import com.selnolin.BR;
import com.selnolin.R;

public class FragmentBusWaitTimesBindingImpl extends FragmentBusWaitTimesBinding implements ClickListenerAdapter.ClickHandler {
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(19);
    // The view in slot 3, the loading container, includes item_bus_stop_loading six times;
    // mapBindings places those child bindings in slots 6 to 11.
    sIncludes.setIncludes(3
        , new String[] {"item_bus_stop_loading", "item_bus_stop_loading", "item_bus_stop_loading", "item_bus_stop_loading", "item_bus_stop_loading", "item_bus_stop_loading"}
        , new int[] {6, 7, 8, 9, 10, 11}
        , new int[] {R.layout.item_bus_stop_loading, R.layout.item_bus_stop_loading, R.layout.item_bus_stop_loading, R.layout.item_bus_stop_loading, R.layout.item_bus_stop_loading, R.layout.item_bus_stop_loading});
    // Views found by id take slots 12 to 18, after the root (0), the tagged views (1 to 5) and the
    // includes, giving 19 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 12);
    sViewsWithIds.put(R.id.collapsingToolbar, 13);
    sViewsWithIds.put(R.id.toolbar, 14);
    sViewsWithIds.put(R.id.swipeRefreshLayout, 15);
    sViewsWithIds.put(R.id.subtitleText, 16);
    sViewsWithIds.put(R.id.firstView, 17);
    sViewsWithIds.put(R.id.secondaryRecyclerView, 18);
  }
  private final com.selnolin.databinding.ItemBusStopLoadingBinding loadingStop1;
  private final com.selnolin.databinding.ItemBusStopLoadingBinding loadingStop2;
  private final com.selnolin.databinding.ItemBusStopLoadingBinding loadingStop3;
  private final com.selnolin.databinding.ItemBusStopLoadingBinding loadingStop4;
  private final com.selnolin.databinding.ItemBusStopLoadingBinding loadingStop5;
  private final com.selnolin.databinding.ItemBusStopLoadingBinding loadingStop6;
  /**
   * One listener for the refresh button, created once in the constructor and routed to
   * onCallbackClick with source id 1.
   */
  private final View.OnClickListener clickListener;
  @Nullable
  private FragmentBusWaitTimesBindingImpl.RetryAction retryAction;

  // Bits: 0x1 errorLoadingData, 0x2 uiState, 0x4 viewModel, 0x8 initial binding
  private long dirtyFlags = -1;
  public FragmentBusWaitTimesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private FragmentBusWaitTimesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 2 observable slots: 0 for the last-updated StateFlow and 1 for the UI state
    // StateFlow, matching the updateStateFlowRegistration calls and onFieldChange.
    super(bindingComponent, root, 2
        , (com.google.android.material.appbar.AppBarLayout) bindings[12]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13]
        , (com.selnolin.generic.view.ListLoadingErrorView) bindings[4]
        , (com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView) bindings[18]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyRecyclerView) bindings[5]
        , (android.widget.TextView) bindings[17]
        , (com.selnolin.generic.view.CLTSwipeRefreshLayout) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (androidx.appcompat.widget.Toolbar) bindings[14]
        );
    this.errorView.setTag(null);
    this.errorText.setTag(null);
    this.loadingContainer.setTag(null);
    this.loadingStop1 = (com.selnolin.databinding.ItemBusStopLoadingBinding) bindings[6];
    setContainedBinding(this.loadingStop1);
    this.loadingStop2 = (com.selnolin.databinding.ItemBusStopLoadingBinding) bindings[7];
    setContainedBinding(this.loadingStop2);
    this.loadingStop3 = (com.selnolin.databinding.ItemBusStopLoadingBinding) bindings[8];
    setContainedBinding(this.loadingStop3);
    this.loadingStop4 = (com.selnolin.databinding.ItemBusStopLoadingBinding) bindings[9];
    setContainedBinding(this.loadingStop4);
    this.loadingStop5 = (com.selnolin.databinding.ItemBusStopLoadingBinding) bindings[10];
    setContainedBinding(this.loadingStop5);
    this.loadingStop6 = (com.selnolin.databinding.ItemBusStopLoadingBinding) bindings[11];
    setContainedBinding(this.loadingStop6);
    this.refreshButton.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    this.clickListener = new ClickListenerAdapter(this, 1);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlagsLocal = 0;
    // Bits are copied and cleared under the lock, so a change that arrives while views are being
    // updated sets fresh bits and gets its own later pass.
    synchronized (this) {
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }
    BusWaitTimesViewModel viewModel = this.viewModel;
    String errorLoadingDataValue = null;
    UIState uiStateValue = null;
    FragmentBusWaitTimesBindingImpl.RetryAction retryActionValue = null;
    if ((dirtyFlagsLocal & 0xfL) != 0) {

        // Mask 0xd covers bits 0x1, 0x4 and 0x8: the last-updated value is re-read when its flow
        // emits, when the view model is replaced, or on a full invalidation.
        if ((dirtyFlagsLocal & 0xdL) != 0) {
            StateFlow<String> errorLoadingData = null;
            if (viewModel != null) {
                errorLoadingData = viewModel.getLastUpdated();
            }
            // Moves the slot 0 observer from the previous flow to this one, or drops it when the
            // flow is null, so a replaced view model stops driving this text.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, errorLoadingData);
            if (errorLoadingData != null) {
                errorLoadingDataValue = errorLoadingData.getValue();
            }
        }

        // Mask 0xe covers bits 0x2, 0x4 and 0x8, the same rule for the UI state flow in slot 1.
        if ((dirtyFlagsLocal & 0xeL) != 0) {
            StateFlow<UIState> uiState = null;
            if (viewModel != null) {
                uiState = viewModel.getUiState();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, uiState);
            if (uiState != null) {
                uiStateValue = uiState.getValue();
            }
        }

        // Mask 0xc covers bits 0x4 and 0x8, so the retry action is rebuilt only when the view
        // model changes or everything is invalidated; with a null view model, retryActionValue
        // stays null and the error view's retry is cleared.
        if (((dirtyFlagsLocal & 0xcL) != 0) && (viewModel != null)) {
            retryActionValue = ((retryAction == null) ? (retryAction = new com.selnolin.databinding.FragmentBusWaitTimesBindingImpl.RetryAction()) : retryAction).withViewModel(viewModel);
        }
    }
    if ((dirtyFlagsLocal & 0xcL) != 0) {
        this.errorView.setOnRetry(retryActionValue);
    }
    if ((dirtyFlagsLocal & 0xeL) != 0) {
        BindingAdapters2.showIfError(this.errorView, uiStateValue, null);
        BindingAdapters2.showIfLoading(this.loadingContainer, uiStateValue, null);
        BindingAdapters2.showIfNormal(this.recyclerView, uiStateValue, null);
    }
    if ((dirtyFlagsLocal & 0xdL) != 0) {
        TextViewBindingAdapter.setText(this.errorText, errorLoadingDataValue);
        BindingAdapters2.hideIfBlank(this.errorText, errorLoadingDataValue, 4);
    }
    // Bit 0x8 comes only from invalidateAll or the initial -1, so the click listener and
    // accessibility role are applied on the first pass and after full invalidations, not on a
    // plain view-model change.
    if ((dirtyFlagsLocal & 0x8L) != 0) {
        this.refreshButton.setOnClickListener(clickListener);
        AccessibilityBindingAdapters.setAccessibilityRole(this.refreshButton, AccessibilityRole.Button);
    }
    // The included row bindings run their own pending work at the end of every pass, whichever
    // bits were set here.
    ViewDataBinding.executeBindingsOn(this.loadingStop1);
    ViewDataBinding.executeBindingsOn(this.loadingStop2);
    ViewDataBinding.executeBindingsOn(this.loadingStop3);
    ViewDataBinding.executeBindingsOn(this.loadingStop4);
    ViewDataBinding.executeBindingsOn(this.loadingStop5);
    ViewDataBinding.executeBindingsOn(this.loadingStop6);
  }
  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.loadingStop1.setLifecycleOwner(lifecycleOwner);
    this.loadingStop2.setLifecycleOwner(lifecycleOwner);
    this.loadingStop3.setLifecycleOwner(lifecycleOwner);
    this.loadingStop4.setLifecycleOwner(lifecycleOwner);
    this.loadingStop5.setLifecycleOwner(lifecycleOwner);
    this.loadingStop6.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public boolean hasPendingBindings() {
      synchronized (this) {
          if (dirtyFlags != 0) {
              return true;
          }
      }
      if (loadingStop1.hasPendingBindings()) {
          return true;
      }
      if (loadingStop2.hasPendingBindings()) {
          return true;
      }
      if (loadingStop3.hasPendingBindings()) {
          return true;
      }
      if (loadingStop4.hasPendingBindings()) {
          return true;
      }
      if (loadingStop5.hasPendingBindings()) {
          return true;
      }
      if (loadingStop6.hasPendingBindings()) {
          return true;
      }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assigning 8 rather than OR-ing drops any earlier bits, which does no harm because 0x8
        // falls inside every mask: 8 & 0xd, 8 & 0xe and 8 & 0xc are all nonzero, so every value is
        // re-read.
        dirtyFlags = 8;
    }
    loadingStop1.invalidateAll();
    loadingStop2.invalidateAll();
    loadingStop3.invalidateAll();
    loadingStop4.invalidateAll();
    loadingStop5.invalidateAll();
    loadingStop6.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only BR.viewModel is recognised; any other id returns false and the value is dropped.
      if (BR.viewModel == variableId) {
          setViewModel((BusWaitTimesViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BusWaitTimesViewModel viewModel) {
    // Example: dirtyFlags 0 becomes 0x4, which matches masks 0xd, 0xe and 0xc but not 0x8, so the
    // next pass re-reads both flows and the retry action but leaves the click listener alone.
    this.viewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the registration slot used in executeBindings: 0 for the last-updated flow,
    // 1 for the UI state flow.
    switch (localFieldId) {
      case 0 :
        return onErrorChanged((StateFlow<String>) object, fieldId);
      case 1 :
        return onUiStateChanged((StateFlow<UIState>) object, fieldId);
    }
    return false;
  }
  private boolean onErrorChanged(StateFlow<String> viewModelErrorLoadingData, int fieldId) {
      // Only fieldId 0, a whole-value change, marks bit 0x1; returning true tells the base class
      // to schedule a rebind.
      if (fieldId == 0) {
          synchronized (this) {
                  dirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }
  private boolean onUiStateChanged(StateFlow<UIState> viewModelUiState, int fieldId) {
      if (fieldId == 0) {
          synchronized (this) {
                  dirtyFlags |= 0x2L;
          }
          return true;
      }
      return false;
  }
  @Override
  public final void onCallbackClick(int sourceId, View callbackArg_0) {
    BusWaitTimesViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.refresh();
    }
  }
  /**
   * Passed to the error view as its retry callback; invoke calls refresh on the view model last
   * given to withViewModel.
   */
  public static class RetryAction implements Function0<Unit> {
    private BusWaitTimesViewModel viewModel;
    @Override
    public Unit invoke() {
      viewModel.refresh();
      return null;
    }

    public FragmentBusWaitTimesBindingImpl.RetryAction withViewModel(BusWaitTimesViewModel value) {
      this.viewModel = value;
      // Returning null for a null view model lets the caller clear the error view's retry instead
      // of installing an action.
      return value == null ? null : this;
    }
  }

}
