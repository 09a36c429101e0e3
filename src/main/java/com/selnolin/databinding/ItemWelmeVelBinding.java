/*
 * Abstract data binding for the feature item, inflated from R.layout.item_feature_notifier,
 * carrying one CLTFeature input and a reference to the title TextView. The static bind and inflate
 * overloads fill in the default DataBindingComponent when none is given. They cast whatever
 * ViewDataBinding returns to this type.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;
import com.selnolin.welmevel.model.CLTFeature;

public abstract class ItemWelmeVelBinding extends ViewDataBinding {
	/**
	 * Input for the subclass's binding pass, assigned through setFeature.
	 */
	protected CLTFeature feature;
	public final TextView titleView;

	/**
	 * The single TextView parameter becomes titleView, which the subclass passes from its mapped
	 * views.
	 */
	protected ItemWelmeVelBinding(Object obj, View view, int localFieldCount, TextView textView) {
		super(obj, view, localFieldCount);
		this.titleView = textView;
	}

	public static ItemWelmeVelBinding bind(View view) {
		return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
	}

	public static ItemWelmeVelBinding inflate(LayoutInflater layoutInflater,
			ViewGroup viewGroup, boolean attachToParent) {
		return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemWelmeVelBinding bindWithComponent(View view, Object obj) {
		return (ItemWelmeVelBinding) ViewDataBinding.bind(obj, view, R.layout.item_feature_notifier);
	}

	@Deprecated
	public static ItemWelmeVelBinding inflate(LayoutInflater layoutInflater,
			ViewGroup viewGroup, boolean attachToParent, Object obj) {
		return (ItemWelmeVelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_feature_notifier,
				viewGroup, attachToParent, obj);
	}

	public static ItemWelmeVelBinding inflate(LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemWelmeVelBinding inflate(LayoutInflater layoutInflater, Object obj) {
		// No parent and no attaching, so the caller adds the returned root itself.
		return (ItemWelmeVelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_feature_notifier,
				null, false, obj);
	}

	public abstract void setFeature(CLTFeature feature);
}
