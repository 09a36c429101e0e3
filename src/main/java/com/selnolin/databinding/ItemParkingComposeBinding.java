/*
 * Wraps the item_parking_compose layout, whose root is a ComposeView, as a ViewBinding; inflate
 * goes through bind, which casts the root.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.selnolin.R;

public final class ItemParkingComposeBinding implements ViewBinding {
    private final ComposeView root;

    public static ItemParkingComposeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static ItemParkingComposeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still uses parent for layout parameters; the root is added
        // by hand below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_parking_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    private ItemParkingComposeBinding(ComposeView root) {
        this.root = root;
    }
    @Override
    public ComposeView getRoot() {
        return this.root;
    }
    public static ItemParkingComposeBinding bind(View rootView) {
        // A null view throws NullPointerException, and a root that is not a ComposeView fails the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemParkingComposeBinding((ComposeView) rootView);
    }
}
