/*
 * Holds one line of an order (item and sub-item IDs, quantity, instructions, tax rate, base price,
 * and the choices and options picked for it) and totals its price. The JSON constructor first
 * reads the line's own data. It then looks up the price and sub-item name in the catalogue item
 * object. Finally it turns each available modifier into GrabInventoryChoice or GrabInventoryOption
 * entries by matching it against the catalogue's choice and option groups. calculateItemTotal
 * needs both arrays to be set, which the JSON constructor always does, even if only to empty
 * arrays.
 */
package com.welsanix.sky.grabsdk;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GrabOrderItem {

    /**
     * Filled by the JSON constructor with each catalogue choice or option that matched an
     * available modifier; that constructor leaves both arrays empty rather than null when nothing
     * matched.
     */
    public GrabInventoryChoice[] inventoryChoices;
    public GrabInventoryOption[] inventoryOptions;

    /**
     * Per-unit price before choices and options; taken from the matched sub-item's cost, and stays
     * 0 when no sub-item matches.
     */
    public double basePrice;
    public double taxRate;
    public int quantity;
    public String inventoryItemID;
    public String inventoryItemName;
    public String instructions;
    public String inventoryOrder;
    public String inventorySubID;
    public String inventorySubName;
    /**
     * True only when the JSON constructor found the sub-item and read both its cost and its name.
     */
    public boolean singleSubItem;
    public boolean inventoryUpsellItem;

    public GrabOrderItem() {

    }

    public void logItemAddToAnswers(boolean plus, String category) {

    }

    public void setInventoryChoices(JSONArray choices) {
        // no-op
    }

    /**
     * data is the order line and inventoryItem is the catalogue entry it refers to. Missing keys
     * do not throw here: optString gives an empty string, optInt gives 0 and optDouble gives NaN,
     * so a catalogue item without taxRate leaves taxRate as NaN.
     */
    public GrabOrderItem(final JSONObject data, final JSONObject inventoryItem) {
        inventoryItemID = data.optString("inventoryItemID");
        instructions = data.optString("additionalInstructions");
        inventorySubID = data.optString("inventoryItemSubID");
        quantity = data.optInt("quantity");
        taxRate = inventoryItem.optDouble("taxRate");

        inventoryItemName = inventoryItem.optString("inventoryItemName", "");
        inventoryOrder = inventoryItem.optString("inventoryOrder", "");

        JSONObject subItem = null;

        JSONArray subItems = inventoryItem.optJSONArray("inventoryItemSubs");

        // Takes the first sub-item whose ID matches case-insensitively; an entry without an
        // inventoryItemSubID throws inside getString and is passed over by the catch.
        if (subItems != null) {
            for (int i = 0; i < subItems.length(); i++) {
                try {
                    if (subItems.getJSONObject(i).getString("inventoryItemSubID").equalsIgnoreCase(inventorySubID)) {
                        subItem = subItems.getJSONObject(i);
                        break;
                    }
                } catch (JSONException e) {
                }
            }
            if (subItem != null) {
                // Fields are read in order, so if the name is missing the cost is already set
                // while singleSubItem stays false. The ID is read again so that the field holds
                // the catalogue's spelling rather than the order line's casing.
                try {
                    basePrice = subItem.getDouble("cost");
                    inventorySubName = subItem.getString("inventoryItemSubName");
                    singleSubItem = true;
                    inventorySubID = subItem.getString("inventoryItemSubID");
                } catch (JSONException e) {
                }
            }
        }

        JSONArray modifiers = data.optJSONArray("modifiers");
        JSONObject inventoryMainOptionChoice = inventoryItem.optJSONObject("inventoryMainOptionChoice");
        JSONArray choices = null, options = null;
        ArrayList<GrabInventoryChoice> choicesArray = new ArrayList<>();
        ArrayList<GrabInventoryOption> optionsArray = new ArrayList<>();
        if (inventoryMainOptionChoice != null) {
            choices = inventoryMainOptionChoice.optJSONArray("choices");
            options = inventoryMainOptionChoice.optJSONArray("options");
        }

        // Modifiers are matched only when the catalogue has both a choices array and an options
        // array; if either is absent, the item ends with no choices and no options.
        if (modifiers != null && modifiers.length() > 0 && choices != null && options != null) {
            for (int m = 0; m < modifiers.length(); m++) {
                try {
                    // getBoolean throws when modAvailable is missing, and the catch below then
                    // skips the modifier just like one marked unavailable.
                    if (!modifiers.getJSONObject(m).getBoolean("modAvailable"))
                        continue;
                    JSONObject modifier = modifiers.optJSONObject(m);
                    if (modifier == null)
                        continue;
                    String choiceID = modifier.optString("choiceID", "");
                    String optionID = modifier.optString("optionID", "");

                    // loop through the choices group
                    if (!StringHelpers.isNullOrEmpty(choiceID)) {
                        for (int j = 0; j < choices.length(); j++) {
                            JSONObject choiceGroup = choices.optJSONObject(j);
                            if (choiceGroup != null) {
                                JSONArray choicesArr = choiceGroup.optJSONArray("inventoryChoices");

                                if (choicesArr != null && choicesArr.length() > 0) {
                                    for (int k = 0; k < choicesArr.length(); k++) {
                                        JSONObject choice = choicesArr.optJSONObject(k);

                                        // A choice matches only when both its ID and its
                                        // choiceOrder equal the modifier's, ignoring case. Every
                                        // match in every group is added, so one modifier can yield
                                        // several entries. Example: modifier choiceID "C1" with
                                        // choiceOrder "2" matches a choice "c1"/"2" but not
                                        // "c1"/"1".
                                        if (choice != null && choiceID.equalsIgnoreCase(choice.optString("choiceID")) && modifier.optString("choiceOrder", "").equalsIgnoreCase(choice.optString("choiceOrder"))) {
                                            GrabInventoryChoice inventoryChoice = new GrabInventoryChoice();
                                            inventoryChoice.setInventoryChoiceId(choice.optString("choiceID"));
                                            // Double.valueOf throws for a missing or non-numeric
                                            // choiceCost. That ends this modifier in the outer
                                            // catch, so any later matches for it, including its
                                            // option, are not added.
                                            inventoryChoice.setInventoryChoicePrice(Double.valueOf(choice.optString("choiceCost")));
                                            inventoryChoice.setInventoryChoiceName(choice.optString("choiceDescription"));
                                            inventoryChoice.setInventoryChoiceOrder(choice.optString("choiceOrder"));
                                            inventoryChoice.setInventoryChoiceGroupName(choiceGroup.optString("choiceGroupName"));
                                            inventoryChoice.setInventoryChoiceSelection(choiceGroup.optString("choiceSelection"));
                                            choicesArray.add(inventoryChoice);
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // Loop through the options group
                    if (!StringHelpers.isNullOrEmpty(optionID)) {
                        for (int j = 0; j < options.length(); j++) {
                            JSONObject optionGroup = options.optJSONObject(j);
                            if (optionGroup != null) {
                                JSONArray optionsArr = optionGroup.optJSONArray("inventoryOptions");

                                if (optionsArr != null && optionsArr.length() > 0) {
                                    for (int k = 0; k < optionsArr.length(); k++) {
                                        JSONObject option = optionsArr.optJSONObject(k);

                                        // Same ID-and-order rule as for choices, applied to
                                        // optionID and optionOrder.
                                        if (option != null && optionID.equalsIgnoreCase(option.optString("optionID")) && modifier.optString("optionOrder", "").equalsIgnoreCase(option.optString("optionOrder"))) {
                                            GrabInventoryOption inventoryOption = new GrabInventoryOption();
                                            inventoryOption.setInventoryOptionId(option.optString("optionID"));
                                            inventoryOption.setInventoryOptionPrice(Double.valueOf(option.optString("optionCost")));
                                            inventoryOption.setInventoryOptionName(option.optString("optionDescription"));
                                            inventoryOption.setInventoryOptionOrder(option.optString("optionOrder"));
                                            inventoryOption.setInventoryOptionGroupName(optionGroup.optString("optionGroupName"));
                                            inventoryOption.setInventoryOptionSelection(optionGroup.optString("optionSelection"));
                                            optionsArray.add(inventoryOption);
                                        }
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                }
            }

        }

        // The arrays are built from the lists and set even when empty, so the getters return
        // zero-length arrays rather than null.
        GrabInventoryOption[] arrOption = new GrabInventoryOption[optionsArray.size()];
        arrOption = optionsArray.toArray(arrOption);
        setInventoryOptions(arrOption);

        GrabInventoryChoice[] arrChoices = new GrabInventoryChoice[choicesArray.size()];
        arrChoices = choicesArray.toArray(arrChoices);
        setInventoryChoices(arrChoices);
    }

    public void setInventoryOptions(GrabInventoryOption[] inventoryOptions) {
        this.inventoryOptions = inventoryOptions;
    }

    public void setInventoryChoices(GrabInventoryChoice[] inventoryChoices) {
        this.inventoryChoices = inventoryChoices;
    }

    public double calculateItemBaseTotal() {
        return basePrice * quantity;
    }

    /**
     * Adds each option and choice price times quantity to basePrice times quantity. Example: base
     * 4.50, quantity 2, one option at 0.75 and one choice at 1.00 give 9.00 + 1.50 + 2.00 = 12.50.
     * Both arrays must be non-null.
     */
    public double calculateItemTotal() {
        double total = calculateItemBaseTotal();
        for (GrabInventoryOption option : getInventoryOptions()) {
            total += (option.getInventoryOptionPrice() * getQuantity());
        }
        for (GrabInventoryChoice choice : getInventoryChoices()) {
            total += (choice.getInventoryChoicePrice() * getQuantity());
        }
        return total;
    }

    public double getBasePrice() {
        return basePrice;
    }

    /**
     * Returns an empty string in place of null, unlike the other getters.
     */
    public String getInstructions() {

        return this.instructions == null ? "" : instructions;

    }

    public GrabInventoryChoice[] getInventoryChoices() {
        return inventoryChoices;
    }

    public String getInventoryItemID() {

        return this.inventoryItemID;

    }

    public String getInventoryItemName() {
        return inventoryItemName;
    }

    public GrabInventoryOption[] getInventoryOptions() {
        return inventoryOptions;
    }

    public String getInventoryOrder() {
        return inventoryOrder;
    }

    public String getInventorySubID() {
        return inventorySubID;
    }

    public String getInventorySubName() {
        return inventorySubName;
    }

    public boolean getInventoryUpsellItem() {
        return inventoryUpsellItem;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public boolean isSingleSubItem() {
        return singleSubItem;
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setInventoryItemID(String inventoryItemID) {
        this.inventoryItemID = inventoryItemID;
    }

    public void setInventoryItemName(String inventoryItemName) {
        this.inventoryItemName = inventoryItemName;
    }

    public void setInventoryOrder(String inventoryOrder) {
        this.inventoryOrder = inventoryOrder;
    }

    public void setInventorySubID(String inventorySubID) {
        this.inventorySubID = inventorySubID;
    }

    public void setInventorySubName(String inventorySubName) {
        this.inventorySubName = inventorySubName;
    }

    public void setInventoryUpsellItem(boolean inventoryUpsellItem) {
        this.inventoryUpsellItem = inventoryUpsellItem;
    }


    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSingleSubItem(boolean singleSubItem) {
        this.singleSubItem = singleSubItem;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

}
