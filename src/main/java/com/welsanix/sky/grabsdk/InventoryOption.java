/*
 * Data holder for one add-on of an option group, with a getter and setter for every field except
 * calorieCount. calorieCount is used only through its public field.
 */
package com.welsanix.sky.grabsdk;

/**
 * One add-on of an option group ("inventoryOptions"): description, cost, calories, order and
 * whether it is picked.
 */
public class InventoryOption {
    public int calorieCount;
    /**
     * Cost stays the string it arrived as and is not parsed here.
     */
    public String optionCost;
    public String optionID;
    public String optionDescription;
    public String optionGroupName;
    /**
     * Named optionOrderID, while InventoryChoiceOption names its matching field optionOrder, so
     * code handling both kinds must use each name.
     */
    public String optionOrderID;
    public boolean selected;

    public String getOptionCost() {
        return optionCost;
    }

    public void setOptionCost(String optionCost) {
        this.optionCost = optionCost;
    }

    public String getOptionID() {
        return optionID;
    }

    public void setOptionID(String optionID) {
        this.optionID = optionID;
    }

    public String getOptionDescription() {
        return optionDescription;
    }

    public void setOptionDescription(String optionDescription) {
        this.optionDescription = optionDescription;
    }

    public String getOptionGroupName() {
        return optionGroupName;
    }

    public void setOptionGroupName(String optionGroupName) {
        this.optionGroupName = optionGroupName;
    }

    public String getOptionOrderID() {
        return optionOrderID;
    }

    public void setOptionOrderID(String optionOrderID) {
        this.optionOrderID = optionOrderID;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
