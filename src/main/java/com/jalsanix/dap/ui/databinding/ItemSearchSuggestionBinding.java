/*
 * Holds the icon and label views of the item_search_suggestion row, built the same way as the
 * history row but from its own layout and ids. inflate builds the view and bind looks up the two
 * children, throwing with the resource name of whichever is absent.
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

public final class ItemSearchSuggestionBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView iconImage;
    public final TextView labelText;

    public static ItemSearchSuggestionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchSuggestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.item_search_suggestion, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ItemSearchSuggestionBinding(LinearLayout rootView, ImageView iconImage, TextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    /**
     * Implements ViewBinding.getRoot without the annotation; the return type is narrowed to
     * LinearLayout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemSearchSuggestionBinding bind(View rootView) {
        // Suggestion-prefixed ids are used, so this binding cannot be used for a history row even
        // though the fields match.
        int i = R.id.suggestionIconImage;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (iconImage != null) {
            i = R.id.suggestionLabelText;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (labelText != null) {
                // The root cast happens last and throws ClassCastException if the root is not a
                // LinearLayout.
                return new ItemSearchSuggestionBinding((LinearLayout) rootView, iconImage, labelText);
            }
        }
        // If the icon lookup fails, the label is never checked and the message names
        // suggestionIconImage.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
