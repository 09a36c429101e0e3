/*
 * Holds two strings for an order request, the order details and the order instructions, with plain
 * getters and setters and no processing of either.
 */
package com.welsanix.sky.grabsdk;

public class GrabOrderRequest {

    public String orderDetailString;
    public String orderInstructionsString;

    public String getOrderDetailString() {
        return orderDetailString;
    }

    public String getOrderInstructionsString() {
        return orderInstructionsString;
    }

    public void setOrderDetailString(String orderDetailString) {
        this.orderDetailString = orderDetailString;
    }

    public void setOrderInstructionsString(String orderInstructionsString) {
        this.orderInstructionsString = orderInstructionsString;
    }

}
