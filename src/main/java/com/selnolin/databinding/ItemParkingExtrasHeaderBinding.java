/*
 * Binds the item_parking_extras_header layout, which is inflated straight into a given parent, so
 * the parent itself becomes the binding's root. bind looks up five child views in a fixed order
 * and fails on the first one missing, naming its resource in the exception.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnolin.R;

public final class ItemParkingExtrasHeaderBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageButton closeButton;
    public final TextView countText;
    private final View root;
    public final TextView subtitleText;
    public final TextView titleText;

    public static ItemParkingExtrasHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent is required because the layout is added directly into it and then bound from it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, and the binding then
        // searches parent, not the returned view.
        inflater.inflate(R.layout.item_parking_extras_header, parent);
        return bind(parent);
    }
    private ItemParkingExtrasHeaderBinding(View root, LinearLayout container, TextView titleText, TextView subtitleText, ImageButton closeButton, TextView countText) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.closeButton = closeButton;
        this.countText = countText;
    }
    @Override
    public View getRoot() {
        return this.root;
    }
    public static ItemParkingExtrasHeaderBinding bind(View rootView) {
        // i2 is updated before each lookup, so when a view is missing it holds the id of the first
        // one not found. Example: if container and title are present but subtitle_text is missing,
        // i2 ends as R.id.subtitle_text.
        int i2 = R.id.container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.container);
        if (linearLayout != null) {
            i2 = R.id.title_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
            if (textView != null) {
                i2 = R.id.subtitle_text;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
                if (textView2 != null) {
                    i2 = R.id.close_button;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.close_button);
                    if (imageButton != null) {
                        i2 = R.id.count_text;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.count_text);
                        if (textView3 != null) {
                            return new ItemParkingExtrasHeaderBinding(rootView, linearLayout, textView, textView2, imageButton, textView3);
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its resource name for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i2)));
    }
}
