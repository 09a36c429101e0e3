/*
 * Contract for the menu feature: whether it is on, and placing the menu fragment into the given
 * container ids.
 */
package com.welsanix.sky.grabsdk;

import androidx.fragment.app.FragmentManager;

public interface GrabMenuInterface {

    boolean menuEnabled();

    void setupMenuFragment(FragmentManager fragmentManager, int menuId, int storeData, int storeInfoContainer);
}
