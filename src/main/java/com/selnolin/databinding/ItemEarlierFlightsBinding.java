/*
 * Abstract data binding for the earlier-flights item layout, holding the click action that the
 * generated subclass fills in. Each static bind or inflate overload either supplies the default
 * DataBindingComponent or takes one. All of them end in ViewDataBinding.bind or inflateInternal
 * with R.layout.item_earlier_flights and cast the result to this type.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;

import kotlin.jvm.functions.Function0;

public abstract class ItemEarlierFlightsBinding extends ViewDataBinding {
	/**
	 * Function0 for the row's click; the subclass assigns it in setClickHandler and reads it at
	 * click time.
	 */
	protected Function0 clickHandler;

	protected ItemEarlierFlightsBinding(Object obj, View view, int localFieldCount) {
		super(obj, view, localFieldCount);
	}

	public static ItemEarlierFlightsBinding bind(View view) {
		return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
	}

	public static ItemEarlierFlightsBinding inflate(LayoutInflater layoutInflater,
			ViewGroup viewGroup, boolean attachToParent) {
		return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemEarlierFlightsBinding bindWithComponent(View view, Object obj) {
		return (ItemEarlierFlightsBinding) ViewDataBinding.bind(obj, view, R.layout.item_earlier_flights);
	}

	@Deprecated
	public static ItemEarlierFlightsBinding inflate(LayoutInflater layoutInflater,
			ViewGroup viewGroup, boolean attachToParent, Object obj) {
		return (ItemEarlierFlightsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_earlier_flights,
				viewGroup, attachToParent, obj);
	}

	public static ItemEarlierFlightsBinding inflate(LayoutInflater layoutInflater) {
		return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemEarlierFlightsBinding inflate(LayoutInflater layoutInflater, Object obj) {
		// No parent is given and attachToParent is false, so the returned root stays detached
		// until the caller adds it somewhere.
		return (ItemEarlierFlightsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_earlier_flights,
				null, false, obj);
	}
}
