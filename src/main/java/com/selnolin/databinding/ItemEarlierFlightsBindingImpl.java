/*
 * Concrete binding for the earlier-flights row: a single LinearLayout root that gets a click
 * listener and the Button accessibility role during a full binding pass. The listener forwards to
 * onCallbackClick, which runs whatever clickHandler holds at that moment. mDirtyFlags uses bit 1
 * for a new handler and bit 2 for a full invalidation.
 */
package com.selnolin.databinding;

import ui.extensions2.AccessibilityBindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.accessibility.AccessibilityRole;

import callback.ClickListenerAdapter;
import kotlin.jvm.functions.Function0;
import com.selnolin.BR;

public class ItemEarlierFlightsBindingImpl extends ItemEarlierFlightsBinding
		implements ClickListenerAdapter.ClickHandler {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	private final LinearLayout mboundView0;
	@Nullable
	private final View.OnClickListener mCallback1;
	private long mDirtyFlags;

	public ItemEarlierFlightsBindingImpl(DataBindingComponent bindingComponent, View view) {
		// mapBindings is asked for one view, the root, which the private constructor reads from
		// index 0.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
	}

	private ItemEarlierFlightsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
		super(bindingComponent, view, 0);
		this.mDirtyFlags = -1;
		LinearLayout linearLayout = (LinearLayout) objArr[0];
		this.mboundView0 = linearLayout;
		linearLayout.setTag(null);
		setRootTag(view);
		this.mCallback1 = new ClickListenerAdapter(this, 1);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object obj) {
		// Only BR.onEarlier belongs to this layout; any other id returns false so the caller knows
		// the variable was not taken.
		if (BR.onEarlier != variableId) {
			return false;
		}
		setClickHandler((Function0) obj);
		return true;
	}

	public void setClickHandler(Function0 clickAction) {
		this.clickHandler = clickAction;
		synchronized (this) {
			this.mDirtyFlags |= 1;
		}
		notifyPropertyChanged(BR.onEarlier);
		super.requestRebind();
	}

	@Override
	public final void onCallbackClick(int callbackId, View view) {
		// Reading the field at click time lets a new handler work without a rebind; with none set,
		// the click is ignored.
		Function0 clickAction = this.clickHandler;
		if (clickAction != null) {
			clickAction.invoke();
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		// Only a full invalidation reaches this block. After the constructor the flags are 2 and 2
		// & 2 = 2. A later setClickHandler leaves 1, and 1 & 2 = 0, so the listener and role are
		// not reapplied.
		if ((dirtyFlags & 2) != 0) {
			this.mboundView0.setOnClickListener(this.mCallback1);
			AccessibilityBindingAdapters.setAccessibilityRole(this.mboundView0, AccessibilityRole.Button);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 2;
		}
		requestRebind();
	}
}
