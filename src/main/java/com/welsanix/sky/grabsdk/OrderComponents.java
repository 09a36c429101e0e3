/*
 * Immutable pair of a component's name and price text, both fixed at construction.
 */
package com.welsanix.sky.grabsdk;

/**
 * One chosen choice or option of an ordered item, as shown in the order history.
 */
public class OrderComponents {
    public final String name;
    public final String price;

    public OrderComponents(String name, String price) {
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
