/*
 * Plain view binding, with no data binding, for the parking product details layout. inflate builds
 * the view tree from R.layout.fragment_parking_product_details and hands it to bind. bind looks up
 * five child views by ID and throws a NullPointerException naming the first ID it cannot find. The
 * root itself is the CoordinatorLayout, so rootView and coordinatorLayout refer to the same view.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.selnolin.R;
import com.selnolin.generic.view.ButtonSheet;
import com.selnolin.generic.view.CollapsingImageToolbar;
import com.selnolin.generic.view.LoadingButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentParkingProductDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as coordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    public final ButtonSheet sheet;

    public final LinearLayout contentLayout;

    public final CoordinatorLayout coordinatorLayout;

    public final NestedScrollView scrollView;

    public final CollapsingImageToolbar toolbar;

    public final LoadingButtonView loadingButton;

    private FragmentParkingProductDetailsBinding(CoordinatorLayout rootView,
            ButtonSheet sheet, LinearLayout contentLayout,
            CoordinatorLayout coordinatorLayout, NestedScrollView scrollView,
            CollapsingImageToolbar toolbar, LoadingButtonView loadingButton) {
        this.rootView = rootView;
        this.sheet = sheet;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.loadingButton = loadingButton;
    }

    public static FragmentParkingProductDetailsBinding inflate(
            LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML are not applied, and the
        // caller must attach the view.
        return inflate(inflater, null, false);
    }

    public static FragmentParkingProductDetailsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view afterwards. With attachToParent true and a null
        // parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_parking_product_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentParkingProductDetailsBinding bind(View rootView) {
        // id always holds the ID currently being looked up, so after a break the error names
        // exactly the view that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block to the error path below. Reaching
        // the return means all five lookups succeeded.
        missingId: {
            id = R.id.sheet;
            ButtonSheet sheet = (ButtonSheet) ViewBindings.findChildViewById(rootView, id);
            if (sheet == null) {
                break missingId;
            }

            id = R.id.parkingProductDetailsContentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root needs no lookup. A root of any other type throws ClassCastException here.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.parkingProductDetailsScrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.parkingProductDetailsToolbar;
            CollapsingImageToolbar toolbar = (CollapsingImageToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.loadingButton;
            LoadingButtonView loadingButton = (LoadingButtonView) ViewBindings.findChildViewById(rootView, id);
            if (loadingButton == null) {
                break missingId;
            }

            return new FragmentParkingProductDetailsBinding((CoordinatorLayout) rootView, sheet, contentLayout,
                    coordinatorLayout, scrollView, toolbar, loadingButton);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
