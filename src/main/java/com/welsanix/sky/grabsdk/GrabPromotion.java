/*
 * Converts a promotion from its JSON response into typed fields, and back into a JSONObject.
 * promotionFromPromotionResponse reads the fields in a fixed order and keeps whatever it read
 * before the first failure. generatePromotionDictionary writes the fields back under mostly the
 * same keys, returning null if any write fails.
 */
package com.welsanix.sky.grabsdk;

import org.json.JSONObject;

public class GrabPromotion {

    public Integer promotionID;
    public String promotionCode;
    public String promotionDescription;
    public String promotionTypeCode;
    public String promotionTypeDescription;
    public double promotionValue;
    public String promotionConfirmMsgTitle;
    public String promotionConfirmMsg;
    public String promotionEmail;
    /**
     * Read from the response key storeWaypointID but written by generatePromotionDictionary under
     * promotionStoreWaypointID, so feeding that method's output back into the parser does not
     * restore this field.
     */
    public String promotionStoreWaypointID;
    public String promotionConfirmMsgImage;

    /**
     * Always returns a promotion, never null. The getX calls throw on a missing or mistyped key,
     * and the catch stops reading there, so fields after the failing key keep their defaults
     * (null, or 0 for promotionValue). Example: if promotionEmail is absent,
     * promotionStoreWaypointID and promotionConfirmMsgImage stay null.
     */
    public static GrabPromotion promotionFromPromotionResponse(JSONObject promotionResponse) {

        GrabPromotion promotion = new GrabPromotion();

        try {

            promotion.promotionID = promotionResponse.getInt("promotionID");
            promotion.promotionCode = promotionResponse.getString("promotionCode");
            promotion.promotionDescription = promotionResponse.getString("promotionDescription");
            promotion.promotionTypeCode = promotionResponse.getString("promotionTypeCode");
            promotion.promotionTypeDescription = promotionResponse.getString("promotionTypeDescription");
            promotion.promotionValue = promotionResponse.getDouble("promotionValue");
            promotion.promotionConfirmMsgTitle = promotionResponse.getString("promotionConfirmMsgTitle");
            promotion.promotionConfirmMsg = promotionResponse.getString("promotionConfirmMsg");
            promotion.promotionEmail = promotionResponse.getString("promotionEmail");
            promotion.promotionStoreWaypointID = promotionResponse.getString("storeWaypointID");
            // An empty image name is stored as an empty string; a missing key throws instead and
            // leaves the field null.
            promotion.promotionConfirmMsgImage = !StringHelpers.isNullOrEmpty(promotionResponse.getString("promotionConfirmMsgImage")) ? promotionResponse.getString("promotionConfirmMsgImage") : "";

        } catch (Exception e) {
            //do nothing
        }
        return promotion;
    }

    /**
     * Returns null if any put fails, for example when promotionValue is NaN or infinite, which
     * org.json rejects. A null field produces no key, since put with a null value removes the key.
     */
    public JSONObject generatePromotionDictionary() {
        JSONObject dict = null;
        try {
            dict = new JSONObject();
            dict.put("promotionID", promotionID);
            dict.put("promotionCode", promotionCode);
            dict.put("promotionDescription", promotionDescription);
            dict.put("promotionTypeCode", promotionTypeCode);
            dict.put("promotionTypeDescription", promotionTypeDescription);
            dict.put("promotionValue", promotionValue);
            dict.put("promotionConfirmMsgTitle", promotionConfirmMsgTitle);
            dict.put("promotionConfirmMsg", promotionConfirmMsg);
            dict.put("promotionEmail", promotionEmail);
            dict.put("promotionStoreWaypointID", promotionStoreWaypointID);
            dict.put("promotionConfirmMsgImage", promotionConfirmMsgImage);
        } catch (Exception jsonException) {
            dict = null;
        }
        return dict;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionConfirmMsg() {
        return promotionConfirmMsg;
    }

    public String getPromotionConfirmMsgImage() {
        return promotionConfirmMsgImage;
    }

    public String getPromotionConfirmMsgTitle() {
        return promotionConfirmMsgTitle;
    }

    public String getPromotionDescription() {
        return promotionDescription;
    }

    public String getPromotionEmail() {
        return promotionEmail;
    }

    public Integer getPromotionID() {
        return promotionID;
    }

    public String getPromotionStoreWaypointID() {
        return promotionStoreWaypointID;
    }

    public String getPromotionTypeCode() {
        return promotionTypeCode;
    }

    public String getPromotionTypeDescription() {
        return promotionTypeDescription;
    }

    public double getPromotionValue() {
        return promotionValue;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionConfirmMsg(String promotionConfirmMsg) {
        this.promotionConfirmMsg = promotionConfirmMsg;
    }

    public void setPromotionConfirmMsgImage(String promotionConfirmMsgImage) {
        this.promotionConfirmMsgImage = promotionConfirmMsgImage;
    }

    public void setPromotionConfirmMsgTitle(String promotionConfirmMsgTitle) {
        this.promotionConfirmMsgTitle = promotionConfirmMsgTitle;
    }

    public void setPromotionDescription(String promotionDescription) {
        this.promotionDescription = promotionDescription;
    }

    public void setPromotionEmail(String promotionEmail) {
        this.promotionEmail = promotionEmail;
    }

    public void setPromotionID(Integer promotionID) {
        this.promotionID = promotionID;
    }

    public void setPromotionStoreWaypointID(String promotionStoreWaypointID) {
        this.promotionStoreWaypointID = promotionStoreWaypointID;
    }

    public void setPromotionTypeCode(String promotionTypeCode) {
        this.promotionTypeCode = promotionTypeCode;
    }

    public void setPromotionTypeDescription(String promotionTypeDescription) {
        this.promotionTypeDescription = promotionTypeDescription;
    }

    public void setPromotionValue(double promotionValue) {
        this.promotionValue = promotionValue;
    }
}
