/*
 * Collects the partner login fields as public strings that the setters only assign. Nothing is
 * checked or trimmed, and a field whose setter is never called is still null when the object
 * reaches Gson.
 */
package com.welsanix.sky.grabsdk;

/**
 * Body of the partner (single sign-on) login call (sent through Gson, so the field names are the JSON keys).
 */
public class CursusPartnerLoginRequest {
    public String firstName;
    public String lastName;
    public String email;
    public String mobilePhone;
    public String mobilePhoneCountry;
    /**
     * The two tokens are opaque strings here: this class neither builds nor checks them.
     */
    public String cartToken;
    public String userToken;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMobilePhoneCountry(String mobilePhoneCountry) {
        this.mobilePhoneCountry = mobilePhoneCountry;
    }

    public void setCartToken(String cartToken) {
        this.cartToken = cartToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
