/*
 * Null-safe emptiness check: true for null or zero-length strings.
 */
package com.welsanix.sky.grabsdk;

public class StringHelpers {
    public static boolean isNullOrEmpty ( String value ) {
        return value == null || value.length() < 1;
    }
}
