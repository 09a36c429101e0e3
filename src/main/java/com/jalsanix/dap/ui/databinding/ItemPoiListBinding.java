/*
 * Holds typed references to the views of the item_poi_list layout. inflate builds the view and
 * calls bind, which finds the info layout, title, subtitle and icon by id in that order and throws
 * on the first one missing. The root ConstraintLayout is kept both as rootView and as
 * contentContainer.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPoiListBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final LinearLayout infoLayout;
    public final TextView titleText;
    /**
     * Same object as rootView.
     */
    public final ConstraintLayout contentContainer;
    public final TextView subtitleText;
    public final ImageView iconImage;

    public static ItemPoiListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPoiListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.item_poi_list, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ItemPoiListBinding(ConstraintLayout rootView, LinearLayout infoLayout, TextView titleText, ConstraintLayout contentContainer, TextView subtitleText, ImageView iconImage) {
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.contentContainer = contentContainer;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }

    public static ItemPoiListBinding bind(View rootView) {
        // Lookups run in a fixed order and i follows them, so the error names the first absent id.
        int i = R.id.infoLayout;
        LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (infoLayout != null) {
            i = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (titleText != null) {
                // The root is cast here rather than looked up, so the content container can never
                // be missing, only of the wrong type.
                ConstraintLayout contentContainer = (ConstraintLayout) rootView;
                i = R.id.subtitleText;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (subtitleText != null) {
                    // The icon field is bound to the poiIconImage id, whose name differs from the
                    // field name.
                    i = R.id.poiIconImage;
                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (iconImage != null) {
                        // contentContainer fills both the root slot and the content slot.
                        return new ItemPoiListBinding(contentContainer, infoLayout, titleText, contentContainer, subtitleText, iconImage);
                    }
                }
            }
        }
        // Reached only when a lookup above returned null, and i still holds that lookup's id.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
