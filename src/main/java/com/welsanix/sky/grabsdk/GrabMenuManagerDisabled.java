/*
 * Menu manager with the menu turned off.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentManager;

public class GrabMenuManagerDisabled implements GrabMenuInterface {


    @Override
    public boolean menuEnabled() {
        return false;
    }

    /**
     * Adds no fragment, so the container ids stay empty.
     */
    @Override
    public void setupMenuFragment(FragmentManager fragmentManager, int menuId, int storeData, int storeInfoContainer) {
    }
}
