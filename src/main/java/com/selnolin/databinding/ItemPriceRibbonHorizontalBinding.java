/*
 * View-binding holder for item_price_ribbon_horizontal. bind looks up a guideline and four text
 * labels inside a view and returns them together, or throws naming the first one it cannot find.
 * inflate attaches the layout's views to a required parent and binds that parent, which then
 * serves as the root.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selnolin.R;

public final class ItemPriceRibbonHorizontalBinding implements ViewBinding {
    /**
     * The guideline is looked up first, so a view without it fails before any label is checked.
     */
    public final Guideline guideline;
    public final TextView firstLabel;
    public final TextView fourthLabel;
    public final TextView secondLabel;
    /**
     * Set to the view passed to bind; after inflate that is the parent.
     */
    private final View root;
    public final TextView thirdLabel;

    private ItemPriceRibbonHorizontalBinding(View root, Guideline guideline, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
        this.root = root;
        this.guideline = guideline;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    /**
     * The lookup order is guideline, then the first, second, third and fourth label; the first
     * null ends the search.
     */
    public static ItemPriceRibbonHorizontalBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.guideline;
        Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, R.id.guideline);
        if (guideline != null) {
            id = R.id.firstLabel;
            TextView firstLabel = (TextView)ViewBindings.findChildViewById(view, R.id.firstLabel);
            if (firstLabel != null) {
                id = R.id.secondLabel;
                TextView secondLabel = (TextView)ViewBindings.findChildViewById(view, R.id.secondLabel);
                if (secondLabel != null) {
                    id = R.id.thirdLabel;
                    TextView thirdLabel = (TextView)ViewBindings.findChildViewById(view, R.id.thirdLabel);
                    if (thirdLabel != null) {
                        id = R.id.fourthLabel;
                        TextView fourthLabel = (TextView)ViewBindings.findChildViewById(view, R.id.fourthLabel);
                        if (fourthLabel != null) {
                            return new ItemPriceRibbonHorizontalBinding(view, guideline, firstLabel, secondLabel, thirdLabel, fourthLabel);
                        }
                    }
                }
            }
        }

        // getResourceName turns the last recorded id into its resource name for the error message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Throws on a null parent before inflating, since the views are attached to it and found
     * through it.
     */
    public static ItemPriceRibbonHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The inflated views go into parent, and bind then searches parent for them.
            inflater.inflate(R.layout.item_price_ribbon_horizontal, parent);
            return bind(parent);
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
