/*
 * Contract for the login manager. It reads the signed-in user's tokens, email, name and
 * notification settings, logs out, and keeps listeners for sign-in changes.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;

import java.util.List;

public interface GrabLoginInterface {

    void addOnSignedInStatusChangedListener(OnSignedInStatusChangedListener signedInStatusChangedListener);
    String getAccessToken(Context context);
    List<OnSignedInStatusChangedListener> getOnSignedInStatusChangedListeners();
    String getPlayerFullName(Context context);
    boolean getPushEnabled(Context context);
    String getPushToken(Context context);
    boolean getTextEnabled(Context context);
    String getTokenSecret(Context context);
    String getUserEmail(Context context);
    boolean isUserLoggedIn(Context context);
    void logout(Context context);
    void removeOnSignedInStatusChangedListener(OnSignedInStatusChangedListener signedInStatusChangedListener);

    /**
     * Called with the new state whenever sign-in status changes, for implementations that track
     * listeners.
     */
    interface OnSignedInStatusChangedListener {
        void onSignedInStatusChanged(boolean isSignedIn);
    }


}
