/*
 * Turns the server's order line items into the cart's cost rows. getInstance walks the list once
 * and keeps every item whose type identifier is not TOTAL, in the server's order. It marks the
 * items typed DISCOUNT through the mutable discount flag. The getters then serve each row's view.
 */
package com.welsanix.sky.grabsdk.cart;

import com.welsanix.sky.grabsdk.CursusOrderLineItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One cost row of the cart (subtotal, tax, fees, discount...): the label and the displayed amount
 * of a line item of the server's cost breakdown. The TOTAL line is shown by the cart's footer, so
 * it is no cost row.
 */
public class CursusCostItemModel {
    public final String costTitle;
    public final String costAmount;
    /**
     * Not final, because getInstance sets it after construction; a row built directly with the
     * constructor stays false.
     */
    public boolean discount;

    public CursusCostItemModel(String costTitle, String costAmount) {
        this.costTitle = costTitle;
        this.costAmount = costAmount;
    }

    /**
     * A null list yields an empty, modifiable list, not null. Type matching ignores case, so
     * "total" or "Discount" count too. An item with a null type is kept and is no discount,
     * because equalsIgnoreCase of null is false.
     */
    public static List<CursusCostItemModel> getInstance(List<CursusOrderLineItem> lineItems) {
        List<CursusCostItemModel> models = new ArrayList<>();
        if (lineItems == null) {
            return models;
        }
        for (CursusOrderLineItem lineItem : lineItems) {
            if (!"TOTAL".equalsIgnoreCase(lineItem.getOrderLineItemTypeIdentifier())) {
                CursusCostItemModel model = new CursusCostItemModel(lineItem.getItemLabel(), lineItem.getAmountDisplay());
                model.discount = "DISCOUNT".equalsIgnoreCase(lineItem.getOrderLineItemTypeIdentifier());
                models.add(model);
            }
        }
        return models;
    }

    public String getCostTitle() {
        return costTitle;
    }

    public String getCostAmount() {
        return costAmount;
    }

    public boolean isDiscount() {
        return discount;
    }
}
