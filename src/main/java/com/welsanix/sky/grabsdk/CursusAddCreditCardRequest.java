/*
 * A plain holder filled through setters that only assign. The fields are public as well, and any
 * field left unset stays null.
 */
package com.welsanix.sky.grabsdk;

/**
 * Body of Cursus_SaveNewCreditCard_POST (sent through Gson, so the field names are the JSON keys).
 */
public class CursusAddCreditCardRequest {
    public String email;
    public String cardDescription;
    public String zipcode;
    public String cardNumber;
    /**
     * Expiration is stored in whatever format the caller passes, with no checking here.
     */
    public String expiration;
    public String cvv;
    /**
     * No field is validated or formatted here; the caller supplies final values.
     */
    public String cardholderName;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCardDescription(String cardDescription) {
        this.cardDescription = cardDescription;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }
}
