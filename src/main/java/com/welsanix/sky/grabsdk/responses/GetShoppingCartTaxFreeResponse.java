/*
 * Holds the parsed result of the tax-free cart call: totals, taxes, fees, tip, currency and
 * country codes, delivery details and per-item cart exceptions. Gson fills the top-level fields,
 * then the nested DeliveryDetails with its DeliveryWaypoint, and each CartException in the list. A
 * key missing from the JSON leaves its field at the Java default: 0, false or null.
 */
package com.welsanix.sky.grabsdk.responses;

import java.util.List;

import com.google.gson.annotations.SerializedName;


/**
 * Response model for the tax-free shopping cart call. Each field is bound to the JSON key named in
 * its SerializedName annotation, so renaming a field is safe but changing the key string is not.
 */
public class GetShoppingCartTaxFreeResponse {


    /**
     * Numeric amounts such as discount and deliveryFee come paired with a separate display string,
     * so a screen can show the server's formatted text rather than formatting the number itself.
     */
    @SerializedName("bCostTaxFeeProvidedByPOS")
    public boolean bCostTaxFeeProvidedByPOS;

    /**
     * Declared as int, so a fractional JSON value such as 1.5 makes Gson reject the whole
     * response; the same holds for deliveryFee, tipAmount, orderFees and tipPercentage.
     */
    @SerializedName("discount")
    public int discount;

    @SerializedName("discountDisplay")
    public String discountDisplay;

    /**
     * The JSON key is capitalized, and it must match exactly.
     */
    @SerializedName("Error")
    public String Error;

    @SerializedName("isoCurrencyCode")
    public String isoCurrencyCode;

    @SerializedName("isoCountryCode")
    public String isoCountryCode;

    @SerializedName("deliveryDetails")
    public DeliveryDetails deliveryDetails;

    @SerializedName("deliveryFee")
    public int deliveryFee;

    /**
     * Per-item problems in the cart; a null list means the key was absent, which differs from an
     * empty list.
     */
    @SerializedName("cartExceptions")
    public List<CartException> cartExceptions;

    @SerializedName("tipAmount")
    public int tipAmount;


    /**
     * A top-level key; DeliveryDetails has its own originTimeLocal, which is filled separately.
     */
    @SerializedName("originTimeLocal")
    public String originTimeLocal;



    @SerializedName("deliverySelected")
    public boolean deliverySelected;

    @SerializedName("cartToken")
    public String cartToken;

    /**
     * Unlike the integer amounts above, taxes, taxRate, orderTotal and the subtotals are doubles
     * and accept fractional values.
     */
    @SerializedName("taxes")
    public double taxes;

    @SerializedName("taxesDisplay")
    public String taxesDisplay;

    @SerializedName("taxRate")
    public double taxRate;

    @SerializedName("taxesBeforeDiscount")
    public double taxesBeforeDiscount;

    /**
     * Elements are typed as Object, so Gson turns each JSON object into a generic map and each
     * number into a Double rather than a model class.
     */
    @SerializedName("orderLineItems")
    public List<Object> orderLineItems;

    /**
     * Object-typed fields take any JSON shape; Gson turns nested JSON into maps and lists, and
     * numbers into Double.
     */
    @SerializedName("oatEmployeeID")
    public Object oatEmployeeID;

    @SerializedName("orderTotal")
    public double orderTotal;

    @SerializedName("orderFees")
    public int orderFees;

    @SerializedName("orderTotalDisplay")
    public String orderTotalDisplay;

    @SerializedName("promotionDetails")
    public Object promotionDetails;

    @SerializedName("orderFeesDisplay")
    public String orderFeesDisplay;

    @SerializedName("guestCheckoutApplePayLoadTimeoutInSeconds")
    public int guestCheckoutApplePayLoadTimeoutInSeconds;

    @SerializedName("guestCheckoutApplePayEnabled")
    public boolean guestCheckoutApplePayEnabled;

    @SerializedName("subTotal")
    public double subTotal;

    @SerializedName("subTotalCostBeforeDiscount")
    public double subTotalCostBeforeDiscount;

    @SerializedName("subTotalCostBeforeDiscountDisplay")
    public String subTotalCostBeforeDiscountDisplay;

    @SerializedName("subTotalDisplay")
    public String subTotalDisplay;

    @SerializedName("clientToken")
    public String clientToken;

    @SerializedName("tipPercentage")
    public int tipPercentage;

    @SerializedName("upsaleItems")
    public List<String> upsaleItems;

    @SerializedName("tabMaximumReached")
    public boolean tabMaximumReached;

    /**
     * Also a capitalized key.
     */
    @SerializedName("Tabs")
    public Object Tabs;

    @SerializedName("upsaleInventoryItemID")
    public String upsaleInventoryItemID;

    /**
     * The wildcard element type gives the same generic maps and values as List<Object>.
     */
    @SerializedName("addOnItems")
    public List<?> addOnItems;


    /**
     * Nested classes are static so Gson can create them without an enclosing response instance.
     */
    public static class DeliveryDetails {


        /**
         * Left untyped, so any JSON value fits here.
         */
        @SerializedName("terminals")
        public Object terminals;

        @SerializedName("departureTimeLocal")
        public String departureTimeLocal;

        @SerializedName("deliveryWaypoint")
        public DeliveryWaypoint deliveryWaypoint;

        @SerializedName("airportIdent")
        public String airportIdent;

        @SerializedName("deliveryProvider")
        public String deliveryProvider;

        @SerializedName("originTimeLocal")
        public String originTimeLocal;


        /**
         * Holds the store and delivery partner data for one waypoint.
         */
        public static class DeliveryWaypoint {


            @SerializedName("prepTimeMax")
            public int prepTimeMax;

            @SerializedName("deliveryTimeMessageDisplayShort")
            public String deliveryTimeMessageDisplayShort;

            @SerializedName("deliveryCompanyUniform")
            public String deliveryCompanyUniform;

            @SerializedName("waypointID")
            public String waypointID;

            @SerializedName("prepTimeMin")
            public int prepTimeMin;

            @SerializedName("deliveryPartner")
            public String deliveryPartner;

            @SerializedName("pickupTimeMessageDisplay")
            public String pickupTimeMessageDisplay;

            @SerializedName("deliveryCompanyEmail")
            public String deliveryCompanyEmail;

            @SerializedName("deliveryWaypointLocalTimeDisplay")
            public String deliveryWaypointLocalTimeDisplay;

            @SerializedName("waypointDescription")
            public String waypointDescription;

            @SerializedName("deliveryCurrentlyEnabled")
            public boolean deliveryCurrentlyEnabled;

            @SerializedName("storeName")
            public String storeName;

            @SerializedName("deliveryWaypointLocalTime")
            public String deliveryWaypointLocalTime;

            @SerializedName("deliveryWaypointLocalDeliveryTime")
            public String deliveryWaypointLocalDeliveryTime;

            @SerializedName("deliveryTimeMessageDisplay")
            public String deliveryTimeMessageDisplay;

            @SerializedName("pickupTimeMessageDisplayShort")
            public String pickupTimeMessageDisplayShort;

            @SerializedName("deliveryCompanyPhone")
            public String deliveryCompanyPhone;

            @SerializedName("deliveryTimeMin")
            public int deliveryTimeMin;

            @SerializedName("deliveryWaypointLocalDeliveryTimeDisplay")
            public String deliveryWaypointLocalDeliveryTimeDisplay;

            /**
             * Repeats the airportIdent key at this level; it is parsed independently of the
             * DeliveryDetails copy.
             */
            @SerializedName("airportIdent")
            public String airportIdent;

            @SerializedName("terminalDescription")
            public String terminalDescription;

        }
    }

    /**
     * One entry per problem item; the exception text is a server message, and the item ID ties it
     * to a cart line.
     */
    public static class CartException {


        @SerializedName("inventoryItemName")
        public String inventoryItemName;

        @SerializedName("exceptionType")
        public String exceptionType;

        @SerializedName("exception")
        public String exception;

        @SerializedName("inventoryItemID")
        public String inventoryItemID;

    }
}
