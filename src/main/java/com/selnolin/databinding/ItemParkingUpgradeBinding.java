/*
 * View-binding holder for the item_parking_upgrade layout. bind looks up the container, the
 * divider and four text views inside a given view. It either returns them all in one holder or
 * throws, naming the first one it could not find. inflate adds the layout's views to a required
 * parent and then binds that parent, so the parent itself becomes the root. No data is bound here;
 * callers set the views directly.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selnolin.R;

public final class ItemParkingUpgradeBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final TextView titleView;
    public final View divider;
    public final TextView priceView;
    public final TextView subtitleView;
    public final TextView badgeView;
    /**
     * This is the view passed to bind, which after inflate is the parent container rather than a
     * view created from the layout.
     */
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }

    private ItemParkingUpgradeBinding(View root, ConstraintLayout container, View divider, TextView titleView, TextView subtitleView, TextView priceView, TextView badgeView) {
        this.root = root;
        this.container = container;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.badgeView = badgeView;
    }

    /**
     * Lookups run in a fixed order and stop at the first null, so only one absent id is reported
     * even when several are absent.
     */
    public static ItemParkingUpgradeBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.parkingUpgradeContainer;
        ConstraintLayout container = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.parkingUpgradeContainer);
        if (container != null) {
            // Each id is recorded before its lookup, so a failure reports exactly the id that was
            // not found.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, R.id.divider);
            if (divider != null) {
                id = R.id.titleView;
                TextView titleView = (TextView)ViewBindings.findChildViewById(view, R.id.titleView);
                if (titleView != null) {
                    id = R.id.subtitleView;
                    TextView subtitleView = (TextView)ViewBindings.findChildViewById(view, R.id.subtitleView);
                    if (subtitleView != null) {
                        id = R.id.priceView;
                        TextView priceView = (TextView)ViewBindings.findChildViewById(view, R.id.priceView);
                        if (priceView != null) {
                            id = R.id.badgeView;
                            TextView badgeView = (TextView)ViewBindings.findChildViewById(view, R.id.badgeView);
                            if (badgeView != null) {
                                // The holder is built only after all six lookups succeed; no
                                // partly filled holder is ever returned.
                                return new ItemParkingUpgradeBinding(view, container, divider, titleView, subtitleView, priceView, badgeView);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Parent is required because the inflated views are attached to it and the lookups search it;
     * a null parent throws before anything is inflated.
     */
    public static ItemParkingUpgradeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The return value of inflate is not used; binding goes through parent, which now
            // contains the new views.
            inflater.inflate(R.layout.item_parking_upgrade, parent);
            return bind(parent);
        }
    }
}
