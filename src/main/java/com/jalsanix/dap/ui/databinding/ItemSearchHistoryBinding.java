/*
 * Holds the icon and label views of the item_search_history row, whose root is a LinearLayout.
 * inflate builds the row and hands it to bind, which needs both children present and reports the
 * first missing id by name.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchHistoryBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView iconImage;
    public final TextView labelText;

    public static ItemSearchHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ItemSearchHistoryBinding(LinearLayout rootView, ImageView iconImage, TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSearchHistoryBinding bind(View rootView) {
        // The ids carry a history prefix and do not match the field names iconImage and labelText.
        int i = R.id.historyIconImage;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (iconImage != null) {
            i = R.id.historyLabelText;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (labelText != null) {
                // The root is cast only after both children are found, so a missing child is
                // reported before a wrong root type.
                return new ItemSearchHistoryBinding((LinearLayout) rootView, iconImage, labelText);
            }
        }
        // i names the failed lookup; if the icon is found but the label is not, it names
        // historyLabelText.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
