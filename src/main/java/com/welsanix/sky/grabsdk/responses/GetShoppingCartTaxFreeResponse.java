package com.welsanix.sky.grabsdk.responses;

import java.util.List;

import vb.c_2;


/**
 * Response model for the tax-free shopping cart call. Each field is bound to the JSON key named in
 * its c_2 annotation, so renaming a field is safe but changing the key string is not.
 */
public class GetShoppingCartTaxFreeResponse {


    /**
     * Key casing is exact: "Error" and "Tabs" are capitalized while the other keys are camelCase.
     */
    @c_2("bCostTaxFeeProvidedByPOS")
    public boolean bCostTaxFeeProvidedByPOS;

    /**
     * Amount fields mix int and double, so fractional JSON values only fit the double fields; the
     * *Display strings carry the text to show.
     */
    @c_2("discount")
    public int discount;

    @c_2("discountDisplay")
    public String discountDisplay;

    @c_2("Error")
    public String Error;

    @c_2("isoCurrencyCode")
    public String isoCurrencyCode;

    @c_2("isoCountryCode")
    public String isoCountryCode;

    @c_2("deliveryDetails")
    public DeliveryDetails deliveryDetails;

    @c_2("deliveryFee")
    public int deliveryFee;

    @c_2("cartExceptions")
    public List<CartException> cartExceptions;

    @c_2("tipAmount")
    public int tipAmount;


    @c_2("originTimeLocal")
    public String originTimeLocal;



    @c_2("deliverySelected")
    public boolean deliverySelected;

    @c_2("cartToken")
    public String cartToken;

    @c_2("taxes")
    public double taxes;

    @c_2("taxesDisplay")
    public String taxesDisplay;

    @c_2("taxRate")
    public double taxRate;

    @c_2("taxesBeforeDiscount")
    public double taxesBeforeDiscount;

    /**
     * Loosely typed as Object lists, so items stay whatever generic form the binding library gives
     * them.
     */
    @c_2("orderLineItems")
    public List<Object> orderLineItems;

    @c_2("oatEmployeeID")
    public Object oatEmployeeID;

    @c_2("orderTotal")
    public double orderTotal;

    @c_2("orderFees")
    public int orderFees;

    @c_2("orderTotalDisplay")
    public String orderTotalDisplay;

    @c_2("promotionDetails")
    public Object promotionDetails;

    @c_2("orderFeesDisplay")
    public String orderFeesDisplay;

    @c_2("guestCheckoutApplePayLoadTimeoutInSeconds")
    public int guestCheckoutApplePayLoadTimeoutInSeconds;

    @c_2("guestCheckoutApplePayEnabled")
    public boolean guestCheckoutApplePayEnabled;

    @c_2("subTotal")
    public double subTotal;

    @c_2("subTotalCostBeforeDiscount")
    public double subTotalCostBeforeDiscount;

    @c_2("subTotalCostBeforeDiscountDisplay")
    public String subTotalCostBeforeDiscountDisplay;

    @c_2("subTotalDisplay")
    public String subTotalDisplay;

    @c_2("clientToken")
    public String clientToken;

    @c_2("tipPercentage")
    public int tipPercentage;

    @c_2("upsaleItems")
    public List<String> upsaleItems;

    @c_2("tabMaximumReached")
    public boolean tabMaximumReached;

    @c_2("Tabs")
    public Object Tabs;

    @c_2("upsaleInventoryItemID")
    public String upsaleInventoryItemID;

    @c_2("addOnItems")
    public List<?> addOnItems;


    /**
     * Delivery data for the cart, with its waypoint nested inside.
     */
    public static class DeliveryDetails {


        @c_2("terminals")
        public Object terminals;

        @c_2("departureTimeLocal")
        public String departureTimeLocal;

        @c_2("deliveryWaypoint")
        public DeliveryWaypoint deliveryWaypoint;

        @c_2("airportIdent")
        public String airportIdent;

        @c_2("deliveryProvider")
        public String deliveryProvider;

        @c_2("originTimeLocal")
        public String originTimeLocal;


        /**
         * Prep and delivery times are ints; the *Display and *Short strings carry the text to
         * show.
         */
        public static class DeliveryWaypoint {


            @c_2("prepTimeMax")
            public int prepTimeMax;

            @c_2("deliveryTimeMessageDisplayShort")
            public String deliveryTimeMessageDisplayShort;

            @c_2("deliveryCompanyUniform")
            public String deliveryCompanyUniform;

            @c_2("waypointID")
            public String waypointID;

            @c_2("prepTimeMin")
            public int prepTimeMin;

            @c_2("deliveryPartner")
            public String deliveryPartner;

            @c_2("pickupTimeMessageDisplay")
            public String pickupTimeMessageDisplay;

            @c_2("deliveryCompanyEmail")
            public String deliveryCompanyEmail;

            @c_2("deliveryWaypointLocalTimeDisplay")
            public String deliveryWaypointLocalTimeDisplay;

            @c_2("waypointDescription")
            public String waypointDescription;

            @c_2("deliveryCurrentlyEnabled")
            public boolean deliveryCurrentlyEnabled;

            @c_2("storeName")
            public String storeName;

            @c_2("deliveryWaypointLocalTime")
            public String deliveryWaypointLocalTime;

            @c_2("deliveryWaypointLocalDeliveryTime")
            public String deliveryWaypointLocalDeliveryTime;

            @c_2("deliveryTimeMessageDisplay")
            public String deliveryTimeMessageDisplay;

            @c_2("pickupTimeMessageDisplayShort")
            public String pickupTimeMessageDisplayShort;

            @c_2("deliveryCompanyPhone")
            public String deliveryCompanyPhone;

            @c_2("deliveryTimeMin")
            public int deliveryTimeMin;

            @c_2("deliveryWaypointLocalDeliveryTimeDisplay")
            public String deliveryWaypointLocalDeliveryTimeDisplay;

            @c_2("airportIdent")
            public String airportIdent;

            @c_2("terminalDescription")
            public String terminalDescription;

        }
    }

    /**
     * One per-item problem reported in cartExceptions, with the item id and name it applies to.
     */
    public static class CartException {


        @c_2("inventoryItemName")
        public String inventoryItemName;

        @c_2("exceptionType")
        public String exceptionType;

        @c_2("exception")
        public String exception;

        @c_2("inventoryItemID")
        public String inventoryItemID;

    }
}
