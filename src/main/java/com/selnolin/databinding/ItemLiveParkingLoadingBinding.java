/*
 * Declares the binding for the loading placeholder item: public references to the loading layout,
 * the card and three placeholder views, plus static factories that inflate or bind the
 * item_live_parking_loading layout. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which create the concrete subclass; the non-deprecated overloads only
 * supply DataBindingUtil's default component.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnolin.R;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemLiveParkingLoadingBinding extends ViewDataBinding {
    public final ConstraintLayout loadingLayout;
    public final View headerPlaceholder;
    public final MaterialCardView cardView;
    public final View priceBarPlaceholder;
    public final View statusPlaceholder;

    /**
     * With attachToParent false, the parent is used only for layout parameters and the caller adds
     * the root itself; with true, the root is added to the parent during inflation.
     */
    public static ItemLiveParkingLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLiveParkingLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object dataBindingComponent) {
        return (ItemLiveParkingLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_live_parking_loading, parent, attachToParent, dataBindingComponent);
    }
    public static ItemLiveParkingLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLiveParkingLoadingBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
        return (ItemLiveParkingLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_live_parking_loading, null, false, dataBindingComponent);
    }
    /**
     * Only the concrete subclass calls this, after mapping the views from the inflated root; the
     * five final references never change for this binding.
     */
    protected ItemLiveParkingLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout loadingLayout, View headerPlaceholder, MaterialCardView cardView, View priceBarPlaceholder, View statusPlaceholder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingLayout = loadingLayout;
        this.headerPlaceholder = headerPlaceholder;
        this.cardView = cardView;
        this.priceBarPlaceholder = priceBarPlaceholder;
        this.statusPlaceholder = statusPlaceholder;
    }
    @Deprecated
    public static ItemLiveParkingLoadingBinding bindWithComponent(View root, Object dataBindingComponent) {
        return (ItemLiveParkingLoadingBinding) ViewDataBinding.bind(dataBindingComponent, root, R.layout.item_live_parking_loading);
    }
    /**
     * Binds a view that is already inflated; root must be the top of an item_live_parking_loading
     * layout.
     */
    public static ItemLiveParkingLoadingBinding bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }
}
