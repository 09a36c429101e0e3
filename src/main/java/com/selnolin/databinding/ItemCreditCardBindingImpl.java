/*
 * Binds one selectable credit-card row: a SelectableItem wrapping a CreditCardUIModel supplies the
 * text, the type icon and the selected state of a card view, and a Function0 runs when the inner
 * layout is tapped. Each setter marks what changed in mDirtyFlags and requests a rebind.
 * executeBindings then takes a snapshot of the bits, clears them, and updates only the views tied
 * to them. Bit 1 stands for the item, bit 2 for the click action and bit 4 for a full
 * invalidation, which the constructor requests.
 */
package com.selnolin.databinding;

import app.parking.navigation.SelectionBindingAdaptersKt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selnolin.dalrator.parking.payment.select.model.CreditCardUIModel;
import com.selnolin.parking.payment.model.CreditCardType;
import com.google.android.material.card.MaterialCardView;

import callback.ClickListenerAdapter;
import kotlin.jvm.functions.Function0;
import app.payment.ui.CreditCardTypeBindingKt;
import app.ui.model.SelectableItem;
import com.selnolin.BR;

public class ItemCreditCardBindingImpl extends ItemCreditCardBinding
		implements ClickListenerAdapter.ClickHandler {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	private final MaterialCardView mboundView0;
	private final ConstraintLayout mboundView1;
	@Nullable
	private final View.OnClickListener mCallback1;
	private long mDirtyFlags;

	public ItemCreditCardBindingImpl(DataBindingComponent bindingComponent, View view) {
		// mapBindings returns the five views in layout order, and the private constructor expects
		// the card, inner layout, icon, subtitle and title at indexes 0 to 4.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
	}

	private ItemCreditCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {
		super(bindingComponent, view, 0, (TextView) objArr[4], (ImageView) objArr[2], (TextView) objArr[3]);
		this.mDirtyFlags = -1;
		this.titleText.setTag(null);
		this.iconView.setTag(null);
		this.subtitleText.setTag(null);
		MaterialCardView materialCardView = (MaterialCardView) objArr[0];
		this.mboundView0 = materialCardView;
		materialCardView.setTag(null);
		ConstraintLayout constraintLayout = (ConstraintLayout) objArr[1];
		this.mboundView1 = constraintLayout;
		constraintLayout.setTag(null);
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
		// An unknown id returns false, and a value of the wrong type fails the cast with a
		// ClassCastException.
		if (BR.creditCard == variableId) {
			setModel((SelectableItem) obj);
		} else if (BR.onClick == variableId) {
			setOnClick((Function0) obj);
		} else {
			return false;
		}
		return true;
	}

	public void setModel(SelectableItem<CreditCardUIModel> selectableItem) {
		this.mItem = selectableItem;
		synchronized (this) {
			this.mDirtyFlags |= 1;
		}
		notifyPropertyChanged(BR.creditCard);
		super.requestRebind();
	}

	public void setOnClick(Function0 clickAction) {
		this.mOnClick = clickAction;
		synchronized (this) {
			this.mDirtyFlags |= 2;
		}
		notifyPropertyChanged(BR.onClick);
		super.requestRebind();
	}

	@Override
	public final void onCallbackClick(int callbackId, View view) {
		// The action is read at click time, so a new action works without a rebind; that is why
		// bit 2 is never checked in executeBindings. With no action set, the click does nothing.
		Function0 clickAction = this.mOnClick;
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
		SelectableItem<CreditCardUIModel> selectableItem = this.mItem;
		String str = null;
		boolean selected = false;
		CreditCardType type = null;
		String title = null;
		// Mask 5 matches bit 1 or bit 4. After the constructor the flags are 4 (4 & 5 = 4), and
		// after setModel they are 1 (1 & 5 = 1), so both cases rebind. A null item or null data
		// leaves the texts and type null and selected false.
		if ((dirtyFlags & 5) != 0) {
			CreditCardUIModel creditCardUIModel = null;
			if (selectableItem != null) {
				selected = selectableItem.isSelected();
				creditCardUIModel = selectableItem.getData();
			}
			if (creditCardUIModel != null) {
				title = creditCardUIModel.getTitle();
				str = creditCardUIModel.getExpiry();
				type = creditCardUIModel.getType();
			}
		}
		if ((dirtyFlags & 5) != 0) {
			// The card title goes into titleText and the expiry into subtitleText.
			TextViewBindingAdapter.setText(this.titleText, title);
			CreditCardTypeBindingKt.setCardTypeIcon(this.iconView, type);
			TextViewBindingAdapter.setText(this.subtitleText, str);
			this.mboundView0.setSelected(selected);
			SelectionBindingAdaptersKt.setSelectedStroke(this.mboundView0, selected);
		}
		// Only a full invalidation attaches the listener; after setModel, 1 & 4 = 0, so the
		// listener already in place is kept.
		if ((dirtyFlags & 4) != 0) {
			this.mboundView1.setOnClickListener(this.mCallback1);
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
			this.mDirtyFlags = 4;
		}
		requestRebind();
	}
}
