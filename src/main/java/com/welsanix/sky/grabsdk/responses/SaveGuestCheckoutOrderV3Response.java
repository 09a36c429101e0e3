/*
 * Holds the JSON reply to a guest-checkout order save as a Gson data object. Gson matches each
 * JSON key, case-sensitively, to the field whose @SerializedName gives it and assigns the public
 * fields directly, with no setters or constructor logic. The reply carries order totals, dates,
 * discount flags and a nested Store snapshot, which Gson builds from the "store" key. Fields typed
 * Object accept any JSON shape and come back as Gson's generic values: Double for numbers, String,
 * List or map. Callers must check and cast those fields, and keys missing from the reply leave
 * fields at null, false or 0.
 */
package com.welsanix.sky.grabsdk.responses;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SaveGuestCheckoutOrderV3Response {

    /**
     * Date fields typed Object keep whatever JSON value the server sends, unconverted; the
     * df-prefixed String fields below are separate keys and are not derived from these.
     */
    @SerializedName("acceptDateUTC")
    public Object acceptDateUTC;
    @SerializedName("airportIdent")
    public String airportIdent;
    @SerializedName("btCardToken")
    public Object btCardToken;
    @SerializedName("cancelDateUTC")
    public Object cancelDateUTC;
    @SerializedName("cancelReason")
    public Object cancelReason;
    /**
     * Reuses the element type declared in GetShoppingCartTaxFreeResponse, so changing that class
     * changes how both replies parse; an absent key leaves the list null rather than empty, so
     * check before iterating.
     */
    @SerializedName("cartExceptions")
    public List<GetShoppingCartTaxFreeResponse.CartException> cartExceptions;
    @SerializedName("completionDateUTC")
    public Object completionDateUTC;
    @SerializedName("creditCardAuth")
    public Object creditCardAuth;
    @SerializedName("creditCardLastFour")
    public Object creditCardLastFour;
    @SerializedName("creditCardName")
    public Object creditCardName;
    @SerializedName("customerImage")
    public Object customerImage;
    @SerializedName("deliveryDateUTC")
    public Object deliveryDateUTC;
    /**
     * The df-prefixed date keys bind as String: Gson turns a JSON number or boolean there into its
     * text, but an object or array makes the whole parse fail with JsonSyntaxException.
     */
    @SerializedName("dfAcceptDateUTC")
    public String dfAcceptDateUTC;
    @SerializedName("dfCancelDateUTC")
    public String dfCancelDateUTC;
    @SerializedName("dfCompletionDateUTC")
    public String dfCompletionDateUTC;
    @SerializedName("dfDeliveryDateUTC")
    public String dfDeliveryDateUTC;
    @SerializedName("dfOrderDateUTC")
    public String dfOrderDateUTC;
    @SerializedName("discountAmount")
    public Object discountAmount;
    @SerializedName("discountCode")
    public Object discountCode;
    @SerializedName("discountDescription")
    public Object discountDescription;
    /**
     * Primitive booleans cannot be null, so an absent key reads the same as false; a Boolean
     * wrapper would be needed to tell the two apart.
     */
    @SerializedName("discountModifiableAtPortal")
    public boolean discountModifiableAtPortal;
    @SerializedName("discountOwner")
    public Object discountOwner;
    @SerializedName("discountPushToPOS")
    public boolean discountPushToPOS;
    @SerializedName("email")
    public String email;
    /**
     * The order-level exception is a String, while Store.exception is Object, so the two can hold
     * different JSON shapes and need different handling.
     */
    @SerializedName("exception")
    public String exception;
    @SerializedName("facebookUserID")
    public Object facebookUserID;
    @SerializedName("firstName")
    public Object firstName;
    @SerializedName("floorID")
    public Object floorID;
    @SerializedName("hasEmployeeDiscount")
    public boolean hasEmployeeDiscount;
    @SerializedName("holdOrder")
    public boolean holdOrder;
    @SerializedName("lastName")
    public Object lastName;
    @SerializedName("mobilePhone")
    public Object mobilePhone;
    @SerializedName("mobilePhoneCountry")
    public Object mobilePhoneCountry;
    @SerializedName("orderDateUTC")
    public Object orderDateUTC;
    @SerializedName("orderDetails")
    public Object orderDetails;
    /**
     * int fields need a whole JSON number: a value such as 30.5 makes Gson throw, and an absent
     * key leaves 0.
     */
    @SerializedName("orderHistoryStarRatingWindowMinutes")
    public int orderHistoryStarRatingWindowMinutes;
    @SerializedName("orderID")
    public String orderID;
    @SerializedName("orderReadyForPickup")
    public boolean orderReadyForPickup;
    /**
     * Bound as int, so a fractional tip such as 1.5 fails the whole parse rather than rounding,
     * and a value past Integer.MAX_VALUE fails the same way.
     */
    @SerializedName("orderTip")
    public int orderTip;
    @SerializedName("poiID")
    public Object poiID;
    @SerializedName("posOrderID")
    public Object posOrderID;
    @SerializedName("posTicketNumber")
    public Object posTicketNumber;
    /**
     * The capitalised key must match the JSON exactly, because Gson's name matching is
     * case-sensitive; a reply sending ratingQuestions would leave this null.
     */
    @SerializedName("RatingQuestions")
    public Object RatingQuestions;
    @SerializedName("selected")
    public boolean selected;
    /**
     * The same case rule applies: a reply sending showSurveyLink would leave this false.
     */
    @SerializedName("ShowSurveyLink")
    public boolean ShowSurveyLink;
    @SerializedName("storeOrderComment")
    public Object storeOrderComment;
    @SerializedName("storeOrderRating")
    public Object storeOrderRating;
    @SerializedName("storePickupLocation")
    public String storePickupLocation;
    /**
     * Waypoint fields appear both here as Object and inside Store, where the description and ID
     * are String; Gson fills each from its own level of the JSON and copies nothing between them.
     */
    @SerializedName("storeWaypointDescription")
    public Object storeWaypointDescription;
    @SerializedName("storeWaypointID")
    public Object storeWaypointID;
    @SerializedName("storeWaypointLatitude")
    public Object storeWaypointLatitude;
    @SerializedName("storeWaypointLongitude")
    public Object storeWaypointLongitude;
    /**
     * Money amounts are Object, so a JSON number arrives as Double; casting it to Integer throws
     * ClassCastException, and any rounding is left to the caller.
     */
    @SerializedName("subTotalCost")
    public Object subTotalCost;
    @SerializedName("subTotalCostBeforeDiscount")
    public Object subTotalCostBeforeDiscount;
    @SerializedName("taxesCost")
    public Object taxesCost;
    @SerializedName("tipWindowMinutes")
    public int tipWindowMinutes;
    @SerializedName("totalCost")
    public Object totalCost;
    @SerializedName("transactionID")
    public Object transactionID;
    /**
     * Null when the reply has no store key; otherwise Gson builds a Store from the nested object,
     * and a non-object value there makes parsing fail.
     */
    @SerializedName("store")
    public Store store;

    /**
     * Static, so Gson can create it without an enclosing SaveGuestCheckoutOrderV3Response
     * instance; it holds no link back to the order that contains it.
     */
    public static class Store {
        @SerializedName("additionalDeliveryTime")
        public int additionalDeliveryTime;
        @SerializedName("airportIdent")
        public String airportIdent;
        /**
         * The b-prefixed keys are primitive booleans, so each one defaults to false when missing
         * from the reply.
         */
        @SerializedName("bDeliveryOnline")
        public boolean bDeliveryOnline;
        @SerializedName("bEmployeeItems")
        public boolean bEmployeeItems;
        @SerializedName("bOpenTicketEnabled")
        public boolean bOpenTicketEnabled;
        @SerializedName("bPOSTippingEnabled")
        public boolean bPOSTippingEnabled;
        @SerializedName("bPendingOrderEnabled")
        public boolean bPendingOrderEnabled;
        @SerializedName("bPickupEnabled")
        public boolean bPickupEnabled;
        @SerializedName("bPreOrderEnabled")
        public boolean bPreOrderEnabled;
        @SerializedName("bPurchasableRetail")
        public boolean bPurchasableRetail;
        @SerializedName("bShowCalorieCount")
        public boolean bShowCalorieCount;
        @SerializedName("bShowCalorieDisplay")
        public boolean bShowCalorieDisplay;
        @SerializedName("bSpecialNotes")
        public boolean bSpecialNotes;
        @SerializedName("bStoreDelivery")
        public boolean bStoreDelivery;
        @SerializedName("bStoreDineIn")
        public boolean bStoreDineIn;
        @SerializedName("bStoreDineToGo")
        public boolean bStoreDineToGo;
        @SerializedName("bStoreIsCached")
        public boolean bStoreIsCached;
        @SerializedName("bStoreIsClosingSoon")
        public boolean bStoreIsClosingSoon;
        @SerializedName("bStoreIsCurrentlyOpen")
        public boolean bStoreIsCurrentlyOpen;
        @SerializedName("bStoreIsOpeningSoon")
        public boolean bStoreIsOpeningSoon;
        @SerializedName("bStoreItemLimitations")
        public boolean bStoreItemLimitations;
        @SerializedName("bStoreLocal")
        public boolean bStoreLocal;
        @SerializedName("bStoreOther")
        public boolean bStoreOther;
        @SerializedName("bStoreTaxFree")
        public boolean bStoreTaxFree;
        @SerializedName("bTableTopEmpDiscountEnabled")
        public boolean bTableTopEmpDiscountEnabled;
        @SerializedName("bTextReceiptEnabled")
        public boolean bTextReceiptEnabled;
        @SerializedName("bUseDeliveryPath")
        public boolean bUseDeliveryPath;
        /**
         * Elements are untyped: Gson returns each JSON object as a map, not a model class, so
         * callers must cast.
         */
        @SerializedName("categories")
        public List<Object> categories;
        @SerializedName("comboEngine")
        public Object comboEngine;
        @SerializedName("currencyCode")
        public Object currencyCode;
        @SerializedName("currencySymbol")
        public Object currencySymbol;
        @SerializedName("deliveryLocation")
        public Object deliveryLocation;
        /**
         * Owner, type and value are ints that must arrive as whole numbers; their Description
         * companions are Object and are not derived from them.
         */
        @SerializedName("employeeDiscountOwner")
        public int employeeDiscountOwner;
        @SerializedName("employeeDiscountOwnerDescription")
        public Object employeeDiscountOwnerDescription;
        @SerializedName("employeeDiscountType")
        public int employeeDiscountType;
        @SerializedName("employeeDiscountTypeDescription")
        public Object employeeDiscountTypeDescription;
        @SerializedName("employeeDiscountValue")
        public int employeeDiscountValue;
        @SerializedName("exception")
        public Object exception;
        @SerializedName("favorites")
        public Object favorites;
        @SerializedName("feeCost")
        public Object feeCost;
        @SerializedName("fees")
        public Object fees;
        /**
         * This key starts with capitals and must match exactly; because it is Object, a numeric
         * offset arrives as Double.
         */
        @SerializedName("GMTOffset")
        public Object GMTOffset;
        @SerializedName("grabServer")
        public Object grabServer;
        @SerializedName("iPreOrderDaysWindow")
        public int iPreOrderDaysWindow;
        @SerializedName("inventoryItemAttributeTypes")
        public Object inventoryItemAttributeTypes;
        /**
         * Gson resolves the wildcard to Object, so elements parse the same as in categories, and
         * nothing typed can be added back to the list without a cast.
         */
        @SerializedName("inventoryItemMains")
        public List<?> inventoryItemMains;
        @SerializedName("inventoryPOS")
        public Object inventoryPOS;
        @SerializedName("inventoryTitles")
        public Object inventoryTitles;
        @SerializedName("itemPromotions")
        public Object itemPromotions;
        @SerializedName("lastLoadedChoiceID")
        public Object lastLoadedChoiceID;
        @SerializedName("lastLoadedChoiceOrder")
        public Object lastLoadedChoiceOrder;
        @SerializedName("lastLoadedInventoryItemID")
        public Object lastLoadedInventoryItemID;
        @SerializedName("lastLoadedInventoryItemSubID")
        public Object lastLoadedInventoryItemSubID;
        @SerializedName("lastLoadedOptionID")
        public Object lastLoadedOptionID;
        @SerializedName("lastLoadedOptionOrder")
        public Object lastLoadedOptionOrder;
        @SerializedName("localEndTimeToday")
        public Object localEndTimeToday;
        @SerializedName("localStartTimeToday")
        public Object localStartTimeToday;
        @SerializedName("localStoreTimeWeekly")
        public Object localStoreTimeWeekly;
        @SerializedName("menuLevelVersion")
        public Object menuLevelVersion;
        @SerializedName("menuVersionID")
        public Object menuVersionID;
        @SerializedName("mobileFeaturedItems")
        public Object mobileFeaturedItems;
        @SerializedName("modList")
        public Object modList;
        @SerializedName("modSets")
        public Object modSets;
        @SerializedName("nearGate")
        public Object nearGate;
        @SerializedName("nearGateByDorvoMex")
        public boolean nearGateByDorvoMex;
        @SerializedName("nutritionButtonTitle")
        public Object nutritionButtonTitle;
        @SerializedName("nutritionLink")
        public Object nutritionLink;
        @SerializedName("orderSummaryFootnote")
        public Object orderSummaryFootnote;
        @SerializedName("otherStoreIcon")
        public Object otherStoreIcon;
        @SerializedName("platform")
        public Object platform;
        @SerializedName("platformCalling")
        public Object platformCalling;
        @SerializedName("posTables")
        public Object posTables;
        @SerializedName("prepTimeMax")
        public Object prepTimeMax;
        @SerializedName("prepTimeMin")
        public Object prepTimeMin;
        @SerializedName("receiptTextOverride")
        public Object receiptTextOverride;
        @SerializedName("retailBrandTypes")
        public Object retailBrandTypes;
        /**
         * Only the DateTime variants are String, and none of these time fields is parsed into a
         * date type, so any time arithmetic must parse the text first.
         */
        @SerializedName("serverDateTimeGMT")
        public String serverDateTimeGMT;
        @SerializedName("serverTimeGMT")
        public Object serverTimeGMT;
        @SerializedName("serverTimeLocal")
        public Object serverTimeLocal;
        @SerializedName("serverTimeLocalDateTime")
        public String serverTimeLocalDateTime;
        @SerializedName("serverTimeLocalDateTimeString")
        public Object serverTimeLocalDateTimeString;
        @SerializedName("storeClosesIn")
        public Object storeClosesIn;
        @SerializedName("storeCountryCode")
        public Object storeCountryCode;
        @SerializedName("storeDelivery")
        public Object storeDelivery;
        @SerializedName("storeEmail")
        public Object storeEmail;
        @SerializedName("storeHasTempOperationsActive")
        public boolean storeHasTempOperationsActive;
        @SerializedName("storeID")
        public String storeID;
        @SerializedName("storeImageName")
        public String storeImageName;
        /**
         * This is an int, not a boolean, so a JSON true or false here makes Gson throw rather than
         * convert.
         */
        @SerializedName("storeMenuActiveForCache")
        public int storeMenuActiveForCache;
        @SerializedName("storeMenuItemsCount")
        public int storeMenuItemsCount;
        @SerializedName("storeName")
        public String storeName;
        @SerializedName("storeOnline")
        public boolean storeOnline;
        @SerializedName("storeOpensIn")
        public Object storeOpensIn;
        @SerializedName("storeOperatorIdent")
        public Object storeOperatorIdent;
        @SerializedName("storeOperatorName")
        public Object storeOperatorName;
        @SerializedName("storePOS")
        public Object storePOS;
        @SerializedName("storePOSRefreshDateTimeUTC")
        public String storePOSRefreshDateTimeUTC;
        @SerializedName("storePOSType")
        public Object storePOSType;
        @SerializedName("storePhoneNumber")
        public Object storePhoneNumber;
        @SerializedName("storePrepTime")
        public String storePrepTime;
        @SerializedName("storeSizes")
        public Object storeSizes;
        /**
         * Unlike the order-level fields of the same names, these two are String, so a JSON object
         * here fails the parse where the outer Object fields would accept it.
         */
        @SerializedName("storeWaypointDescription")
        public String storeWaypointDescription;
        @SerializedName("storeWaypointID")
        public String storeWaypointID;
        @SerializedName("storeWaypointLatitude")
        public Object storeWaypointLatitude;
        @SerializedName("storeWaypointLongitude")
        public Object storeWaypointLongitude;
        @SerializedName("taxes")
        public Object taxes;
        @SerializedName("taxRate")
        public Object taxRate;
        @SerializedName("tenders")
        public Object tenders;
        @SerializedName("tippingAtCloseOnly")
        public boolean tippingAtCloseOnly;
        @SerializedName("tippingAutoAddOnClose")
        public boolean tippingAutoAddOnClose;
        /**
         * A whole-number percentage: a JSON value such as 15 parses, but 15.5 fails the whole
         * reply.
         */
        @SerializedName("tippingAutoPercentage")
        public int tippingAutoPercentage;
        @SerializedName("upsaleV2")
        public Object upsaleV2;
    }
}
