/*
 * Copies a cart's delivery and pickup display strings into one plain model, and getInstance needs
 * a non-null cart. The fee gets a "+" prefix, so a fee string "2.00" becomes "+2.00", and the
 * exception message starts empty.
 */
package com.welsanix.sky.grabsdk;

public class CursusCartDeliverySelectModel {

    public String DeliveryEstimateTime;
    public String DeliveryExceptionMsg;
    public String DeliveryFee;
    public String DeliveryMessage;
    public String PickupEstimateTime;
    public String PickupLocation;

    public static CursusCartDeliverySelectModel getInstance(GrabCart cart) {
        CursusCartDeliverySelectModel model = new CursusCartDeliverySelectModel();
        model.DeliveryEstimateTime = cart.getDeliveryHandlingTimeMessageEstimateOnly();
        model.DeliveryMessage = cart.getDeliveryMessage();
        model.PickupEstimateTime = cart.getPickupMessageWithPrepTime();
        model.PickupLocation = cart.getPickupLocation();
        model.DeliveryFee = "+" + cart.getDeliveryFee();
        model.DeliveryExceptionMsg = "";
        return model;
    }

}
