/*
 * Holds the JSON reply to an order save: Gson fills the order ID, the ready time, the error
 * strings and the cart exceptions by key, and success stays false when its key is missing.
 */
package com.welsanix.sky.grabsdk.responses;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SaveOrderV3Response {
    @SerializedName("cartExceptions")
    public List<GetShoppingCartTaxFreeResponse.CartException> cartExceptions;
    @SerializedName("exception")
    public String exception;

    @SerializedName("orderID")
    public String orderID;
    @SerializedName("orderReadyUTC")
    public String orderReadyUTC;
    @SerializedName("success")
    public boolean success;
    @SerializedName("innerException")
    public String innerException;
}
