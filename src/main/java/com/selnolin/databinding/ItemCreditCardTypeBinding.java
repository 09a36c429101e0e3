/*
 * Plain view binding for the credit-card type item: bind looks up the required icon and indicator
 * children under a root view and stores them with it, while inflate adds the layout to a parent
 * and binds that parent.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnolin.R;

public final class ItemCreditCardTypeBinding implements ViewBinding {
	public final ImageView iconView;
	private final View rootView;
	public final View indicatorView;

	private ItemCreditCardTypeBinding(View rootView, ImageView iconView, View indicatorView) {
		this.rootView = rootView;
		this.iconView = iconView;
		this.indicatorView = indicatorView;
	}

	public static ItemCreditCardTypeBinding bind(View view) {
		int id = R.id.iconView;
		ImageView iconView = ViewBindings.findChildViewById(view, id);
		if (iconView != null) {
			id = R.id.indicatorView;
			View indicatorView = ViewBindings.findChildViewById(view, id);
			if (indicatorView != null) {
				return new ItemCreditCardTypeBinding(view, iconView, indicatorView);
			}
		}
		// id still holds the lookup that failed, so the exception names the missing view's
		// resource.
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static ItemCreditCardTypeBinding inflate(LayoutInflater layoutInflater,
			ViewGroup viewGroup) {
		// A parent is required; the layout is inflated into it and the parent itself becomes the
		// binding's root, so getRoot returns the parent rather than a separate view.
		if (viewGroup != null) {
			layoutInflater.inflate(R.layout.item_credit_card_type, viewGroup);
			return ItemCreditCardTypeBinding.bind(viewGroup);
		}
		throw new NullPointerException("parent");
	}

	@Override
	public View getRoot() {
		return this.rootView;
	}
}
