/*
 * Holds two string keys, named for token-sent and registration-complete state.
 */
package com.welsanix.sky.grabsdk;

public class QuickStartPreferences {

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
}
