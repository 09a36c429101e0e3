/*
 * Holds delivery settings and messages for a store order, read from one JSON object.
 * getStoreDeliveryFromJSON does not throw for a missing key: each field falls back to zero, false
 * or an empty string, and the minimum delivery time falls back to 30.
 */
package com.welsanix.sky.grabsdk;

import org.json.JSONObject;

public class StoreDelivery {
    public double deliveryFee;
    public boolean deliveryFeeWaived;
    public String deliveryHandlingTimeMessage;
    public String deliveryLocationForOrder;
    public String deliveryMessage;
    public String deliveryMessageSecondary;
    public boolean deliverySelected;
    public int deliveryTimeMin;
    public String holdOrderObject;
    public String partnerImageName;
    public String postOrderDeliveryLocation;
    public String postOrderDeliveryStatus;

    public static StoreDelivery getStoreDeliveryFromJSON(JSONObject jsonObject) {
        StoreDelivery storeDelivery = new StoreDelivery();
        // optDouble also parses numeric strings, so "2.5" gives 2.5, and falls back to 0 when the
        // value cannot be read as a number.
        storeDelivery.deliveryFee = jsonObject.optDouble("deliveryFee", 0);
        storeDelivery.deliveryFeeWaived = jsonObject.optBoolean("deliveryFeeWaived", false);
        storeDelivery.deliveryHandlingTimeMessage = jsonObject.optString("deliveryHandlingTimeMessage", "");
        storeDelivery.deliveryLocationForOrder = jsonObject.optString("deliveryLocationForOrder", "");
        storeDelivery.deliveryMessage = jsonObject.optString("deliveryMessage", "");
        storeDelivery.deliveryMessageSecondary = jsonObject.optString("deliveryMessageSecondary", "");
        storeDelivery.deliverySelected = jsonObject.optBoolean("deliverySelected", false);
        // A missing deliveryTimeMin becomes 30, not 0; optInt also accepts a double or numeric
        // string and truncates it, so 25.9 gives 25.
        storeDelivery.deliveryTimeMin = jsonObject.optInt("deliveryTimeMin", 30);
        storeDelivery.holdOrderObject = jsonObject.optString("holdOrderObject", "");
        storeDelivery.partnerImageName = jsonObject.optString("partnerImageName", "");
        storeDelivery.postOrderDeliveryLocation = jsonObject.optString("postOrderDeliveryLocation", "");
        storeDelivery.postOrderDeliveryStatus = jsonObject.optString("postOrderDeliveryStatus", "");
        return storeDelivery;
    }
}
