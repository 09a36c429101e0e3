/*
 * Wraps the list of saved fences so Gson can store them as one object.
 */
package com.welsanix.sky.grabsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved geo-fences, as one Gson document.
 */
public class GeoFenceSavedObjectHolder {
    /**
     * Starts empty rather than null for a newly built holder.
     */
    public List<GeoFenceSavedObject> savedObjects = new ArrayList<>();

    public List<GeoFenceSavedObject> getSavedObjects() {
        return savedObjects;
    }

    public void setSavedObjects(List<GeoFenceSavedObject> savedObjects) {
        this.savedObjects = savedObjects;
    }
}
