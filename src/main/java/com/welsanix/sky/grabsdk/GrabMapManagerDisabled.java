/*
 * Map manager with maps turned off: mapsEnabled is false and no map Intent is built.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;
import android.content.Intent;

public class GrabMapManagerDisabled implements GrabMapInterface {

    @Override
    public GrabMenuProvider getMapProvider() {
        // Reports a provider even though maps are off.
        return GrabMenuProvider.LOCUS_LABS;
    }

    @Override
    public Intent getMapsActivity(String waypointId, String waypointName, Context context) {
        return null;
    }

    @Override
    public boolean mapsEnabled() {
        return false;
    }
}
