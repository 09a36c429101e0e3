/*
 * View-binding holder for the item_poi_list layout, whose root must be a ConstraintLayout. bind
 * looks up the container, title, subtitle and icon views inside that root. It treats the root
 * itself as the content layout and throws, naming the first id it cannot find. inflate creates the
 * layout without attaching it, optionally adds it to the parent, and binds the new root.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selnolin.R;

public final class ItemPoiListBinding implements ViewBinding {
    public final LinearLayout container;
    /**
     * Same object as root: bind casts the passed view once and stores it in both fields.
     */
    public final ConstraintLayout contentLayout;
    public final ImageView iconView;
    private final ConstraintLayout root;
    public final TextView subtitleView;
    public final TextView titleView;

    private ItemPoiListBinding(ConstraintLayout root, LinearLayout container, TextView titleView, ConstraintLayout contentLayout, TextView subtitleView, ImageView iconView) {
        this.root = root;
        this.container = container;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }

    public static ItemPoiListBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.poiListContainer;
        LinearLayout container = (LinearLayout)ViewBindings.findChildViewById(view, R.id.poiListContainer);
        if (container != null) {
            id = R.id.poiListTitleView;
            TextView titleView = (TextView)ViewBindings.findChildViewById(view, R.id.poiListTitleView);
            if (titleView != null) {
                // The cast assumes the bound view is a ConstraintLayout; any other type throws
                // ClassCastException here, before the subtitle lookup.
                ConstraintLayout contentLayout = (ConstraintLayout)view;
                id = R.id.poiListSubtitleView;
                TextView subtitleView = (TextView)ViewBindings.findChildViewById(view, R.id.poiListSubtitleView);
                if (subtitleView != null) {
                    id = R.id.iconView;
                    ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, R.id.iconView);
                    if (iconView != null) {
                        return new ItemPoiListBinding(contentLayout, container, titleView, contentLayout, subtitleView, iconView);
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemPoiListBinding inflate(LayoutInflater inflater) {
        // Equivalent to passing no parent and not attaching: the root comes back detached, with no
        // container layout parameters.
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static ItemPoiListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding the view separately makes inflate return the layout's own
        // root, which bind needs. Parent still supplies layout parameters when it is given.
        View root = inflater.inflate(R.layout.item_poi_list, parent, false);
        if (attachToParent) {
            // A non-null parent is needed whenever attachToParent is true.
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Returns the root typed as ConstraintLayout rather than a plain View.
     */
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
