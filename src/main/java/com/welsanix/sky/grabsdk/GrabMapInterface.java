/*
 * Contract for the map feature: which provider backs it, an Intent for showing a waypoint, and
 * whether maps are on.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;

public interface GrabMapInterface {

    /**
     * The map providers an implementation can report.
     */
    enum GrabMenuProvider {

        LOCUS_LABS,
        POINTR
    }

    GrabMenuProvider getMapProvider();

    Intent getMapsActivity(String waypointId, String waypointName, Context context);

    boolean mapsEnabled();

}
