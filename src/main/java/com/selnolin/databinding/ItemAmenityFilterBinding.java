/*
 * Gives typed access to the amenity carousel, the title and a dismiss ImageButton of
 * item_amenity_filter, and holds the click callback bound into it. setClickAction is declared
 * abstract here, so callers can set the callback through this type directly. The overloads without
 * a component use DataBindingUtil's default component and delegate to the deprecated ones, which
 * pass R.layout.item_amenity_filter.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalsanix.dap.ui.generic.epoxy.MemorySafeEpoxyCarousel;

import kotlin.jvm.functions.Function0;
import com.selnolin.R;

public abstract class ItemAmenityFilterBinding extends ViewDataBinding {

    public final MemorySafeEpoxyCarousel amenityCarousel;

    public final TextView title;

    public final ImageButton dismissButton;

    /**
     * Called when the dismiss button is clicked. While it is null, a click has no effect.
     */
    protected Function0 clickAction;

    /**
     * The views are assigned once from those the subclass located.
     */
    protected ItemAmenityFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, MemorySafeEpoxyCarousel amenityCarousel, TextView title, ImageButton dismissButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amenityCarousel = amenityCarousel;
        this.title = title;
        this.dismissButton = dismissButton;
    }

    public static ItemAmenityFilterBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean isAttachedToRoot) {
        return inflate(inflater, viewGroup, isAttachedToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAmenityFilterBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean isAttachedToRoot, Object component) {
        return (ItemAmenityFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_amenity_filter, viewGroup, isAttachedToRoot, component);
    }

    public static ItemAmenityFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAmenityFilterBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is given, so the root comes back detached.
        return (ItemAmenityFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_amenity_filter, null, false, component);
    }

    public static ItemAmenityFilterBinding bind(View view) {
        return bindDeprecated(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAmenityFilterBinding bindDeprecated(View view, Object component) {
        return (ItemAmenityFilterBinding) ViewDataBinding.bind(component, view, R.layout.item_amenity_filter);
    }

    /**
     * Implementations store the callback, mark it dirty and request a rebind.
     */
    public abstract void setClickAction(Function0 clickAction);
}
