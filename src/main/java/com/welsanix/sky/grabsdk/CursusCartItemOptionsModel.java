/*
 * Turns an item's selected inventory choices and options into flat display rows, each holding a
 * header, a price string, an ID and an order value. The static factory walks all choices first and
 * then all options, adding one row per element, so the list keeps that grouping and the input
 * iteration order. Prices are multiplied by the quantity and formatted with the current airport's
 * currency symbol.
 */
package com.welsanix.sky.grabsdk;

import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

public class CursusCartItemOptionsModel {

    public String itemOptionID;
    public String itemOptionHeader;
    public String itemOptionValue;
    public String itemOptionOrder;

    public String getItemOptionID() {
        return itemOptionID;
    }

    public String getItemOptionHeader() {
        return itemOptionHeader;
    }

    public String getItemOptionValue() {
        return itemOptionValue;
    }

    public String getItemOptionOrder() {
        return itemOptionOrder;
    }

    /**
     * Either iterable being empty simply contributes no rows; an empty pair of inputs returns an
     * empty list.
     */
    public static List<CursusCartItemOptionsModel> getInstance(Iterable<GrabInventoryChoice> inventoryChoiceOptions, Iterable<GrabInventoryOption> inventoryItemOptions, int quantity) {

        List<CursusCartItemOptionsModel> ret = new ArrayList<>();

        for (final GrabInventoryChoice inventoryChoice : inventoryChoiceOptions) {
            final CursusCartItemOptionsModel inst = new CursusCartItemOptionsModel();

            inst.itemOptionHeader = inventoryChoice.getInventoryChoiceName();
            // A zero unit price gives an empty string instead of a formatted amount; otherwise the
            // price is scaled by quantity, e.g. a 1.50 choice with quantity 3 is formatted as 4.50
            // with the airport's symbol.
            inst.itemOptionValue = inventoryChoice.getInventoryChoicePrice() == 0 ? "" : CurrencyFormatter.format((inventoryChoice.getInventoryChoicePrice() * Double.valueOf(String.valueOf(quantity))), CursusData.retrieveCurrencySymbolForCurrentAirport());
            inst.itemOptionID = inventoryChoice.getInventoryChoiceId();
            inst.itemOptionOrder = inventoryChoice.getInventoryChoiceOrder();
            ret.add(inst);
        }

        // Options are mapped the same way and appended after every choice row.
        for (final GrabInventoryOption inventoryItemOption : inventoryItemOptions) {
            final CursusCartItemOptionsModel inst = new CursusCartItemOptionsModel();

            inst.itemOptionHeader = inventoryItemOption.getInventoryOptionName();
            inst.itemOptionValue = inventoryItemOption.getInventoryOptionPrice() == 0 ? "" : CurrencyFormatter.format((inventoryItemOption.getInventoryOptionPrice() * Double.valueOf(String.valueOf(quantity))), CursusData.retrieveCurrencySymbolForCurrentAirport());
            inst.itemOptionID = inventoryItemOption.getInventoryOptionId();
            inst.itemOptionOrder = inventoryItemOption.getInventoryOptionOrder();
            ret.add(inst);
        }


        return ret;
    }

}
