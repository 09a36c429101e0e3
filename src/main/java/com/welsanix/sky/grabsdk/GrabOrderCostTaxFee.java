/*
 * Holds an order's cost figures, tokens and line items read from a cost JSON object. Missing
 * numbers default to 0, missing strings to "", and missing line items to an empty list. The two
 * total getters do not use the orderTotal field. They scan the line items for the last one typed
 * TOTAL, and checkout reads the total this way.
 */
package com.welsanix.sky.grabsdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrabOrderCostTaxFee {

    public double subTotal;
    public double subTotalCostBeforeDiscount;
    public double taxes;
    /**
     * Filled from the JSON key "taxRate", singular.
     */
    public double taxRates;
    public double orderTotal;
    public double orderFees;
    public double discount;
    public String cartToken;
    public String clientToken;
    public String originTimeLocal;
    /**
     * Stays null when built with the no-argument constructor or a null JSON object. Both total
     * getters loop over it, so it must be set before either is called.
     */
    public List<CursusOrderLineItem> costBreakdown;

    public GrabOrderCostTaxFee() {
    }

    public GrabOrderCostTaxFee(JSONObject jsonOrderCosts){

        // Leaves every field at its default: 0 for numbers, null for strings and line items.
        if (jsonOrderCosts == null){
            return;
        }

        // A missing numeric field reads as 0, as the field stands unset, and the line items
        // are still read.
        try {
            this.subTotal = jsonOrderCosts.optDouble("subTotal", 0);
            this.subTotalCostBeforeDiscount = jsonOrderCosts.optDouble("subTotalCostBeforeDiscount", 0);
            this.taxes = jsonOrderCosts.optDouble("taxes", 0);
            this.taxRates = jsonOrderCosts.optDouble("taxRate", 0);
            this.orderTotal = jsonOrderCosts.optDouble("orderTotal", 0);
            this.orderFees = jsonOrderCosts.optDouble("orderFees", 0);
            this.discount = jsonOrderCosts.optDouble("discount", 0);

            this.cartToken = jsonOrderCosts.optString("cartToken", "");
            this.clientToken = jsonOrderCosts.optString("clientToken", "");
            this.originTimeLocal = jsonOrderCosts.optString("originTimeLocal", "");

            JSONArray costBreakdownArray = jsonOrderCosts.optJSONArray("orderLineItems");

            if (costBreakdownArray != null){

                this.costBreakdown = CursusOrderLineItem.getLineItemsFromJSON(costBreakdownArray);

            } else {

                // An empty list makes the total getters return 0 and "0".
                this.costBreakdown = new ArrayList<>();
            }

        } catch (Exception je) {

            // Fields read before the failure keep their values. Later ones stay at their defaults.
            je.printStackTrace();
        }
    }

    public double getSubTotal() {

        return subTotal;
    }

    public double getSubTotalCostBeforeDiscount() {

        return subTotalCostBeforeDiscount;
    }

    public double getTaxes() {

        return taxes;
    }

    public double getTaxRates() {

        return taxRates;
    }

    // the last TOTAL line item wins
    public double getOrderTotal() {

        // Example: items SUBTOTAL 10.0, TAX 0.8, TOTAL 10.8 give 10.8. The match ignores case, so
        // "total" counts too. With no TOTAL item the result is 0.
        double total = 0;
        for (CursusOrderLineItem lineItem : costBreakdown)
        {
            if (lineItem.getOrderLineItemTypeIdentifier().equalsIgnoreCase("TOTAL"))
            {
                total = lineItem.getAmount();
            }
        }
        return total;
    }

    // the last TOTAL line item wins
    public String getOrderTotalDisplay() {

        // Same scan as getOrderTotal, but it returns the preformatted amount text, or "0" when no
        // TOTAL item exists.
        String totalDisplay = "0";
        for (CursusOrderLineItem lineItem : costBreakdown)
        {
            if (lineItem.getOrderLineItemTypeIdentifier().equalsIgnoreCase("TOTAL"))
            {
                totalDisplay = lineItem.getAmountDisplay();
            }
        }
        return totalDisplay;

    }

    public double getOrderFees() {
        return orderFees;
    }

    public double getDiscount() {
        return discount;
    }

    public String getCartToken() {

        return cartToken;
    }

    public String getClientToken() {

        return clientToken;
    }

    public List<CursusOrderLineItem> getCostBreakdown() {

        return costBreakdown;
    }

    public String getOriginTimeLocal() {

        return originTimeLocal;
    }
}
