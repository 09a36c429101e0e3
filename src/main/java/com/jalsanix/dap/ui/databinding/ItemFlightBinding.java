/*
 * Holds typed references to the views of the item_flight layout. inflate builds the view tree,
 * adds it to the parent if asked, and then calls bind. bind looks up each required child by id in
 * a fixed order and throws on the first one it cannot find. The root ConstraintLayout is kept
 * twice, as rootView and as contentLayout.
 */
package com.jalsanix.dap.ui.databinding;

import com.selnolin.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalsanix.dap.ui.generic.StrikeThroughTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFlightBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    /**
     * Same object as rootView, because bind passes the root for both.
     */
    public final ConstraintLayout contentLayout;
    public final TextView durationText;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView statusText;
    public final StrikeThroughTextView strikeThroughText;
    public final TextView tertiaryText;

    public static ItemFlightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFlightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is forced false here so that the parent only supplies layout params; the
        // flag is applied by the addView call below.
        View root = inflater.inflate(R.layout.item_flight, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ItemFlightBinding(ConstraintLayout rootView, TextView primaryText, TextView secondaryText, TextView tertiaryText, ConstraintLayout contentLayout, TextView statusText, TextView durationText, StrikeThroughTextView strikeThroughText) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.durationText = durationText;
        this.strikeThroughText = strikeThroughText;
    }

    public static ItemFlightBinding bind(View rootView) {
        // i always holds the id that is being checked, so after a failed lookup the message names
        // that id. For example, if primaryText and secondaryText are found but tertiaryText is
        // not, i is R.id.tertiaryText when the throw runs.
        int i = R.id.primaryText;
        TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (primaryText != null) {
            i = R.id.secondaryText;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (secondaryText != null) {
                i = R.id.tertiaryText;
                TextView tertiaryText = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (tertiaryText != null) {
                    // The root itself serves as contentLayout, so no lookup or null check is
                    // needed; a root of any other type throws ClassCastException.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                    i = R.id.statusText;
                    TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (statusText != null) {
                        i = R.id.durationText;
                        TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (durationText != null) {
                            i = R.id.strikeThroughText;
                            StrikeThroughTextView strikeThroughText = (StrikeThroughTextView) ViewBindings.findChildViewById(rootView, i);
                            if (strikeThroughText != null) {
                                // contentLayout is passed as both the root and the content layout,
                                // which is why those two fields always match.
                                return new ItemFlightBinding(contentLayout, primaryText, secondaryText, tertiaryText, contentLayout, statusText, durationText, strikeThroughText);
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so that the message says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
