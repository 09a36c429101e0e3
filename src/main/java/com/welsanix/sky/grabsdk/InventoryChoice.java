/*
 * Data holder for one choice group: its name, its selection rule as a raw string and its options.
 * The option list starts empty rather than null, so callers can iterate or add to it without a
 * check until setChoiceOptionList replaces it.
 */
package com.welsanix.sky.grabsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of choices of a menu item, with its selection rule ("choiceSelection").
 */
public class InventoryChoice {
    public String choiceGroupName;
    public String choiceSelection;
    public List<InventoryChoiceOption> choiceOptionList = new ArrayList<>();

    public String getChoiceGroupName() {
        return choiceGroupName;
    }

    public void setChoiceGroupName(String choiceGroupName) {
        this.choiceGroupName = choiceGroupName;
    }

    public String getChoiceSelection() {
        return choiceSelection;
    }

    public void setChoiceSelection(String choiceSelection) {
        this.choiceSelection = choiceSelection;
    }

    public List<InventoryChoiceOption> getChoiceOptionList() {
        return choiceOptionList;
    }

    public void setChoiceOptionList(List<InventoryChoiceOption> choiceOptionList) {
        this.choiceOptionList = choiceOptionList;
    }
}
