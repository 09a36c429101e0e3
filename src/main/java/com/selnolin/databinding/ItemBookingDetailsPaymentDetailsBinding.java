/*
 * Exposes the paymentDetailsText TextView of item_booking_details_payment_details. bind looks up
 * the text view under rootView and throws NullPointerException with the view's resource name if it
 * is absent. inflate adds the layout to parent and then binds parent, so getRoot returns parent.
 */
package com.selnolin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selnolin.R;

public final class ItemBookingDetailsPaymentDetailsBinding implements ViewBinding {

    private final View rootView;

    public final TextView paymentDetailsText;

    private ItemBookingDetailsPaymentDetailsBinding(View rootView, TextView paymentDetailsText) {
        this.rootView = rootView;
        this.paymentDetailsText = paymentDetailsText;
    }

    public static ItemBookingDetailsPaymentDetailsBinding bind(View rootView) {
        TextView paymentDetailsText = (TextView) ViewBindings.findChildViewById(rootView, R.id.paymentDetailsText);
        if (paymentDetailsText != null) {
            return new ItemBookingDetailsPaymentDetailsBinding(rootView, paymentDetailsText);
        } else {
            // getResourceName gives the id in package:type/name form, so the error message names
            // the missing view.
            String missingId = rootView.getResources().getResourceName(R.id.paymentDetailsText);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    /**
     * A null parent is rejected before anything is inflated.
     */
    public static ItemBookingDetailsPaymentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent != null) {
            inflater.inflate(R.layout.item_booking_details_payment_details, parent);
            return bind(parent);
        } else {
            throw new NullPointerException("parent");
        }
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
