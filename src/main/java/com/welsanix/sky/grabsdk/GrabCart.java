/*
 * Holds the state of a shopping cart for one airport store order and turns it into JSON request
 * bodies for cart costing and order placement. Each of the four build methods writes the same
 * store and identity keys and calls generateCartArray, which nests each order item with its
 * options and choices grouped by group name. checkForDeliveryInformation reads a store response to
 * set the delivery flag, message, minute ranges and fee, then calls updateDeliveryTime, whose
 * clock strings feed the ETA messages. removeExceptions edits the order item list in place and
 * builds the user-facing message about removed items.
 */
package com.welsanix.sky.grabsdk;

import com.welsanix.sky.grabsdk.responses.GetShoppingCartTaxFreeResponse;
import com.welsanix.sky.grabsdk.util.format.CurrencyFormatter;
import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class GrabCart {
    /**
     * The default empty list cannot be modified, so removeExceptions can only remove items after a
     * mutable list has been set through setOrderItems. On the default list its inner loop simply
     * runs zero times.
     */
    public List<GrabOrderItem> orderItems = Collections.emptyList();

    /**
     * Starts as a non-null instance so the card-based builders can call getOrderTotal without
     * first checking for null, unless a caller sets null.
     */
    public GrabOrderCostTaxFee orderCost = new GrabOrderCostTaxFee();
    /**
     * Starts non-null. The card builders still check for null and send an empty
     * guestCustomerDetails object when it is null.
     */
    public GrabGuestUserDetails guestUserDetails = new GrabGuestUserDetails();
    public String cartToken;
    public String clientToken;

    public String storeID;
    public String storeName;
    public String storeNearGate;
    public String storePrepTime;

    public GrabPromotion promotion;

    public String userEmail;
    public String airportIdentifier;
    public String storeWaypointID;
    public String storeWaypointDescription;
    public String upsaleInventoryItemID;

    public int mealPreparationTime;

    public boolean hasDelivery = false;
    public boolean deliverySelected = false;
    public String originTimeLocal = "";
    public String deliveryMessage = "";
    /**
     * These defaults match the fallback values checkForDeliveryInformation uses when the response
     * lacks the keys. They feed the minute ranges in the delivery and pickup messages.
     */
    public int deliveryTimeMin = 30;
    public int prepTimeMin = 30;
    public int prepTimeMax = 35;
    public String deliveryProvider = "";
    /**
     * Holds an already formatted currency string, not a number. checkForDeliveryInformation fills
     * it through CurrencyFormatter.
     */
    public String deliveryFee = "";
    public boolean deliveryIsFeeWaived = false;
    /**
     * Both stay empty until updateDeliveryTime parses a server timestamp. Until then the ETA
     * messages end with an empty ETA.
     */
    public String deliveryTime = "";
    public String pickupTime = "";

    public DeliveryLocationInfo deliveryLocationInfo;

    public GrabCart() {
    }

    /**
     * Builds the cart costing request. Unlike buildOrderRequest it also sends clientToken, which
     * the getter turns into an empty string when null, along with the handling time message and
     * originTimeLocal. Any exception is swallowed, so the caller gets whatever keys were added
     * before the failure.
     */
    public JSONObject buildShoppingCartCostRequest()
    {
        JSONObject cartDictionary = new JSONObject();
        try {

            cartDictionary.put("email", getUserEmail());
            cartDictionary.put("storeWaypointID", getStoreWaypointID());
            cartDictionary.put("storeID", getStoreID());
            cartDictionary.put("storeName", getStoreName());
            cartDictionary.put("airportIdent", getAirportIdentifier());
            cartDictionary.put("storeWaypointDescription", getStoreWaypointDescription());
            cartDictionary.put("arrCart", generateCartArray());
            cartDictionary.put("cartToken", getCartToken());
            cartDictionary.put("clientToken", getClientToken());
            cartDictionary.put("deliverySelected", this.deliverySelected);
            DeliveryLocationInfo deliveryLocationInfo = this.deliveryLocationInfo;

            // Without delivery location info the notes and location keys are still sent, as empty
            // strings, so the request has the same shape with or without delivery.
            cartDictionary.put("deliveryNotesForOrder", deliveryLocationInfo != null ? deliveryLocationInfo.getDeliveryNotes() : "");
            DeliveryLocationInfo deliveryLocationInfo2 = this.deliveryLocationInfo;
            cartDictionary.put("deliveryLocationForOrder", deliveryLocationInfo2 != null ? deliveryLocationInfo2.getGateInfoOriginDisplay() : "");
            cartDictionary.put("deliveryHandlingTimeMessage", getDeliveryHandlingTimeMessage());
            cartDictionary.put("originTimeLocal", this.originTimeLocal);
            GrabPromotion grabPromotion = this.promotion;
            if (grabPromotion != null) {
                cartDictionary.put("promotion", grabPromotion.generatePromotionDictionary());
            }

        }

        catch (Exception e) {
        }

        return  cartDictionary;
    }
    /**
     * The isPurchase argument is written to bHoldOrder. This request has no clientToken, handling
     * time message or originTimeLocal, and the loyalty token key is written only when a token is
     * passed.
     */
    public JSONObject buildOrderRequest(boolean isPurchase, String loyaltyCardToken) {
        JSONObject cartDictionary = new JSONObject();
        try {
            cartDictionary.put("bHoldOrder",isPurchase);
            cartDictionary.put("email", getUserEmail());
            cartDictionary.put("storeWaypointID", getStoreWaypointID());
            if(loyaltyCardToken != null)
            {
                cartDictionary.put("btCardTokenOrRewardAccount", loyaltyCardToken);
            }
            cartDictionary.put("storeID", getStoreID());
            cartDictionary.put("storeName", getStoreName());
            cartDictionary.put("airportIdent", getAirportIdentifier());
            cartDictionary.put("storeWaypointDescription", getStoreWaypointDescription());
            cartDictionary.put("arrCart", generateCartArray());
            cartDictionary.put("cartToken", getCartToken());
            cartDictionary.put("deliverySelected", this.deliverySelected);
            DeliveryLocationInfo deliveryLocationInfo = this.deliveryLocationInfo;
            cartDictionary.put("deliveryNotesForOrder", deliveryLocationInfo != null ? deliveryLocationInfo.getDeliveryNotes() : "");
            DeliveryLocationInfo deliveryLocationInfo2 = this.deliveryLocationInfo;
            cartDictionary.put("deliveryLocationForOrder", deliveryLocationInfo2 != null ? deliveryLocationInfo2.getGateInfoOriginDisplay() : "");
            GrabPromotion grabPromotion = this.promotion;
            if (grabPromotion != null) {
                cartDictionary.put("promotion", grabPromotion.generatePromotionDictionary());
            }
        } catch (Exception ignored) {

        }
        return cartDictionary;
    }

    /**
     * Builds an order paid with raw card data. bHoldOrder is always false and
     * bCreditCardTransaction is always true. The card fields go into a nested ccInfo object
     * unchanged.
     */
    public JSONObject buildOrderRequestWithCreditCard(String cardHolder, String zipCode, String ccNumber,String expiration, String cvv) {
        JSONObject cartDictionary = new JSONObject();
        try {
            new Gson();
            cartDictionary.put("bHoldOrder",false);
            cartDictionary.put("email", getUserEmail());
            cartDictionary.put("storeWaypointID", getStoreWaypointID());
            cartDictionary.put("storeID", getStoreID());
            cartDictionary.put("storeName", getStoreName());
            cartDictionary.put("airportIdent", getAirportIdentifier());
            cartDictionary.put("storeWaypointDescription", getStoreWaypointDescription());
            cartDictionary.put("arrCart", generateCartArray());
            // Locale.US forces a period as the decimal separator whatever the device locale, and
            // the two-digit precision pads the total. For example, an order total of 12.5 is sent
            // as "12.50".
            cartDictionary.put("totalCost",String.format(Locale.US, "%1.02f", getOrderCost().getOrderTotal()));
            cartDictionary.put("bCreditCardTransaction",true);
            JSONObject guestDetails = new JSONObject();
            // When guest details are null, guestCustomerDetails is still sent as an empty object.
            if(getGuestUserDetails() != null)
            {
                guestDetails.put("firstName", getGuestUserDetails().getFirstName());
                guestDetails.put("lastName", getGuestUserDetails().getLastName());
                guestDetails.put("mobileNumber", getGuestUserDetails().getMobileNumber());
                guestDetails.put("mobileNumberCountry", getGuestUserDetails().getMobileCountry());
                guestDetails.put("enableTextNotifications", getGuestUserDetails().getEnableTextNotifications());
            }
            cartDictionary.put("guestCustomerDetails", guestDetails);
            JSONObject ccInfo = new JSONObject();
            ccInfo.put("cardHolder",cardHolder);
            ccInfo.put("zipCode",zipCode);
            ccInfo.put("cardNumber",ccNumber);
            ccInfo.put("expiration",expiration);
            ccInfo.put("cvv",cvv);
            cartDictionary.put("ccInfo", ccInfo);
            cartDictionary.put("cartToken", getCartToken());
            cartDictionary.put("deliverySelected", this.deliverySelected);
            DeliveryLocationInfo deliveryLocationInfo = this.deliveryLocationInfo;

            cartDictionary.put("deliveryNotesForOrder", deliveryLocationInfo != null ? deliveryLocationInfo.getDeliveryNotes() : "");
            DeliveryLocationInfo deliveryLocationInfo2 = this.deliveryLocationInfo;
            cartDictionary.put("deliveryLocationForOrder", deliveryLocationInfo2 != null ? deliveryLocationInfo2.getGateInfoOriginDisplay() : "");
            cartDictionary.put("deliveryHandlingTimeMessage", getDeliveryHandlingTimeMessage());
            cartDictionary.put("originTimeLocal", this.originTimeLocal);
            GrabPromotion grabPromotion = this.promotion;
            if (grabPromotion != null) {
                cartDictionary.put("promotion", grabPromotion.generatePromotionDictionary());
            }

        }

        catch (Exception ignored) { }
        return cartDictionary;
    }

    /**
     * Builds an order paid through a payment nonce instead of raw card numbers. The nonce goes in
     * btNonce, and ccInfo carries only the holder, zip, card type and last four digits. This
     * request has no clientToken.
     */
    public JSONObject buildOrderRequestWithNonce(boolean isPurchase, String nonceToken, String cardHolder,String zipCode, String brainTreeV2CardType, String cardLastFour) {
        JSONObject cartDictionary = new JSONObject();
        try {
            new Gson();
            cartDictionary.put("bHoldOrder",isPurchase);
            cartDictionary.put("email", getUserEmail());
            cartDictionary.put("storeWaypointID", getStoreWaypointID());
            cartDictionary.put("storeID", getStoreID());
            cartDictionary.put("storeName", getStoreName());
            cartDictionary.put("airportIdent", getAirportIdentifier());
            cartDictionary.put("storeWaypointDescription", getStoreWaypointDescription());
            cartDictionary.put("arrCart", generateCartArray());
            cartDictionary.put("totalCost",String.format(Locale.US, "%1.02f", getOrderCost().getOrderTotal()));
            cartDictionary.put("bCreditCardTransaction",true);
            cartDictionary.put("btNonce",nonceToken);
            JSONObject guestDetails = new JSONObject();
            if(getGuestUserDetails() != null)
            {
                guestDetails.put("firstName", getGuestUserDetails().getFirstName());
                guestDetails.put("lastName", getGuestUserDetails().getLastName());
                guestDetails.put("mobileNumber", getGuestUserDetails().getMobileNumber());
                guestDetails.put("mobileNumberCountry", getGuestUserDetails().getMobileCountry());
                guestDetails.put("enableTextNotifications", getGuestUserDetails().getEnableTextNotifications());
            }

            cartDictionary.put("deliverySelected", this.deliverySelected);
            DeliveryLocationInfo deliveryLocationInfo = this.deliveryLocationInfo;
            cartDictionary.put("deliveryNotesForOrder", deliveryLocationInfo != null ? deliveryLocationInfo.getDeliveryNotes() : "");
            DeliveryLocationInfo deliveryLocationInfo2 = this.deliveryLocationInfo;
            cartDictionary.put("deliveryLocationForOrder", deliveryLocationInfo2 != null ? deliveryLocationInfo2.getGateInfoOriginDisplay() : "");
            cartDictionary.put("deliveryHandlingTimeMessage", getDeliveryHandlingTimeMessage());
            cartDictionary.put("originTimeLocal", this.originTimeLocal);
            cartDictionary.put("guestCustomerDetails", guestDetails);
            JSONObject ccInfo = new JSONObject();

            ccInfo.put("cardHolder",cardHolder);
            ccInfo.put("zipCode",zipCode);
            ccInfo.put("BraintreeV2CardType", brainTreeV2CardType);
            // The raw card fields are sent as empty strings so ccInfo keeps the same keys as in
            // buildOrderRequestWithCreditCard.
            ccInfo.put("cvv","");
            ccInfo.put("expiration","");
            ccInfo.put("cardNumber","");
            ccInfo.put("cardLastFour", cardLastFour);
            cartDictionary.put("ccInfo", ccInfo);
            cartDictionary.put("cartToken", getCartToken());


            GrabPromotion grabPromotion = this.promotion;
            if (grabPromotion != null) {
                cartDictionary.put("promotion", grabPromotion.generatePromotionDictionary());
            }

        }

        catch (Exception ignored) { }
        return cartDictionary;
    }

    /**
     * Returns a display string for the delivery spot and adds the words Terminal and Gate only
     * when they are missing, checked without regard to case. Terminal "B" with gate "12" gives
     * "Terminal B, Gate 12", while "Terminal 3" with "Gate 7" passes through as "Terminal 3, Gate
     * 7". Both getters must return non-null, because toLowerCase is called on them.
     */
    public String getDeliveryLocationForOrder()
    {
        DeliveryLocationInfo deliveryLocationInfo = this.deliveryLocationInfo;
        if (deliveryLocationInfo == null) {
            return "";
        }
        String terminal = deliveryLocationInfo.getTerminalName();
        if(!terminal.toLowerCase().contains("terminal")){
            terminal = String.format("Terminal %s",terminal);
        }
        String gate = this.deliveryLocationInfo.getGate();
        if(!gate.toLowerCase().contains("gate")){
            gate = String.format("Gate %s",gate);
        }
        return String.format("%s, %s",terminal,gate);
    }

    /**
     * Serializes orderItems into the arrCart array. Each item gets exactly one sub-item marked
     * selected, which carries the item's base price. Its options and choices are grouped by group
     * name under inventoryMainOptionChoice. An exception stops the loop and returns the items
     * finished so far, dropping the item that was being built.
     */
    private JSONArray generateCartArray() {
        JSONArray cartArray = new JSONArray();
        try {
            for (GrabOrderItem item : this.orderItems) {
                JSONObject cartItem = new JSONObject();
                // GET MAIN ITEM DETAILS
                cartItem.put( "inventoryItemID", item.getInventoryItemID());
                cartItem.put( "inventoryOrder", item.getInventoryOrder());
                cartItem.put( "inventoryItemName", item.getInventoryItemName());
                cartItem.put( "quantity", item.getQuantity());
                cartItem.put( "specialNotes", item.getInstructions());

                // GET SUB ITEM DETAILS
                JSONArray subItems = new JSONArray();
                JSONObject subItem = new JSONObject();
                subItem.put( "selected", true);
                subItem.put( "inventoryItemSubID",item.getInventorySubID());
                subItem.put( "inventoryItemSubName",item.getInventorySubName());
                subItem.put( "cost",item.getBasePrice());
                subItems.put(subItem);
                cartItem.put( "inventoryItemSubs",subItems);

                // GENERATE INVENTORY MAIN OPTION CHOICE ARRAY
                JSONObject inventoryMainOptionChoice = new JSONObject();

                // GENERATE INVENTORY OPTION ARRAY
                JSONArray inventoryOptions = new JSONArray();
                // The map finds a group's array by name, while the key list remembers the order in
                // which groups were first seen. HashMap iteration order is not defined, so the
                // groups are emitted from the list.
                Map<String, JSONArray> optionGroupNames = new HashMap<>();
                ArrayList<String> optionDictionaryKeys = new ArrayList();

                for (GrabInventoryOption item2 : item.getInventoryOptions())
                {
                    JSONObject currentOptionObject = new JSONObject();
                    currentOptionObject.put( "selected",true);
                    currentOptionObject.put( "optionCost",item2.getInventoryOptionPrice());
                    currentOptionObject.put( "optionID",item2.getInventoryOptionId());
                    currentOptionObject.put( "optionOrder",item2.getInventoryOptionOrder());
                    currentOptionObject.put( "optionGroupName",item2.getInventoryOptionGroupName());
                    currentOptionObject.put( "optionDescription",item2.getInventoryOptionName());
                    currentOptionObject.put( "optionSelection",item2.getInventoryOptionSelection());

                    // Options in groups Size, Sauce, Size produce two group objects in that order:
                    // Size with two options, then Sauce with one.
                    if (optionGroupNames.containsKey( item2.getInventoryOptionGroupName())) {
                        JSONArray optionArray = optionGroupNames.get(item2.getInventoryOptionGroupName());
                        optionArray.put(currentOptionObject);
                    }
                    else {
                        JSONArray optionArray = new JSONArray();
                        optionArray.put(currentOptionObject);
                        optionGroupNames.put(item2.getInventoryOptionGroupName(), optionArray);
                        optionDictionaryKeys.add(item2.getInventoryOptionGroupName());
                    }

                }
                for (String groupName: optionDictionaryKeys) {
                    JSONObject currentGroupObject = new JSONObject();
                    JSONArray optionArray = optionGroupNames.get(groupName);
                    currentGroupObject.put( "optionGroupName",groupName);
                    currentGroupObject.put( "inventoryOptions",optionArray);
                    // Index 0 always exists, because a group is only created when its first option
                    // is added. The group's optionSelection is copied from that first option.
                    currentGroupObject.put("optionSelection", optionArray.getJSONObject(0).getString("optionSelection"));
                    inventoryOptions.put(currentGroupObject);
                }
                // Choices are grouped exactly as options are above, with the same first-seen
                // ordering and with the group selection copied from the first choice.
                JSONArray inventoryChoices = new JSONArray();
                Map<String, JSONArray> choiceGroupNames = new HashMap<>();
                ArrayList<String> choiceDictionaryKeys = new ArrayList();
                for (GrabInventoryChoice item2: item.getInventoryChoices())
                {
                    JSONObject currentChoiceObject = new JSONObject();
                    currentChoiceObject.put( "selected",true);
                    currentChoiceObject.put( "choiceCost",item2.getInventoryChoicePrice());
                    currentChoiceObject.put( "choiceID",item2.getInventoryChoiceId());
                    currentChoiceObject.put( "choiceOrder",item2.getInventoryChoiceOrder());
                    currentChoiceObject.put( "choiceGroupName",item2.getInventoryChoiceGroupName());
                    currentChoiceObject.put( "choiceDescription",item2.getInventoryChoiceName());
                    currentChoiceObject.put( "choiceSelection",item2.getInventoryChoiceSelection());
                    if (choiceGroupNames.containsKey( item2.getInventoryChoiceGroupName())) {
                        JSONArray choiceArray = choiceGroupNames.get(item2.getInventoryChoiceGroupName());
                        choiceArray.put(currentChoiceObject);
                    }
                    else {
                        JSONArray choiceArray = new JSONArray();
                        choiceArray.put(currentChoiceObject);
                        choiceGroupNames.put(item2.getInventoryChoiceGroupName(), choiceArray);
                        choiceDictionaryKeys.add(item2.getInventoryChoiceGroupName());
                    }
                }
                for (String groupName: choiceDictionaryKeys) {
                    JSONObject currentGroupObject = new JSONObject();
                    JSONArray choiceArray = choiceGroupNames.get(groupName);

                    currentGroupObject.put( "choiceGroupName",groupName);
                    currentGroupObject.put( "inventoryChoices",choiceArray);
                    currentGroupObject.put("choiceSelection", choiceArray.getJSONObject(0).getString("choiceSelection"));
                    inventoryChoices.put(currentGroupObject);
                }
                inventoryMainOptionChoice.put("choices", inventoryChoices);
                inventoryMainOptionChoice.put("options", inventoryOptions);
                cartItem.put( "inventoryMainOptionChoice",inventoryMainOptionChoice);
                cartArray.put(cartItem);

            }
        }
        catch (Exception ex){
        }
        return cartArray;
    }

    /**
     * Reads the store response. bStoreDelivery defaults to false. Prep times come from the top
     * level of the response, while the message, delivery minutes, fee and waiver come from the
     * nested storeDelivery object. Without delivery, or without that object, only the message and
     * the location's delivery notes are cleared. The earlier times and fee are left as they were.
     */
    public void checkForDeliveryInformation(JSONObject response)
    {
       setHasDelivery(response.optBoolean("bStoreDelivery", false));
       if(hasDelivery())
       {
           JSONObject storeDelivery = response.optJSONObject("storeDelivery");

           if(storeDelivery != null)
           {
               this.deliveryMessage = storeDelivery.optString("deliveryMessage","");
               this.prepTimeMin = response.optInt("prepTimeMin", 30);
               this.prepTimeMax = response.optInt("prepTimeMax", 35);
               // Adds a fixed 5 minutes to prep plus delivery. For example, prepTimeMin 20 with
               // deliveryTimeMin 15 gives 40. This must run before updateDeliveryTime, which reads
               // deliveryTimeMin.
               this.deliveryTimeMin = this.prepTimeMin + storeDelivery.optInt("deliveryTimeMin", 30) + 5;
               updateDeliveryTime(response.optString("serverTimeLocalDateTime",""));
               // The fee is formatted with the currency symbol of the current airport, so
               // deliveryFee holds display text. A missing fee is formatted as 0.0.
               this.deliveryFee = CurrencyFormatter.format(storeDelivery.optDouble("deliveryFee",0.0), CursusData.retrieveCurrencySymbolForCurrentAirport());
               setDeliveryIsFeeWaived(storeDelivery.optBoolean("deliveryFeeWaived",false));
           }
           else
           {
               this.deliveryMessage = "";
               if(this.deliveryLocationInfo != null)
               {
                   this.deliveryLocationInfo.setDeliveryNotes("");
               }
           }
       }
       else
       {
           this.deliveryMessage = "";
           if(this.deliveryLocationInfo != null)
           {
               this.deliveryLocationInfo.setDeliveryNotes("");
           }
       }
    }

    /**
     * Removes every cart item whose inventory item ID matches an exception, then returns a
     * sentence naming every exception's item. Names are listed whether or not a matching item was
     * found. Exactly one exception selects the singular words, and any other count, including
     * zero, selects the plural.
     */
    public String removeExceptions(List<GetShoppingCartTaxFreeResponse.CartException> exceptionList)
    {
        boolean areAre = exceptionList.size() == 1;
        String iterHas = areAre ? "has ": "have ";
        String iterItemItems = areAre ? "item ":"items ";
        String iterIsAre = areAre ? " is ":" are ";

        // Each exception is compared against the whole cart, so duplicate cart lines for the same
        // item are all removed. The removal calls need getOrderItems to return a mutable list.
        for (int i = 0; i < exceptionList.size(); i++)
        {
            for (int j = 0; j < getOrderItems().size();j++)
            {
                if(exceptionList.get(i).inventoryItemID.equals(getOrderItems().get(j).getInventoryItemID())){
                    getOrderItems().remove(j);
                    // stay on the same index so the item shifted into this slot is checked too
                    j--;
                }
            }
        }

        // Two exceptions named Salad and Soup give "We are sorry, items Salad, Soup are currently
        // unavailable and have been removed from your shopping cart." One named Salad gives "We
        // are sorry, item Salad is currently unavailable and has been removed from your shopping
        // cart."
        StringBuilder unavailableMessage = new StringBuilder();
        unavailableMessage.append( "We are sorry, ");
        unavailableMessage.append(iterItemItems);
        int itemLen = exceptionList.size();

        for (int i = 0; i < itemLen;i++)
        {
            unavailableMessage.append(exceptionList.get(i).inventoryItemName);
            // The separator is skipped after the last name, so there is no trailing comma. An
            // empty list leaves the name part empty.
            if(i != itemLen - 1)
            {
                unavailableMessage.append(", ");
            }
        }
        unavailableMessage.append(iterIsAre);
        unavailableMessage.append("currently unavailable and ");
        unavailableMessage.append(iterHas);
        unavailableMessage.append("been removed from your shopping cart.");
        return unavailableMessage.toString();
    }

    /**
     * Parses a timestamp of the form /Date(milliseconds+offset)/ and computes both ETA strings. If
     * the text does not match, deliveryTime and pickupTime keep their previous values.
     */
    public void updateDeliveryTime(String serverTimeStamp) {
        String pattern = "/Date\\(-?(\\d+)[+-]\\d+\\)/";
        Pattern pat = Pattern.compile(pattern);
        Matcher mat = pat.matcher(serverTimeStamp);
        boolean loc_matches = mat.matches();
        if (loc_matches && mat.groupCount() >= 1) {

            // The offset and any leading minus sign are matched but dropped, so only the digit run
            // is used, taken as positive milliseconds. A digit run too large for a long throws
            // NumberFormatException out of this method.
            long milliSecondsSince = Long.parseLong(mat.group(1));
            Date deliveryDate = new Date(milliSecondsSince);

            //Delivery Time

            Calendar dCal = Calendar.getInstance(TimeZone.getTimeZone ("UTC"));
            dCal.setTime(deliveryDate);
            // Adds deliveryTimeMin and then another 5 minutes. With deliveryTimeMin 40, the
            // delivery ETA is 45 minutes after the server time.
            dCal.add(Calendar.MINUTE, this.deliveryTimeMin);
            dCal.add(Calendar.MINUTE, 5);

            //Pickup Time
            Calendar pCal = Calendar.getInstance(TimeZone.getTimeZone ("UTC"));
            pCal.setTime(deliveryDate);
            // The pickup ETA uses prepTimeMax, while getPickupMessageWithPrepTime shows a range
            // built from prepTimeMin.
            pCal.add(Calendar.MINUTE, this.prepTimeMax);

            // Formatting in UTC shows the clock value held in the milliseconds without shifting it
            // into the device's time zone.
            DateFormat dateFormat = new SimpleDateFormat("h:mm a");
            dateFormat.setTimeZone(TimeZone.getTimeZone ("UTC"));
            this.deliveryTime = dateFormat.format(dCal.getTime());
            this.pickupTime = dateFormat.format(pCal.getTime());
        }
    }

    public String getAirportIdentifier() {
        return airportIdentifier;
    }

    public String getCartToken() {
        return cartToken;
    }

    public String getClientToken() {
        // Returns an empty string instead of null, so the cost request always carries a
        // clientToken value.
        if (clientToken == null) return "";
        return clientToken;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

     /**
      * The range always spans 5 minutes from deliveryTimeMin. A value of 40 gives "40 - 45 min",
      * which getDeliveryHandlingTimeMessage turns into "40 - 45 min from now".
      */
     public String getDeliveryHandlingTime()
    {
        return String.format("%d - %d min", deliveryTimeMin,deliveryTimeMin + 5);
    }

    public String getDeliveryHandlingTimeMessage()
     {
         return String.format("%s from now",getDeliveryHandlingTime());
     }

    /**
     * With deliveryTimeMin 40 and a computed delivery time, this gives "DELIVERY IN 40-45 MINUTES,
     * ETA " followed by that time. The ETA is empty if updateDeliveryTime never matched.
     */
    public String getDeliveryHandlingTimeMessageEstimateOnly()
    {
        return String.format("DELIVERY IN %d-%d MINUTES, ETA %s",deliveryTimeMin,deliveryTimeMin + 5, getDeliveryTime());
    }


    public DeliveryLocationInfo getDeliveryLocationInfo() {
        return deliveryLocationInfo;
    }

    public String getDeliveryMessage() {
        return deliveryMessage;
    }

    public String getDeliveryProvider() {
        return deliveryProvider;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public GrabGuestUserDetails getGuestUserDetails() {
        return guestUserDetails;
    }

    public int getMealPreparationTime() {
        return mealPreparationTime;
    }

    public GrabOrderCostTaxFee getOrderCost() {
        return orderCost;
    }

    public List<GrabOrderItem> getOrderItems() {
        return orderItems;
    }

    public String getOriginTimeLocal() {
        return originTimeLocal;
    }

    public String getPickupLocation() {
        return String.format("Pickup at %s, %s", getStoreName(),getStoreNearGate());
    }

    /**
     * The range is prepTimeMin to prepTimeMin plus 5, so 30 gives "PICK UP IN 30-35 MINUTES, ETA "
     * followed by pickupTime.
     */
    public String getPickupMessageWithPrepTime()
    {
        return String.format("PICK UP IN %d-%d MINUTES, ETA %s",prepTimeMin,prepTimeMin + 5, pickupTime);
    }

    public GrabPromotion getPromotion() {
        return promotion;
    }

    public String getStoreID() {
        return storeID;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreNearGate() {
        return storeNearGate;
    }

    public String getStorePrepTime() {
        return storePrepTime;
    }

    public String getStoreWaypointDescription() {
        return storeWaypointDescription;
    }

    public String getStoreWaypointID() {
        return storeWaypointID;
    }

    public String getUpsaleInventoryItemID() {
        return upsaleInventoryItemID;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public boolean hasDelivery() {
        return hasDelivery;
    }

    public boolean isDeliveryIsFeeWaived() {
        return deliveryIsFeeWaived;
    }

    /**
     * Only the gate decides whether the location counts as set. The terminal name is not checked,
     * and null info counts as not set.
     */
    public boolean isDeliveryLocationSet()
    {
       if(this.deliveryLocationInfo == null)
       {
           return false;
       }

       if(!StringHelpers.isNullOrEmpty(this.deliveryLocationInfo.getGate()))
       {
           return true;
       }

       return false;
    }

    public boolean isDeliverySelected() {
        return deliverySelected;
    }

    public void setAirportIdentifier(String airportIdentifier) {
        this.airportIdentifier = airportIdentifier;
    }

    public void setCartToken(String cartToken) {
        this.cartToken = cartToken;
    }

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDeliveryIsFeeWaived(boolean deliveryIsFeeWaived) {
        this.deliveryIsFeeWaived = deliveryIsFeeWaived;
    }

    /**
     * checkForDeliveryInformation clears the delivery notes on the object stored here when there
     * is no delivery, so the holder of this reference sees that change.
     */
    public void setDeliveryLocationInfo(DeliveryLocationInfo deliveryLocationInfo) {
        this.deliveryLocationInfo = deliveryLocationInfo;
    }

    public void setDeliveryMessage(String deliveryMessage) {
        this.deliveryMessage = deliveryMessage;
    }

    public void setDeliveryProvider(String deliveryProvider) {
        this.deliveryProvider = deliveryProvider;
    }

    public void setDeliverySelected(boolean deliverySelected) {
        this.deliverySelected = deliverySelected;
    }

    public void setGuestUserDetails(GrabGuestUserDetails guestUserDetails) {
        this.guestUserDetails = guestUserDetails;
    }

    public void setHasDelivery(boolean hasDelivery) {
        this.hasDelivery = hasDelivery;
    }

    public void setMealPreparationTime(int mealPreparationTime) {
        this.mealPreparationTime = mealPreparationTime;
    }

    public void setOrderCost(GrabOrderCostTaxFee orderCost) {
        this.orderCost = orderCost;
    }

    /**
     * The list is stored as given. Removals made by removeExceptions change the same list the
     * caller passed in.
     */
    public void setOrderItems(List<GrabOrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public void setOriginTimeLocal(String originTimeLocal) {
        this.originTimeLocal = originTimeLocal;
    }

    public void setPromotion(GrabPromotion promotion) {
        this.promotion = promotion;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreNearGate(String storeNearGate) {
        this.storeNearGate = storeNearGate;
    }

    public void setStorePrepTime(String storePrepTime) {
        this.storePrepTime = storePrepTime;
    }

    public void setStoreWaypointDescription(String storeWaypointDescription) {
        this.storeWaypointDescription = storeWaypointDescription;
    }

    public void setStoreWaypointID(String storeWaypointID) {
        this.storeWaypointID = storeWaypointID;
    }

    public void setUpsaleInventoryItemID(String upsaleInventoryItemID) {
        this.upsaleInventoryItemID = upsaleInventoryItemID;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}
