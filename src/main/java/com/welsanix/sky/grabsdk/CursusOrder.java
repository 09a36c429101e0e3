/*
 * Models one order as the backend sends it and turns its JSON into a typed object.
 * getCursusOrderFromJSON is the entry point. It reads required keys with throwing getters and
 * optional keys with defaults. It maps the hold flag and numeric status to OrderStatus, parses the
 * UTC date through parseDate, and filters card names through orderCardMap. It then hands the item
 * and cost arrays to setItemList and setCostBreakdown. The status helpers, compareTo and
 * getTotalCost read only fields that step fills in, so an order built by hand needs its date,
 * status and cost breakdown set before those are called.
 */
package com.welsanix.sky.grabsdk;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * This holds all of the data for various orders coming from our backend
 */

public class CursusOrder implements Comparable<CursusOrder>  {
    public int tipWindowMinutes = 0;
    public float tipAmount = 0;
    public String orderId;
    public String storeName;
    public String gateToStore;
    public String storeWaypointID;
    public String storeImageName;//not set yet
    public String storeOrderRating;
    public String storeOrderComment;
    public String storePrepTime;
    /**
     * Filled from orderDateUTC by parseDate, which never returns null, so orders built from JSON
     * can always be compared.
     */
    public Date transactionDate;
    public String transactionDateDisplay;
    public String transactionTimeDisplay;
    public String airportIdent;
    public boolean storeAvailable;
    public String nearestGateToStore;
    public String poiID;
    public String waypointLatitude;
    public String waypointLongitude;
    public String floorID;
    public List<CursusOrderItem> itemList;
    public List<CursusOrderLineItem> costBreakdown;
    public String posId;
    public int orderHistoryStarRatingWindowMinutes;
    public boolean mRatingsSnackbarTitleOrderCompleteOn;
    public boolean mRepeatableOrder;
    public boolean mPartialOrder;
    public String orderReadyTimeDisplay;
    public String storePickupLocation;
    /**
     * Holds only card names that orderCardMap knows, in the backend's order, and is an empty list
     * rather than null after parsing.
     */
    public List<OrderCard> orderCardDisplayOrder;
    public String message;
    public String helpMessage;
    public String promotionMessage;
    public String dorvoMexUrl;
    public boolean hasMultipleLocations;

    public boolean deliverySelected;
    public StoreDelivery storeDelivery;
    public String tipMessage;
    
    public CursusOrder(){}

    /**
     * Stays null when the order is not held and the backend sends a status code outside 0 to 4, so
     * every status check below then returns false.
     */
    public OrderStatus orderStatus;

    public enum OrderStatus {
        Placed,
        Ready,
        Complete,
        Cancelled,
        DeliveryInProgress,
        Pending
    }

    public enum OrderCard {
        activeOrderStatus,
        storeMap,
        grabMessage,
        orderDetail,
        help,
        promotion,
        rating
    }

    /**
     * Maps each card name string sent by the backend to its enum value. Keys are spelled exactly
     * like the constants, and a name missing from the map is dropped during parsing.
     */
    public static final Map<String, OrderCard> orderCardMap = new HashMap<>();
    static {
        orderCardMap.put("activeOrderStatus", OrderCard.activeOrderStatus);
        orderCardMap.put("storeMap", OrderCard.storeMap);
        orderCardMap.put("grabMessage", OrderCard.grabMessage);
        orderCardMap.put("orderDetail", OrderCard.orderDetail);
        orderCardMap.put("help", OrderCard.help);
        orderCardMap.put("rating", OrderCard.rating);
        orderCardMap.put("promotion", OrderCard.promotion);
    }

    // newest transaction date sorts first
    public int compareTo(CursusOrder order) {
        // Reversed from natural date order, so the newer order sorts first. If the other order was
        // placed at 11:00 and this one at 10:00, this returns 1 and this order sorts after it.
        // Both orders need a non-null transactionDate.
        if (order.getTransactionDate().after(getTransactionDate())){
            return 1;
        }
        else if (order.getTransactionDate().before(getTransactionDate())){
            return -1;
        }
        return 0;
    }

/**
 * Matches a whole string of the form /Date(millis+zone)/ or /Date(millis-zone)/. Group 1 takes
 * everything before the first sign and group 2 takes the digits after it. For
 * "/Date(1500000000000+0000)/", group 1 is 1500000000000 and group 2 is 0000.
 */
public static String strREGEX_SYSTEM_DATE = "/Date\\(([^+\\-]+)[+\\-]([0-9]+)\\)/";
    public static Pattern patternDateRegex = Pattern.compile(strREGEX_SYSTEM_DATE, Pattern.CASE_INSENSITIVE);


    /**
     * Builds an order from one backend JSON object. Required fields are read with
     * getString/getBoolean, so a missing one throws JSONException. That exception is logged and
     * passed on to the caller, so no partly filled order is returned.
     */
    public static CursusOrder getCursusOrderFromJSON(JSONObject order) throws JSONException {
        CursusOrder orderToReturn = new CursusOrder();

        try {
            orderToReturn.setAirportIdent(order.getString("airportIdent"));

            // A held order is reported as Pending whatever orderStatus says. Otherwise a missing
            // orderStatus defaults to 0 and becomes Placed.
            boolean boolHoldOrder = order.optBoolean("bHoldOrder", false);
            if (boolHoldOrder) {
                orderToReturn.orderStatus = OrderStatus.Pending;
            } else {
                int orderStatus = order.optInt("orderStatus", 0);
                switch (orderStatus) {
                    case 0:
                        orderToReturn.orderStatus = OrderStatus.Placed;
                        break;
                    case 1:
                        orderToReturn.orderStatus = OrderStatus.Ready;
                        break;
                    case 2:
                        orderToReturn.orderStatus = OrderStatus.Complete;
                        break;
                    case 3:
                        orderToReturn.orderStatus = OrderStatus.Cancelled;
                        break;
                    case 4:
                        orderToReturn.orderStatus = OrderStatus.DeliveryInProgress;
                        break;
                    default:
                        break;
                }
            }

            // Both reads of orderDateUTC throw JSONException when the key is absent. A present
            // string that does not match the pattern gets the current time from parseDate instead.
            order.getString("orderDateUTC");
            orderToReturn.setTransactionDate(parseDate(order.getString("orderDateUTC")));
            orderToReturn.setTransactionDateDisplay(order.getString("orderDateDisplay"));
            orderToReturn.setTransactionTimeDisplay(order.getString("orderTimeDisplay"));
            orderToReturn.setStoreAvailable(order.optBoolean("bStoreAvailable", false));

            // Each getString from here through posOrderID is required, so one missing key throws
            // and ends the parse.
            orderToReturn.setOrderId(order.getString("orderID"));
            orderToReturn.setStoreName(order.getString("storeName"));
            orderToReturn.setNearestGateToStore(order.getString("nearGate"));
            // The gate is kept twice, raw in nearestGateToStore and prefixed for display, so
            // nearGate "B12" gives "Gate B12".
            orderToReturn.setGateToStore("Gate " + order.getString("nearGate"));
            orderToReturn.setStoreWaypointID(order.getString("storeWaypointID"));
            orderToReturn.setStoreOrderComment(order.getString("storeComment"));
            orderToReturn.setStoreOrderRating(order.getString("storeRating"));
            orderToReturn.setPoiID(order.getString("poiID"));
            orderToReturn.setWaypointLatitude(order.getString("storeWaypointLatitude"));
            orderToReturn.setWaypointLongitude(order.getString("storeWaypointLongitude"));
            orderToReturn.setFloorID(order.getString("floorID"));
            orderToReturn.setStorePrepTime(order.getString("storePrepTime"));
            orderToReturn.setPosId(order.getString("posOrderID"));
            orderToReturn.setPartialOrder(order.getBoolean("bOrderPartial"));
        // This flag is optional: any exception, such as a missing key or a non-boolean value,
        // leaves it false instead of failing the order.
        try {
            orderToReturn.setRatingsSnackbarTitleOrderCompleteOn(order.getBoolean("bRatingsSnackbarTitleOrderCompleteOn"));
        } catch (Exception e) {
            orderToReturn.setRatingsSnackbarTitleOrderCompleteOn(false);
        }

            orderToReturn.setDeliverySelected(order.optBoolean("deliverySelected", false));
            // Delivery details are parsed only when deliverySelected is true and the object
            // exists. Otherwise storeDelivery is null, so readers must check for null before using
            // it.
            JSONObject jso = order.optJSONObject("storeDelivery");
            if (orderToReturn.deliverySelected && jso != null) {
                orderToReturn.storeDelivery = StoreDelivery.getStoreDeliveryFromJSON(jso);
            } else {
                orderToReturn.storeDelivery = null;
            }

            orderToReturn.setRepeatableOrder(order.getBoolean("bOrderRepeatable"));
            // These display strings become empty strings, not null, when the keys are absent.
            orderToReturn.setOrderReadyTimeDisplay(order.optString("orderReadyTimeDisplay", ""));
            orderToReturn.setStorePickupLocation(order.optString("storePickupLocation", ""));
            orderToReturn.setHelpMessage(order.optString("helpMessage", ""));
            orderToReturn.setMessage(order.optString("grabMessage", ""));
            orderToReturn.setPromotionMessage(order.optString("promotionMessage", ""));
            orderToReturn.setDorvoMexUrl(order.optString("dorvoMexURL", ""));

            // A missing count reads as 0. A count of 0 or 1 means a single location, and 2 or more
            // sets the flag, so 3 gives true.
            if (order.optInt("storeMultiLocationCount", 0) < 2) {
                orderToReturn.setHasMultipleLocations(false);
            } else {
                orderToReturn.setHasMultipleLocations(true);
            }
            //If no custom card display order is provided, we don't display anything
            JSONArray ja_cardDisplayOrder = order.optJSONArray("orderCardDisplayOrder");
            List<OrderCard> newCardDisplayOrder = new ArrayList<>();
            // An absent or empty array leaves the list empty, so no cards are shown. Blank entries
            // and unknown names are skipped, and duplicates are kept in their order.
            if (ja_cardDisplayOrder != null && ja_cardDisplayOrder.length() > 0) {
                for (int x = 0; x < ja_cardDisplayOrder.length(); x++) {
                    String temp = ja_cardDisplayOrder.optString(x, "");

                    //If its not empty, map and check if it exists
                    if(!StringHelpers.isNullOrEmpty(temp))
                    {
                        if (orderCardMap.containsKey(temp))
                        {
                            // The promotion card is added only if the login manager reports a
                            // logged-in user at the moment this order is parsed.
                            if (orderCardMap.get(temp) == OrderCard.promotion) {
                                //don't show promotion card if user is not logged in
                                if (Grab.getLoginManager().isUserLoggedIn(Grab.getApplicationContext())) {
                                    newCardDisplayOrder.add(orderCardMap.get(temp));
                                }
                            } else {
                                newCardDisplayOrder.add(orderCardMap.get(temp));
                            }
                        }
                    }
                }

            }
            orderToReturn.setOrderCardDisplayOrder(newCardDisplayOrder);

            // Items and cost lines are read last and both arrays are required. Each item is tagged
            // with the orderId set above, so orderID must be read first.
            orderToReturn.setItemList(order.getJSONArray("inventoryItems"), orderToReturn.getOrderId());
            orderToReturn.setCostBreakdown(order.getJSONArray("costBreakdown"));

        } catch (JSONException jse) {
            jse.printStackTrace();
            throw jse;
        }
        return orderToReturn;
    }

    /**
     *
     * @param candidateDate dd/MM/yyyy hh:mm:ss aaa
     * @return false if date invalid or not after the default date
     */
    public static boolean isOrderDateBiggerThanDefaultDate(String candidateDate) {
        // Null or empty input returns false without any parsing.
        if (StringHelpers.isNullOrEmpty(candidateDate)) {
            return false;
        }

        // Both dates use the same US-locale 12-hour pattern. "15/03/2020 02:30:00 PM" parses and
        // is after midnight on 1/1/1900, so the result is true. A string that does not fit the
        // pattern is logged and gives false.
        DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss aaa", Locale.US);
        try{
            Date DEFAULT_DATE = sdf.parse("1/1/1900 12:00:00 AM");
            Date date = sdf.parse(candidateDate);

            return date.after(DEFAULT_DATE);
        }catch(ParseException ex){
            ex.printStackTrace();
        }
        return false;
    }

    public static Date parseDate(String inDate) {
        // Starts as the current time, which is returned unchanged when the string does not match,
        // so the result is never null.
        Date outDate = new Date();

        Matcher m = patternDateRegex.matcher(inDate);

        // The input must be non-null, since Pattern.matcher throws on null.
        if ( m.matches() &&
                m.start() == 0 &&
                m.end() == inDate.length()
                && m.groupCount() > 1) {
            Calendar cal = Calendar.getInstance();

            // Group 1 becomes epoch milliseconds. The pattern allows any non-sign characters
            // there, so a value such as "abc" makes Long.parseLong throw NumberFormatException,
            // which this method does not catch.
            cal.setTimeInMillis( Long.parseLong(m.group(1)) );
            cal.setTimeZone(TimeZone.getTimeZone(m.group(2)));
            outDate = cal.getTime();
        }
        return outDate;

    }

    public String getAirportIdent() {
        return airportIdent;
    }

    public List<CursusOrderLineItem> getCostBreakdown() { return costBreakdown; }

    public String getFloorID() {
        return floorID;
    }

    public String getGateToStore() {
        return gateToStore;
    }

    public String getHelpMessage() {
        return helpMessage;
    }

    public List<CursusOrderItem> getItemList() {
        return itemList;
    }

    public String getDorvoMexUrl() {
        return dorvoMexUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getNearestGateToStore() {
        return nearestGateToStore;
    }

    public List<OrderCard> getOrderCardDisplayOrder() {
        return orderCardDisplayOrder;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderReadyTimeDisplay() { return orderReadyTimeDisplay; }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public String getPoiID() {
        return poiID;
    }

    public String getPosId() {
        return posId;
    }

    public String getPromotionMessage() {
        return promotionMessage;
    }

    public StoreDelivery getStoreDelivery() {
        return storeDelivery;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreOrderComment() {
        // A null comment is replaced by an empty string and stored back, so later reads of the
        // field also see "".
        if(storeOrderComment==null) {
            storeOrderComment = "";
        }
        return storeOrderComment.trim();
    }

    public String getStoreOrderRating() {
        return storeOrderRating;
    }

    public float getStoreOrderRatingFloat() {
        // Null or empty reads as 0. Any other value must parse as a float, so "4.5" gives 4.5 and
        // a non-numeric string throws NumberFormatException.
        String rating = StringHelpers.isNullOrEmpty(storeOrderRating) ? "0" : storeOrderRating;

        return Float.parseFloat(rating);
    }

    public String getStorePickupLocation() { return storePickupLocation; }

    public String getStorePrepTime() {
        return storePrepTime;
    }

    public String getStoreWaypointID() {
        return storeWaypointID;
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public double getTotalCost() {
        // Returns the amount of the first line whose type identifier is TOTAL in any letter case,
        // or 0 if there is none. The cost breakdown must already be set, or the loop throws.
        List<CursusOrderLineItem> costBreakdown = this.getCostBreakdown();

        for (CursusOrderLineItem item : costBreakdown) {
            if (item.getOrderLineItemTypeIdentifier().equalsIgnoreCase("TOTAL")) {
                return item.getAmount();
            }
        }

        return 0;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionDateDisplay() {
        return transactionDateDisplay;
    }

    public String getTransactionTimeDisplay() {
        return transactionTimeDisplay;
    }

    public String getWaypointLatitude() {
        return waypointLatitude;
    }

    public String getWaypointLongitude() {
        return waypointLongitude;
    }

    public boolean hasMultipleLocations() {
        return hasMultipleLocations;
    }

    public boolean isDeliverySelected() {
        return this.deliverySelected;
    }

    public boolean isPartialOrder() {
        return mPartialOrder;
    }

    public boolean isPending() {
        return getOrderStatus() == OrderStatus.Pending;
    }

    public boolean isRatingsSnackbarTitleOrderCompleteOn() {
        return mRatingsSnackbarTitleOrderCompleteOn;
    }

    public boolean isRepeatableOrder() { return mRepeatableOrder; }

    public boolean isStoreAvailable() {
        return storeAvailable;
    }

    // logic if order is available for pickup
    public boolean canBePickedUp() {
        // True only for Ready, because Ready already rules out Cancelled and Complete. A null
        // status gives false.
        return !isCancelled() && !isCompleted() && isReadyForPickup();
    }

    public boolean isCancelled() {
        return getOrderStatus() == OrderStatus.Cancelled;
    }

    public boolean isCompleted() {
        return getOrderStatus() == OrderStatus.Complete;
    }

    public Boolean isReadyForPickup() {
        return getOrderStatus() == OrderStatus.Ready;
    }

    /**
     * Returns false for every order, as do the three checks that follow.
     */
    public boolean isAlreadyRated() {
        return false;
    }

    public boolean canBeRated() {
        return false;
    }

    public boolean isValidForTip() {
        return false;
    }

    public boolean storeValidForTippingAndTipped() {
        return false;
    }


    public void setAirportIdent(String airportIdent) {
        this.airportIdent = airportIdent;
    }

    /**
     * Parsing is delegated to CursusOrderLineItem, which skips entries that are not JSON objects.
     */
    public void setCostBreakdown(JSONArray costBreakdown) { this.costBreakdown = CursusOrderLineItem.getLineItemsFromJSON(costBreakdown); }

    public void setDeliverySelected(boolean deliverySelected) {
        this.deliverySelected = deliverySelected;
    }

    public void setFloorID(String floorID) {
        this.floorID = floorID;
    }

    public void setGateToStore(String gateToStore) {
        this.gateToStore = gateToStore;
    }

    public void setHasMultipleLocations(boolean hasMultipleLocations) {
        this.hasMultipleLocations = hasMultipleLocations;
    }

    public void setHelpMessage(String helpMessage) {
        this.helpMessage = helpMessage;
    }

    public void setItemList(JSONArray itemList, String restaurantId) {
        // Builds a fresh list on each call, replacing earlier items. The second argument is copied
        // into every item's orderId.
        this.itemList = new ArrayList<>();
        for (int x = 0; x < itemList.length(); x++) {
            CursusOrderItem tempItem = new CursusOrderItem();
            try {
                tempItem.setOrderId(restaurantId);
                tempItem.setOrderItemName(itemList.getJSONObject(x).getString("inventoryItemName"));
                tempItem.setOrderItemPrice(itemList.getJSONObject(x).getString("detailCost"));
                // Quantity is stored as display text with an x suffix, so "2" becomes "2x".
                tempItem.setOrderItemQuantity(itemList.getJSONObject(x).getString("quantity") + "x");
                tempItem.setInventoryId(itemList.getJSONObject(x).getString("inventoryItemID"));
                tempItem.setInstructions(itemList.getJSONObject(x).getString("additionalInstructions"));
                JSONArray components;
                // Modifiers are optional: a missing or non-array value gives an empty component
                // list instead of dropping the item.
                try {
                    components = itemList.getJSONObject(x).getJSONArray("modifiers");
                } catch (JSONException e) {
                    components = new JSONArray();
                }
                tempItem.setOrderComponents(components);
                this.itemList.add(tempItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setDorvoMexUrl(String dorvoMexUrl) {
        this.dorvoMexUrl = dorvoMexUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNearestGateToStore(String nearestGateToStore) {
        this.nearestGateToStore = nearestGateToStore;
    }

    public void setOrderCardDisplayOrder(List<OrderCard> orderCardDisplayOrder) {
        this.orderCardDisplayOrder = orderCardDisplayOrder;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderReadyTimeDisplay(String orderReadyTimeDisplay) { this.orderReadyTimeDisplay = orderReadyTimeDisplay; }

    public void setPartialOrder(boolean partialOrder) { mPartialOrder = partialOrder;
    }

    public void setPoiID(String poiID) {
        this.poiID = poiID;
    }

    public void setPosId(String posId) { this.posId = posId; }

    public void setPromotionMessage(String promotionMessage) {
        this.promotionMessage = promotionMessage;
    }

    public void setRatingsSnackbarTitleOrderCompleteOn(boolean ratingsSnackbarTitleOrderCompleteOn) { mRatingsSnackbarTitleOrderCompleteOn = ratingsSnackbarTitleOrderCompleteOn; }

    public void setRepeatableOrder(boolean repeatableOrder) { mRepeatableOrder = repeatableOrder; }

    public void setStoreAvailable(boolean storeAvailable) {
        this.storeAvailable = storeAvailable;
    }

    public void setStoreDelivery(StoreDelivery storeDelivery) {
        this.storeDelivery = storeDelivery;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Trimming and null handling happen here as well, so getStoreOrderComment's null check matters
     * only when the public field is assigned directly.
     */
    public void setStoreOrderComment(String storeOrderComment) { this.storeOrderComment = StringHelpers.isNullOrEmpty(storeOrderComment) ? "" : storeOrderComment.trim(); }

    public void setStoreOrderRating(String storeOrderRating) {
        this.storeOrderRating = storeOrderRating;
    }

    public void setStorePickupLocation(String storePickupLocation) { this.storePickupLocation = storePickupLocation; }

    public void setStorePrepTime(String storePrepTime) {
        this.storePrepTime = storePrepTime;
    }

    public void setStoreWaypointID(String storeWaypointID) {
        this.storeWaypointID = storeWaypointID;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionDateDisplay(String transactionDateDisplay) {
        this.transactionDateDisplay = transactionDateDisplay;
    }

    public void setTransactionTimeDisplay(String transactionTimeDisplay) {
        this.transactionTimeDisplay = transactionTimeDisplay;
    }

    public void setWaypointLatitude(String waypointLatitude) {
        this.waypointLatitude = waypointLatitude;
    }

    public void setWaypointLongitude(String waypointLongitude) {
        this.waypointLongitude = waypointLongitude;
    }
}
