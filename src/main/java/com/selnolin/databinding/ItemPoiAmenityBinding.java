/*
 * Binding handle for the item_poi_amenity layout. It holds the icon image view, a selectable
 * amenity filter and a click callback for the subclass to bind. The inflate and bind overloads
 * pass through to ViewDataBinding, using the default component unless one is given, and cast the
 * result to this type.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.model.SelectableItem;
import kotlin.jvm.functions.Function0;

import com.selnolin.poi.filter.model.POIAmenityFilter;
import com.selnolin.R;

public abstract class ItemPoiAmenityBinding extends ViewDataBinding {
    /**
     * The subclass reads both the wrapped filter and its selected flag from this item on each
     * binding pass.
     */
    protected SelectableItem<POIAmenityFilter> filter;
    public final ImageView icon;
    /**
     * Looked up when the icon is tapped, not when it is bound, so replacing it takes effect on the
     * next click.
     */
    protected Function0 onClickAction;

    protected ItemPoiAmenityBinding(Object component, View root, int localFieldCount, ImageView icon) {
        super(component, root, localFieldCount);
        this.icon = icon;
    }

    /**
     * With attachToParent false the parent only provides layout parameters for the inflated root.
     */
    public static ItemPoiAmenityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPoiAmenityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (ItemPoiAmenityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_poi_amenity, parent, attachToParent, component);
    }

    public static ItemPoiAmenityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPoiAmenityBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent the root is detached and has no container layout parameters.
        return (ItemPoiAmenityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_poi_amenity, null, false, component);
    }

    public static ItemPoiAmenityBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPoiAmenityBinding bindWithComponent(View view, Object component) {
        // Wraps a view already inflated from item_poi_amenity; the cast expects that layout's
        // registered binding to be this type.
        return (ItemPoiAmenityBinding)ViewDataBinding.bind(component, view, R.layout.item_poi_amenity);
    }
}
