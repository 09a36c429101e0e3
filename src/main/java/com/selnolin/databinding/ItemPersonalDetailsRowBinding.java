/*
 * View-binding holder for item_personal_details_row. bind finds the label and value text views
 * inside a view and throws with the first id it cannot find. inflate adds the layout to a required
 * parent and binds that parent as the root.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selnolin.R;

public final class ItemPersonalDetailsRowBinding implements ViewBinding {
    public final TextView labelView;
    private final View root;
    public final TextView valueView;

    private ItemPersonalDetailsRowBinding(View root, TextView labelView, TextView valueView) {
        this.root = root;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    /**
     * The label is looked up before the value, so if both are absent it is the label's id that
     * gets reported.
     */
    public static ItemPersonalDetailsRowBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.labelView;
        TextView labelView = (TextView)ViewBindings.findChildViewById(view, R.id.labelView);
        if (labelView != null) {
            id = R.id.valueView;
            TextView valueView = (TextView)ViewBindings.findChildViewById(view, R.id.valueView);
            if (valueView != null) {
                // The view passed in becomes the root, which after inflate is the parent.
                return new ItemPersonalDetailsRowBinding(view, labelView, valueView);
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A null parent throws at once, before inflating; otherwise the new views are attached to
     * parent and looked up there.
     */
    public static ItemPersonalDetailsRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            inflater.inflate(R.layout.item_personal_details_row, parent);
            return bind(parent);
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
