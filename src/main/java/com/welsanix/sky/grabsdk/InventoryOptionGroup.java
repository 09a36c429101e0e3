/*
 * Data holder for one add-on group: its name, its selection rule as a raw string and its add-ons.
 * The list starts empty rather than null, so it can be iterated or added to without a check until
 * setOptionList replaces it.
 */
package com.welsanix.sky.grabsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of add-ons of a menu item, with its selection rule ("optionSelection").
 */
public class InventoryOptionGroup {
    public String optionGroupName;
    public String optionSelection;
    public List<InventoryOption> optionList = new ArrayList<>();

    public String getOptionGroupName() {
        return optionGroupName;
    }

    public void setOptionGroupName(String optionGroupName) {
        this.optionGroupName = optionGroupName;
    }

    public String getOptionSelection() {
        return optionSelection;
    }

    public void setOptionSelection(String optionSelection) {
        this.optionSelection = optionSelection;
    }

    public List<InventoryOption> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<InventoryOption> optionList) {
        this.optionList = optionList;
    }
}
