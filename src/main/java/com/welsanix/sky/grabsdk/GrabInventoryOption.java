/*
 * Plain holder for one selected option on an inventory item, built just like the choice holder:
 * id, selection, name, order, group name and price, with public fields and getters and setters.
 */
package com.welsanix.sky.grabsdk;

public class GrabInventoryOption {

    public String inventoryOptionId;
    public String inventoryOptionSelection;
    public String inventoryOptionName;
    /**
     * Held as text rather than as a number.
     */
    public String inventoryOptionOrder;
    public String inventoryOptionGroupName;
    /**
     * A primitive double, so an unset price reads as 0 instead of null.
     */
    public double inventoryOptionPrice;

    public String getInventoryOptionGroupName() {
        return inventoryOptionGroupName;
    }

    public void setInventoryOptionGroupName(String inventoryOptionGroupName) {
        this.inventoryOptionGroupName = inventoryOptionGroupName;
    }

    public String getInventoryOptionId() {
        return inventoryOptionId;
    }

    public void setInventoryOptionId(String inventoryOptionId) {
        this.inventoryOptionId = inventoryOptionId;
    }

    public String getInventoryOptionName() {
        return inventoryOptionName;
    }

    public void setInventoryOptionName(String inventoryOptionName) {
        this.inventoryOptionName = inventoryOptionName;
    }

    public String getInventoryOptionOrder() {
        return inventoryOptionOrder;
    }

    public void setInventoryOptionOrder(String inventoryOptionOrder) {
        this.inventoryOptionOrder = inventoryOptionOrder;
    }

    public String getInventoryOptionSelection() {
        return inventoryOptionSelection;
    }

    public void setInventoryOptionSelection(String inventoryOptionSelection) {
        this.inventoryOptionSelection = inventoryOptionSelection;
    }

    public double getInventoryOptionPrice() {
        return inventoryOptionPrice;
    }

    public void setInventoryOptionPrice(double inventoryOptionPrice) {
        this.inventoryOptionPrice = inventoryOptionPrice;
    }
}
