/*
 * Holds a single fence key as a public field with a plain getter and setter for Gson.
 */
package com.welsanix.sky.grabsdk;

/**
 * One geo-fence the device has been in, by its key (kept through Gson).
 */
public class GeoFenceSavedObject {
    public String fenceKey;

    public String getFenceKey() {
        return fenceKey;
    }

    public void setFenceKey(String fenceKey) {
        this.fenceKey = fenceKey;
    }
}
