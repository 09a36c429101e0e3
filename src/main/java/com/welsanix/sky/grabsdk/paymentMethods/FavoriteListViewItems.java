/*
 * A mutable holder that the payment methods list fills for each row. itemType chooses card or
 * footer, and cardData keeps the card's JSON as received. creditCardImage holds an int image
 * reference, and line1 to line4 hold the texts. The text lines start as "" so an unset line is
 * empty rather than null. All getters and setters are plain field access.
 */
package com.welsanix.sky.grabsdk.paymentMethods;


import org.json.JSONObject;

/**
 * One row of the saved payment methods list: a card (its data, brand image and four text lines)
 * or the footer.
 */
public class FavoriteListViewItems {
    public PaymentMainCardType itemType;
    public JSONObject cardData;
    public int creditCardImage;
    public String line1 = "";
    public String line2 = "";
    public String line3 = "";
    public String line4 = "";

    public PaymentMainCardType getItemType() {
        return itemType;
    }

    public void setItemType(PaymentMainCardType itemType) {
        this.itemType = itemType;
    }

    public JSONObject getCardData() {
        return cardData;
    }

    public void setCardData(JSONObject cardData) {
        this.cardData = cardData;
    }

    public int getCreditCardImage() {
        return creditCardImage;
    }

    public void setCreditCardImage(int creditCardImage) {
        this.creditCardImage = creditCardImage;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getLine3() {
        return line3;
    }

    public void setLine3(String line3) {
        this.line3 = line3;
    }

    public String getLine4() {
        return line4;
    }

    public void setLine4(String line4) {
        this.line4 = line4;
    }
}
