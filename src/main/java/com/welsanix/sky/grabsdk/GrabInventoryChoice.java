/*
 * Plain holder for one selected choice on an inventory item: its id, selection, name, order, group
 * name and price, with public fields and getters and setters.
 */
package com.welsanix.sky.grabsdk;

public class GrabInventoryChoice {

    public String inventoryChoiceId;
    public String inventoryChoiceSelection;
    public String inventoryChoiceName;
    /**
     * Held as text rather than as a number.
     */
    public String inventoryChoiceOrder;
    public String inventoryChoiceGroupName;
    /**
     * A primitive double, so an unset price reads as 0 instead of null.
     */
    public double inventoryChoicePrice;

    /**
     * Group name lets choices from the same group be gathered together.
     */
    public String getInventoryChoiceGroupName() {
        return inventoryChoiceGroupName;
    }

    public void setInventoryChoiceGroupName(String inventoryChoiceGroupName) {
        this.inventoryChoiceGroupName = inventoryChoiceGroupName;
    }

    public String getInventoryChoiceId() {
        return inventoryChoiceId;
    }

    public void setInventoryChoiceId(String inventoryChoiceId) {
        this.inventoryChoiceId = inventoryChoiceId;
    }

    public String getInventoryChoiceName() {
        return inventoryChoiceName;
    }

    public void setInventoryChoiceName(String inventoryChoiceName) {
        this.inventoryChoiceName = inventoryChoiceName;
    }

    public String getInventoryChoiceOrder() {
        return inventoryChoiceOrder;
    }

    public void setInventoryChoiceOrder(String inventoryChoiceOrder) {
        this.inventoryChoiceOrder = inventoryChoiceOrder;
    }

    public String getInventoryChoiceSelection() {
        return inventoryChoiceSelection;
    }

    public void setInventoryChoiceSelection(String inventoryChoiceSelection) {
        this.inventoryChoiceSelection = inventoryChoiceSelection;
    }

    public double getInventoryChoicePrice() {
        return inventoryChoicePrice;
    }

    public void setInventoryChoicePrice(double inventoryChoicePrice) {
        this.inventoryChoicePrice = inventoryChoicePrice;
    }
}
