package com.welsanix.sky.grabsdk;

/**
 * The ordering SDK's theme bean (colours and fonts of its screens). Smallest version, written by the
 * map part for the map SDK's GrabController, which only instantiates it; the ordering part owns it.
 */
public class GrabStyles {
    public GrabStyles() {
    }
}
