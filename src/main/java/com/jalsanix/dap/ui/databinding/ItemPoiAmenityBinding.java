/*
 * Binds item_poi_amenity, whose whole layout is a single ImageView. That root serves as both
 * rootView and iconImage, so bind needs no child lookup.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemPoiAmenityBinding implements ViewBinding {

    private final ImageView rootView;
    /**
     * Same object as rootView.
     */
    public final ImageView iconImage;

    public static ItemPoiAmenityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPoiAmenityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.item_poi_amenity, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ItemPoiAmenityBinding(ImageView rootView, ImageView iconImage) {
        this.rootView = rootView;
        this.iconImage = iconImage;
    }

    public static ItemPoiAmenityBinding bind(View rootView) {
        // No lookup touches rootView before the cast, and casting null succeeds, so without this
        // check a null root would be stored silently.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        ImageView view = (ImageView) rootView;
        // The one view is passed as both the root and the icon.
        return new ItemPoiAmenityBinding(view, view);
    }

    @Override
    public ImageView getRoot() {
        return rootView;
    }
}
