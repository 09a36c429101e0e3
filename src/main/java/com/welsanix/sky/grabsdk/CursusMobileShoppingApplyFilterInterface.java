/*
 * Callback contract for navigating with a chosen show option given as an int.
 */
package com.welsanix.sky.grabsdk;

public interface CursusMobileShoppingApplyFilterInterface {
    public void navigateWithFilter(int showOption);
}
