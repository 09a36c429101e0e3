package com.welsanix.sky.grabsdk.paymentMethods;

import org.json.JSONObject;

/**********************************************************************
 *          This class holds the data of a saved credit card
 *		 
 ************************************************************/
public class CheckoutCardOptionsItem {

	/**
	 * Stored as a plain int with no range check; any value the caller sets is returned unchanged.
	 */
	public int cardImage;
	/**
	 * Starts false. Setting one item does not clear the selection on any other item, so callers
	 * must keep the selection consistent.
	 */
	public boolean selected;
	public String cardNumber;
	public String cardExpirationDateString;
	/**
	 * Null until set; the getter returns null rather than a default type.
	 */
	public checkoutCardOptionsType cardOptionsType;
	/**
	 * Holds the same object reference the caller passed, not a copy, so later edits to that
	 * JSONObject show up here.
	 */
	public JSONObject cardData;
	/**
	 * Both promotion fields start null explicitly. A null value means no promotion was attached,
	 * as opposed to an empty string.
	 */
	public String grabPromotionDescription = null;
	public String grabPromotionFormattedAmount = null;
	public String cardType;
	public String cardNickName;


	/**
	 * Gets the image of the card.
	 * 
	 * @return the card image
	 */
	public int getCardImage() {
		return cardImage;
	}

	/**
	 * Set the image of the card.
	 * 
	 * @param cardImage
	 *            the card image
	 */
	public void setCardImage(int cardImage) {
		this.cardImage = cardImage;
	}

	/**
	 * Set the card Data.
	 * 
	 * @param cardData
	 *            the card Data
	 */
	public void setCardData(JSONObject cardData) {
		this.cardData = cardData;
	}

	/**
	 * gets the card Data.
	 * 
	 * @return the Card data
	 */
	public JSONObject getCardData() {
		return cardData;
	}

	/**
	 * gets the state of this card (true if selected, false if not).
	 * 
	 * @return the state of this card( true if selected, false if not).
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * Sets the state of this card (true if selected, false if not).
	 * 
	 * @param isSelectedStaus
	 *            store the selected boolean
	 */
	public void setSelected(boolean isSelectedStaus) {
		this.selected = isSelectedStaus;
	}

	/**
	 * Type of the card.
	 * 
	 * @return the cardType
	 */
	public String getCardType() {
		return cardType;
	}

	/**
	 * Type of the card.
	 * 
	 * @param cardType
	 *            the cardType to set
	 */
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	/**
	 * Kept as text with no length or digit check, so whatever the caller supplies is returned
	 * unchanged.
	 */
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getCardNickName() {
		return cardNickName;
	}

	public void setCardNickName(String cardNickName) {
		this.cardNickName = cardNickName;
	}

	public String getCardExpirationDateString() {
		return cardExpirationDateString;
	}

	/**
	 * Stored as a free-form string; no date parsing or validation happens here.
	 */
	public void setCardExpirationDateString(String cardExpirationDateString) {
		this.cardExpirationDateString = cardExpirationDateString;
	}

	public checkoutCardOptionsType getCardOptionsType() {
		return cardOptionsType;
	}

	public void setCardOptionsType(checkoutCardOptionsType cardOptionsType) {
		this.cardOptionsType = cardOptionsType;
	}

	public String getGrabPromotionDescription() {
		return grabPromotionDescription;
	}

	public void setGrabPromotionDescription(String grabPromotionDescription) {
		this.grabPromotionDescription = grabPromotionDescription;
	}

	/**
	 * Stores the amount as an already formatted string; this class does no number or currency
	 * handling.
	 */
	public void setGrabPromotionFormattedAmount(
			String grabPromotionFormattedAmount) {
		this.grabPromotionFormattedAmount = grabPromotionFormattedAmount;
	}

	public String getGrabPromotionFormattedAmount() {
		return grabPromotionFormattedAmount;
	}
	
	
}
