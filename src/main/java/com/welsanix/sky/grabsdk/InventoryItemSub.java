/*
 * Mutable data holder for one size of a menu item, exposed both as public fields and as accessors.
 * Most accessors pass a field straight through. getInventorySubName falls back to name, and select
 * rather than a setter changes the selected flag that size rows read. calorieCount has no accessor
 * and taxRate only a setter, so both are read through their public fields.
 */
package com.welsanix.sky.grabsdk;

/**
 * One size of a menu item (an entry of "inventoryItemSubs"): its name, cost, calories and whether
 * it is the selected size. Also the upsell item offered in the cart (read back through Gson).
 */
public class InventoryItemSub {
    public int calorieCount;
    public String inventoryOrder;
    public String inventorySubID;
    public String inventoryID;
    /**
     * The raw cost string, not a parsed number.
     */
    public String cost;
    public String name;
    public String inventorySubName;
    public String description;
    public String imageName;
    public boolean selected;
    public boolean inventoryUpsell;
    /**
     * Written only through setTaxRate; no getter reads it back here.
     */
    public double taxRate;
    /** Rows in the size list this size shares its height with. */
    public int proportion;

    public String getInventoryOrder() {
        return inventoryOrder;
    }

    public void setInventoryOrder(String inventoryOrder) {
        this.inventoryOrder = inventoryOrder;
    }

    public String getInventorySubID() {
        return inventorySubID;
    }

    public void setInventorySubID(String inventorySubID) {
        this.inventorySubID = inventorySubID;
    }

    public String getInventoryID() {
        return inventoryID;
    }

    public void setInventoryID(String inventoryID) {
        this.inventoryID = inventoryID;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The size's own name; the item name when it has none. */
    public String getInventorySubName() {
        // Falls back only on null, so an empty inventorySubName wins, e.g. inventorySubName ""
        // with name "Large" gives "".
        return inventorySubName != null ? inventorySubName : name;
    }

    public String getDescription() {
        return description;
    }

    public String getImageName() {
        return imageName;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Named select rather than setSelected; MenuOption reads the flag back through isSelected to
     * choose the row's radio drawable.
     */
    public void select(boolean selected) {
        this.selected = selected;
    }

    public boolean getInventoryUpsell() {
        return inventoryUpsell;
    }

    public void setInventoryUpsell(boolean inventoryUpsell) {
        this.inventoryUpsell = inventoryUpsell;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setInventorySubName(String inventorySubName) {
        this.inventorySubName = inventorySubName;
    }

    public void setProportion(int proportion) {
        this.proportion = proportion;
    }
}
