/*
 * Turns a cart's order items into row models for the cart list, one model per item in the same
 * order. Each model carries display text (title, optional subtitle, formatted line price and
 * instructions), the item and sub-item ids, and choice and option rows that
 * CursusCartItemOptionsModel builds from the same order item.
 */
package com.welsanix.sky.grabsdk;

import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CursusCartItemModel {

    public List<CursusCartItemOptionsModel> itemOptionsList;

    public String itemID;
    public String itemInstructions;
    public String itemPrice;
    public int itemQuantity;
    public String itemSubID;
    public String itemSubTitle;
    public String itemTitle;

    /**
     * An empty order list yields an empty model list, and a new list is created on each call.
     */
    public static List<CursusCartItemModel> getInstance(List<GrabOrderItem> orderItems) {
        List<CursusCartItemModel> models = new ArrayList<CursusCartItemModel>();
        for (GrabOrderItem orderItem : orderItems) {
            CursusCartItemModel model = new CursusCartItemModel();
            model.setItemTitle(orderItem.getInventoryItemName());
            // Items with a single sub-item get a null subtitle, so no sub-item name is carried for
            // them.
            if (orderItem.isSingleSubItem()) {
                model.setItemSubTitle(null);
            } else {
                model.setItemSubTitle(orderItem.getInventorySubName());
            }
            model.setItemQuantity(orderItem.getQuantity());
            // The line price is base price times quantity, formatted with the current airport's
            // currency symbol: base 4 and quantity 3 give 12. A zero base price gives "" instead
            // of a formatted zero.
            String price = orderItem.getBasePrice() == 0
                    ? ""
                    : CurrencyFormatter.format(
                        orderItem.getBasePrice() * orderItem.getQuantity(),
                        CursusData.retrieveCurrencySymbolForCurrentAirport());
            model.setItemPrice(price);
            model.setItemInstructions(orderItem.getInstructions());
            // Choices and options arrive as arrays and are wrapped as lists, and the item quantity
            // is passed along with them.
            model.setItemOptionsList(CursusCartItemOptionsModel.getInstance(
                    Arrays.asList(orderItem.getInventoryChoices()),
                    Arrays.asList(orderItem.getInventoryOptions()),
                    orderItem.getQuantity()));
            model.setItemID(orderItem.getInventoryItemID());
            model.setItemSubID(orderItem.getInventorySubID());
            models.add(model);
        }
        return models;
    }

    public String getItemID() {
        return itemID;
    }

    public String getItemInstructions() {
        return itemInstructions;
    }

    public List<CursusCartItemOptionsModel> getItemOptionsList() {
        return itemOptionsList;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public int getItemQuantity() {
        return itemQuantity;
    }

    public String getItemSubID() {
        return itemSubID;
    }

    public String getItemSubTitle() {
        return itemSubTitle;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public void setItemInstructions(String itemInstructions) {
        this.itemInstructions = itemInstructions;
    }

    public void setItemOptionsList(List<CursusCartItemOptionsModel> _ItemOptions) {
        this.itemOptionsList = _ItemOptions;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemQuantity(int itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public void setItemSubID(String itemSubID) {
        this.itemSubID = itemSubID;
    }

    public void setItemSubTitle(String itemSubTitle) {
        this.itemSubTitle = itemSubTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }
}
