/*
 * Fills the feature item from a CLTFeature: its title, icon and description resource ids go to the
 * title TextView, an ImageView and a second TextView. setFeature sets bit 1 of mDirtyFlags and
 * requests a rebind, and the constructor's invalidateAll sets bit 2. executeBindings applies all
 * three ids when either bit is present.
 */
package com.selnolin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selnolin.welmevel.model.CLTFeature;
import com.selnolin.BR;

public class ItemWelmeVelBindingImpl extends ItemWelmeVelBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	private final ImageView mboundView1;
	private final TextView mboundView3;
	private final FrameLayout mboundView4;
	private long mDirtyFlags;

	public ItemWelmeVelBindingImpl(DataBindingComponent bindingComponent, View view) {
		// Four views are mapped: index 0 is the FrameLayout root kept as mboundView4, index 1 the
		// ImageView, index 2 titleView and index 3 the description TextView.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
	}

	private ItemWelmeVelBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
		super(bindingComponent, view, 0, (TextView) objArr[2]);
		this.mDirtyFlags = -1;
		this.titleView.setTag(null);
		FrameLayout frameLayout = (FrameLayout) objArr[0];
		this.mboundView4 = frameLayout;
		frameLayout.setTag(null);
		ImageView imageView = (ImageView) objArr[1];
		this.mboundView1 = imageView;
		imageView.setTag(null);
		TextView textView = (TextView) objArr[3];
		this.mboundView3 = textView;
		textView.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object obj) {
		// setFeature is reached through the BR.filterState id; any other id returns false.
		if (BR.filterState != variableId) {
			return false;
		}
		setFeature((CLTFeature) obj);
		return true;
	}

	@Override
	public void setFeature(CLTFeature feature) {
		this.feature = feature;
		synchronized (this) {
			this.mDirtyFlags |= 1;
		}
		notifyPropertyChanged(BR.filterState);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		CLTFeature feature = this.feature;
		// Mask 3 joins bit 1 (new feature) and bit 2 (full invalidation). Flags of 1 or 2 both
		// give a nonzero result and apply the ids, while 0 skips the update.
		long featureFlags = dirtyFlags & 3;
		int titleRes = 0;
		int iconRes = 0;
		int descriptionRes = 0;
		// With a null feature the three ids stay 0 and are still applied in this pass.
		if (featureFlags != 0 && feature != null) {
			titleRes = feature.getTitleRes();
			iconRes = feature.getIconRes();
			descriptionRes = feature.getDescriptionRes();
		}
		if (featureFlags != 0) {
			this.titleView.setText(titleRes);
			this.mboundView1.setImageResource(iconRes);
			this.mboundView3.setText(descriptionRes);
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
