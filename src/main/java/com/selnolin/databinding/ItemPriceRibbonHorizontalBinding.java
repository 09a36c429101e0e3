package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a four-label price ribbon inflated straight into its parent.
 */
public final class ItemPriceRibbonHorizontalBinding implements ViewBinding {
    public final Guideline guideline;
    public final TextView firstLabel;
    public final TextView fourthLabel;
    public final TextView secondLabel;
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

    public static ItemPriceRibbonHorizontalBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = 2131362659;
        // id tracks the view being looked up so the exception names the first one missing.
        Guideline guideline = (Guideline)ViewBindings.findChildViewById(view, 2131362659);
        if (guideline != null) {
            id = 2131363584;
            TextView firstLabel = (TextView)ViewBindings.findChildViewById(view, 2131363584);
            if (firstLabel != null) {
                id = 2131363585;
                TextView secondLabel = (TextView)ViewBindings.findChildViewById(view, 2131363585);
                if (secondLabel != null) {
                    id = 2131363586;
                    TextView thirdLabel = (TextView)ViewBindings.findChildViewById(view, 2131363586);
                    if (thirdLabel != null) {
                        id = 2131363587;
                        TextView fourthLabel = (TextView)ViewBindings.findChildViewById(view, 2131363587);
                        if (fourthLabel != null) {
                            return new ItemPriceRibbonHorizontalBinding(view, guideline, firstLabel, secondLabel, thirdLabel, fourthLabel);
                        }
                    }
                }
            }
        }

        // Reached only when a required view is absent; no partial binding is returned.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemPriceRibbonHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is required because the layout is inflated into it and bound from it.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            inflater.inflate(2131558630, parent);
            return bind(parent);
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
