package com.welsanix.sky.grabsdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Represents a line item in the cost breakdown from the api call
 */
public class CursusOrderLineItem {
    public double amount;
    public String amountDisplay;
    public String itemLabel;
    public String orderLineItemTypeIdentifier;

    /**
     * Defaults to amount 0 with empty strings, so every field is non-null.
     */
    public CursusOrderLineItem() {
        this(0, "", "", "");
    }

    public CursusOrderLineItem(double amount, String amountDisplay, String itemLabel, String orderLineItemTypeIdentifier) {
        this.amount = amount;
        this.amountDisplay = amountDisplay;
        this.itemLabel = itemLabel;
        this.orderLineItemTypeIdentifier = orderLineItemTypeIdentifier;
    }

    /**
     * Converts a JSON array that represents the cost breakdown listing from the api call on the order list and transforms
     * it to a list of {@link CursusOrderLineItem}
     * @param json The JSON to convert
     * @return A List containing line items
     */
    public static List<CursusOrderLineItem> getLineItemsFromJSON(JSONArray json) {
        List<CursusOrderLineItem> lineItems = new ArrayList<>();

        for (int i = 0; i < json.length(); i++) {
            JSONObject lineItem = json.optJSONObject(i);

            if (lineItem != null) {
                lineItems.add(
                        new CursusOrderLineItem(
                                lineItem.optDouble("Amount"),
                                lineItem.optString("AmountDisplay", ""),
                                lineItem.optString("ItemLabel", ""),
                                lineItem.optString("OrderLineItemTypeIdentifier")
                        )
                );
            }
        }

        return lineItems;
    }

    public double getAmount() {
        return amount;
    }

    public String getAmountDisplay() {
        return amountDisplay;
    }

    public String getItemLabel() {
        return itemLabel;
    }

    public String getOrderLineItemTypeIdentifier() {
        return orderLineItemTypeIdentifier;
    }

}
