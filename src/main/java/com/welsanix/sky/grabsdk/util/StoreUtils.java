/*
 * Decides whether a store is closed from its JSON. A missing store or an explicit storeOpen false
 * closes it. Otherwise inStoreOperationTimeWindow compares the device's current time with today's
 * start and end times, counted in minutes of the day. getStorePOI reads a waypoint's poiID.
 */
package com.welsanix.sky.grabsdk.util;

import org.json.JSONObject;

/**
 * Store state read from a store's JSON: open or closed, and its POI on the host's map.
 */
public class StoreUtils {

    /** A store is closed when the server says so or when now is outside its opening hours. */
    public static boolean isClosed(JSONObject store) {
        if (store == null) {
            return true;
        }
        // A storeOpen that is missing or true leaves the decision to the opening hours.
        if (store.has("storeOpen") && !store.optBoolean("storeOpen", true)) {
            return true;
        }
        return !inStoreOperationTimeWindow(store);
    }

    /**
     * Whether the local time now lies between the store's localStartTimeToday and
     * localEndTimeToday ("h:mm a"); a store without hours counts as open.
     */
    public static boolean inStoreOperationTimeWindow(JSONObject store) {
        String start = store.optString("localStartTimeToday", "");
        String end = store.optString("localEndTimeToday", "");
        if (start.isEmpty() || end.isEmpty()) {
            return true;
        }
        int startMinutes = minutesOfDay(start);
        int endMinutes = minutesOfDay(end);
        // Hours that fail to parse count as open, like missing ones.
        if (startMinutes < 0 || endMinutes < 0) {
            return true;
        }
        // The device's default time zone is used, not the store's.
        java.util.Calendar now = java.util.Calendar.getInstance();
        int nowMinutes = now.get(java.util.Calendar.HOUR_OF_DAY) * 60 + now.get(java.util.Calendar.MINUTE);
        // An end at or before the start means the hours run past midnight. For example, 6:00 PM to
        // 2:00 AM is 1080 to 120, so 11 PM (1380) and 1 AM (60) are open while 3 AM (180) is
        // closed. Equal start and end times therefore count as open all day.
        if (endMinutes <= startMinutes) {
            return nowMinutes >= startMinutes || nowMinutes < endMinutes;
        }
        // The start is inclusive and the end exclusive.
        return nowMinutes >= startMinutes && nowMinutes < endMinutes;
    }

    private static int minutesOfDay(String time) {
        try {
            // Locale.US makes AM and PM parse whatever the device language is.
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("h:mm a", java.util.Locale.US);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            // Only the hour and minute of the parsed time are read; the date part is ignored.
            calendar.setTime(format.parse(time.trim()));
            return calendar.get(java.util.Calendar.HOUR_OF_DAY) * 60 + calendar.get(java.util.Calendar.MINUTE);
        } catch (Exception e) {
            return -1;
        }
    }

    /** The POI id of a store waypoint, "" when it has none. */
    public static String getStorePOI(JSONObject waypoint) {
        return waypoint == null ? "" : waypoint.optString("poiID", "");
    }
}
