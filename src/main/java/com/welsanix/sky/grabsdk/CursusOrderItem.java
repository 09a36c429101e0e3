/*
 * Holds one line of an order's item list, with its modifiers flattened into OrderComponents pairs
 * of description and cost text. CursusOrder fills the fields through setters and calls the
 * one-argument setOrderComponents. The two-argument form builds the same list from an array of
 * menu choices followed by an array of options.
 */
package com.welsanix.sky.grabsdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *
 * Item in the JSON Array coming back from the api call.  This is a child of a {@link CursusOrder}
 */
public class CursusOrderItem {
    public String orderId;
    public String orderItemName;
    public String orderItemQuantity;
    public String orderItemPrice;
    public String inventoryId;
    public String orderType;
    public String instructions;
    /**
     * Replaced, not appended to, by each setOrderComponents call.
     */
    public List<OrderComponents> orderComponents;

    /**
     *
     * @param selectedComponents - Any components the user had selected/changed for the item
     * @param allComponents - All options available for the menu item
     */
    public void setOrderComponents(JSONArray selectedComponents, JSONArray allComponents) {
        this.orderComponents = new ArrayList<>();
        String choiceDescription;
        String choiceCost;
        boolean choiceSelected;
        String optionDescription;
        String optionCost;
        boolean optionSelected;
        // Choices are added first, and only those whose selected flag is true are kept. An entry
        // lacking any of its three keys is logged and skipped.
        for (int x = 0; x < allComponents.length(); x++) {
            try {
                choiceSelected = allComponents.getJSONObject(x).getBoolean("selected");
                choiceDescription = allComponents.getJSONObject(x).getString("choiceDescription").trim();
                choiceCost = allComponents.getJSONObject(x).getString("choiceCost").trim();
                if (choiceSelected) {
                    this.orderComponents.add(new OrderComponents(choiceDescription, choiceCost));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Options follow the choices. getBoolean here only requires the selected key to exist, and
        // the entry is added whatever its value.
        for (int x = 0; x < selectedComponents.length(); x++) {
            try {
                optionSelected = selectedComponents.getJSONObject(x).getBoolean("selected");
                optionDescription = selectedComponents.getJSONObject(x).getString("optionDescription").trim();
                optionCost = selectedComponents.getJSONObject(x).getString("optionCost").trim();
                this.orderComponents.add(new OrderComponents(optionDescription, optionCost));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public void setOrderComponents(JSONArray components) {
        this.orderComponents = new ArrayList<>();
        String componentName;
        String componentCost;
        // Each modifier needs modName and cost, and both are trimmed, so " Extra cheese " is
        // stored as "Extra cheese". An entry missing either key is logged and skipped while the
        // rest are kept.
        for (int x = 0; x < components.length(); x++) {
            try {
                componentName = components.getJSONObject(x).getString("modName").trim();
                componentCost = components.getJSONObject(x).getString("cost").trim();
                this.orderComponents.add(new OrderComponents(componentName, componentCost));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getInstructions() {
        return instructions;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public List<OrderComponents> getOrderComponents() {
        return this.orderComponents;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderItemName() {
        return orderItemName;
    }

    public String getOrderItemPrice() {
        return orderItemPrice;
    }

    public String getOrderItemQuantity() {
        return orderItemQuantity;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemName(String orderItemName) {
        this.orderItemName = orderItemName;
    }

    public void setOrderItemPrice(String orderItemPrice) {
        this.orderItemPrice = orderItemPrice;
    }

    public void setOrderItemQuantity(String orderItemQuantity) {
        this.orderItemQuantity = orderItemQuantity;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
