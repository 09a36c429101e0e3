/*
 * Login manager that passes reads and logout to CursusUser, with listener support left out.
 * Register and unregister do nothing, and the listener list, player name and push token are null.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;

import com.welsanix.sky.grabsdk.commonclasses.CursusUser;

import java.util.List;

public class GrabLoginManagerDisabled implements GrabLoginInterface {


    /**
     * Listeners are neither stored nor called.
     */
    @Override
    public void addOnSignedInStatusChangedListener(OnSignedInStatusChangedListener signedInStatusChangedListener) {

    }

    @Override
    public String getAccessToken(Context context) {
        // Reads from the signed-in info that CursusUser returns for this context.
        return CursusUser.getSignedInInfo(context).getAccessToken();
    }

    @Override
    public List<OnSignedInStatusChangedListener> getOnSignedInStatusChangedListeners() {
        // Returns null, not an empty list, so callers must check before looping.
        return null;
    }

    @Override
    public String getPlayerFullName(Context context) {
        return null;
    }

    @Override
    public boolean getPushEnabled(Context context) {
        return CursusUser.getSignedInInfo(context).isEnablePushNotifications();
    }

    @Override
    public String getPushToken(Context context) {
        return null;
    }

    @Override
    public boolean getTextEnabled(Context context) {
        return CursusUser.getSignedInInfo(context).isEnableTextNotifications();
    }

    @Override
    public String getTokenSecret(Context context) {
        return CursusUser.getSignedInInfo(context).getTokenSecret();
    }

    @Override
    public String getUserEmail(Context context) {
        // Email comes straight from CursusUser, not from the signed-in info object.
        return CursusUser.getEmail(context);
    }

    @Override
    public boolean isUserLoggedIn(Context context) {
        return CursusUser.isLoggedIn(context);
    }

    @Override
    public void logout(Context context) {
        CursusUser.logout(context);
    }

    @Override
    public void removeOnSignedInStatusChangedListener(OnSignedInStatusChangedListener signedInStatusChangedListener) {

    }
}
