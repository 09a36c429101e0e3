/*
 * Plain holder for the details a guest enters at checkout, with public fields and matching getters
 * and setters.
 */
package com.welsanix.sky.grabsdk;

public class GrabGuestUserDetails {

    public String firstName;
    public String lastName;
    /**
     * Boxed, so besides true and false it can be null when never set. Unboxing it then throws.
     */
    public Boolean enableTextNotifications;
    public String mobileCountry;
    public String mobileNumber;

    public String getFirstName() {

        return firstName;
    }

    public void setFirstName(String firstName) {

        this.firstName = firstName;
    }

    public String getLastName() {

        return lastName;
    }

    public void setLastName(String lastName) {

        this.lastName = lastName;
    }

    public Boolean getEnableTextNotifications() {

        return enableTextNotifications;
    }

    public void setEnableTextNotifications(Boolean enableTextNotifications) {

        this.enableTextNotifications = enableTextNotifications;
    }

    public String getMobileCountry() {

        return mobileCountry;
    }

    public void setMobileCountry(String mobileCountry) {

        this.mobileCountry = mobileCountry;
    }

    public String getMobileNumber() {

        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {

        this.mobileNumber = mobileNumber;
    }
}
