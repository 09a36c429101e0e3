/*
 * Groups two static handlers that each receive a JSONObject response, plus an instance method that
 * receives an Intent.
 */
package com.welsanix.sky.grabsdk;

import android.content.Intent;

import org.json.JSONObject;

public class ResponseHandlerHelper {
    public static void parseOrderHistory(JSONObject response) {
    }

    public static void parseStoreInventory(JSONObject response) {}

    public void sendLocalBroadCast(Intent intent) {
    }
}
