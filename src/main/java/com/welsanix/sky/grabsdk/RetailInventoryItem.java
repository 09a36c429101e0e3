/*
 * Extends the common inventory item parsing with retail data read from the same JSON object.
 * parseFromJSONObject runs the parent first. It then fills the retail flags and texts, the image
 * URLs, the size group from inventoryItemSubs and the choice groups from
 * inventoryMainOptionChoice, rebuilding each list on every call. Selection lives in the
 * choiceSelected flags. getSelectedChoices turns those of the choice groups into order choices;
 * the size group is kept apart and is not part of that result.
 */
package com.welsanix.sky.grabsdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A retail shop's inventory item: the common item fields plus the retail ones (price, stock,
 * purchase limits, promotion, brand and product images), its sizes (the item's subs, as one
 * choice group) and its option groups (the item's main choices).
 */
public class RetailInventoryItem extends CursusInventoryItem {

    /** One selectable size or choice. */
    public static class MainOptionChoice {
        /**
         * Every field defaults to empty, and the parser fills them with optString, which gives ""
         * for a missing key.
         */
        public String choiceID = "";
        public String choiceDescription = "";
        public String choiceImage = "";
        public String choiceCost = "";
        public String choiceOrder = "";
        public String choiceGroupName = "";
        public boolean choiceSelected;

        /** The choice's cost as a number, 0 when it is not one. */
        public double getParsedPrice() {
            try {
                // Empty or non-numeric cost text gives 0.0, e.g. "2.50" gives 2.5 and "" gives
                // 0.0.
                return Double.parseDouble(choiceCost);
            } catch (NumberFormatException e) {
                return 0.0;
            }
        }
    }

    /** A named group of choices, of which one may (or, when required, must) be selected. */
    public static class MainOptionChoiceGroup {
        public String groupName = "";
        public boolean requiredToBeSelected;
        public List<MainOptionChoice> optionChoices = new ArrayList<>();
    }

    public double retailPrice;
    public boolean retailInStock;
    /**
     * Starts true, and parsing also keeps it true when the key is absent.
     */
    public boolean retailIsPurchasable = true;
    public int retailQuantity;
    public boolean retailItemLimitation;
    public boolean retailIsFeatured;
    public boolean retailTaxFree;
    public String retailPromotionTitle = "";
    public String retailPromotionDetail = "";
    public String retailBrandImage = "";
    public List<String> retailImageUrls = new ArrayList<>();
    /**
     * Copied from the first entry of inventoryItemSubs. When that array is empty they keep their
     * earlier values, which are empty on a new object.
     */
    public String firstSubItemId = "";
    public String firstSubItemName = "";
    public String firstSubItemCost = "";
    public MainOptionChoiceGroup inventoryItemSubs = new MainOptionChoiceGroup();
    public List<MainOptionChoiceGroup> mainOptionChoiceGroups = new ArrayList<>();

    @Override
    public void parseFromJSONObject(JSONObject obj, JSONArray highlightedSubsArray) throws JSONException {
        // A null highlight array is replaced with an empty one before the parent sees it.
        super.parseFromJSONObject(obj, highlightedSubsArray == null ? new JSONArray() : highlightedSubsArray);

        // Missing keys fall back to defaults: in stock and purchasable, every other flag off,
        // quantity 0 and texts empty.
        retailInStock = obj.optBoolean("retailInStock", true);
        retailIsPurchasable = obj.optBoolean("retailIsPurchasable", true);
        retailQuantity = obj.optInt("retailQuantity", 0);
        retailItemLimitation = obj.optBoolean("retailItemLimitation", false);
        retailIsFeatured = obj.optBoolean("retailIsFeatured", false);
        retailTaxFree = obj.optBoolean("retailTaxFree", false);
        retailPromotionTitle = obj.optString("retailPromotionTitle", "");
        retailPromotionDetail = obj.optString("retailPromotionDetail", "");
        retailBrandImage = obj.optString("retailBrandImage", "");

        // Rebuilt on every parse, so a second call does not append to the first call's images.
        retailImageUrls = new ArrayList<>();
        JSONArray images = obj.optJSONArray("retailImages");
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                retailImageUrls.add(CursusData.getMenuImagePath(images.getString(i)));
            }
        } else if (!obj.optString("inventoryItemImageName", "").isEmpty()) {
            retailImageUrls.add(CursusData.getMenuImagePath(obj.getString("inventoryItemImageName")));
        }

        // getJSONArray throws JSONException when inventoryItemSubs is missing, making it the one
        // required key among the retail fields.
        JSONArray subs = obj.getJSONArray("inventoryItemSubs");
        inventoryItemSubs = new MainOptionChoiceGroup();
        // A size must always be picked, so the size group is marked required.
        inventoryItemSubs.requiredToBeSelected = true;
        for (int i = 0; i < subs.length(); i++) {
            JSONObject sub = subs.getJSONObject(i);
            MainOptionChoice choice = new MainOptionChoice();
            choice.choiceID = sub.optString("inventoryItemSubID");
            choice.choiceDescription = sub.optString("inventoryItemSubName");
            choice.choiceCost = sub.optString("cost");
            choice.choiceOrder = sub.optString("inventoryOrder");
            choice.choiceImage = sub.optString("imageName", "");
            // Only a lone size starts selected, e.g. one sub gives true, while two subs leave both
            // unselected.
            choice.choiceSelected = subs.length() == 1;
            inventoryItemSubs.optionChoices.add(choice);
        }
        if (subs.length() > 0) {
            JSONObject first = subs.getJSONObject(0);
            firstSubItemId = first.optString("inventoryItemSubID");
            firstSubItemName = first.optString("inventoryItemSubName");
            firstSubItemCost = first.optString("cost");
        }
        // Uses retailPrice when the key exists, else the first size's parsed cost, else 0.0, e.g.
        // no retailPrice and a first cost of "3.99" gives 3.99.
        retailPrice = obj.has("retailPrice") ? obj.optDouble("retailPrice", 0.0) : inventoryItemSubs.optionChoices.isEmpty() ? 0.0 : inventoryItemSubs.optionChoices.get(0).getParsedPrice();

        mainOptionChoiceGroups = new ArrayList<>();
        JSONObject optionChoice = obj.optJSONObject("inventoryMainOptionChoice");
        JSONArray choiceGroups = optionChoice == null ? null : optionChoice.optJSONArray("choices");
        if (choiceGroups != null) {
            for (int g = 0; g < choiceGroups.length(); g++) {
                JSONObject groupJson = choiceGroups.getJSONObject(g);
                MainOptionChoiceGroup group = new MainOptionChoiceGroup();
                group.groupName = groupJson.optString("choiceGroupName");
                // Only "required", in any letter case, makes the group required; any other value,
                // or none, makes it optional.
                group.requiredToBeSelected = groupJson.optString("choiceSelection").equalsIgnoreCase("required");
                JSONArray choices = groupJson.optJSONArray("inventoryChoices");
                // A group without inventoryChoices is still added, with no choices.
                for (int c = 0; choices != null && c < choices.length(); c++) {
                    JSONObject choiceJson = choices.getJSONObject(c);
                    MainOptionChoice choice = new MainOptionChoice();
                    choice.choiceID = choiceJson.optString("choiceID");
                    choice.choiceDescription = choiceJson.optString("choiceDescription");
                    choice.choiceCost = choiceJson.optString("choiceCost");
                    choice.choiceOrder = choiceJson.optString("choiceOrder");
                    choice.choiceGroupName = group.groupName;
                    choice.choiceImage = choiceJson.optString("choiceImage", "");
                    // Preselection comes from the choice's selected flag and is false when absent.
                    choice.choiceSelected = choiceJson.optBoolean("selected", false);
                    group.optionChoices.add(choice);
                }
                mainOptionChoiceGroups.add(group);
            }
        }
    }

    /** Whether the item comes in more than one size. */
    public boolean hasSelectSizeOption() {
        // A null group or a single size both give false.
        return inventoryItemSubs != null && inventoryItemSubs.optionChoices.size() > 1;
    }

    /** The selected choices of every option group, for the order. */
    public GrabInventoryChoice[] getSelectedChoices() {
        List<GrabInventoryChoice> selected = new ArrayList<>();
        // Walks only the main choice groups, so the selected size is never part of this result.
        for (MainOptionChoiceGroup group : mainOptionChoiceGroups) {
            for (MainOptionChoice choice : group.optionChoices) {
                if (choice.choiceSelected) {
                    GrabInventoryChoice orderChoice = new GrabInventoryChoice();
                    orderChoice.setInventoryChoiceId(choice.choiceID);
                    orderChoice.setInventoryChoiceName(choice.choiceDescription);
                    orderChoice.setInventoryChoiceOrder(choice.choiceOrder);
                    orderChoice.setInventoryChoiceGroupName(group.groupName);
                    // The rule is written back as lower-case "required" or "optional", whatever
                    // case the JSON used.
                    orderChoice.setInventoryChoiceSelection(group.requiredToBeSelected ? "required" : "optional");
                    // Parsed again from the text, so a non-numeric cost enters the order as 0.0.
                    orderChoice.setInventoryChoicePrice(choice.getParsedPrice());
                    selected.add(orderChoice);
                }
            }
        }
        // Gives an empty array, never null, when nothing is selected.
        return selected.toArray(new GrabInventoryChoice[0]);
    }

    /** The first product image, or "" without one. */
    public String thumbnailImageUrl() {
        // The first entry is the first retailImages name, or the item image when that array was
        // absent.
        return retailImageUrls.isEmpty() ? "" : retailImageUrls.get(0);
    }
}
