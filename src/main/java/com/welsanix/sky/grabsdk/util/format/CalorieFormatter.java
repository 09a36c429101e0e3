/*
 * Builds calorie labels. The int overload converts the number to text and uses the String path,
 * which appends " Cal" only when withUnit is set.
 */
package com.welsanix.sky.grabsdk.util.format;

/**
 * Calorie labels: "120 Cal" with the unit, "120" without.
 */
public class CalorieFormatter {

    public static String formatCalorie(int calories, boolean withUnit) {
        return formatCalorie(String.valueOf(calories), withUnit);
    }

    public static String formatCalorie(String calories, boolean withUnit) {
        return withUnit ? calories + " Cal" : calories;
    }
}
