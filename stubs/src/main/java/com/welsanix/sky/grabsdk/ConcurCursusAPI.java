package com.welsanix.sky.grabsdk;

import android.app.Activity;

/**
 * Stand-in for the Concur expense SDK (ConcurCursusAPI), which the ordering SDK calls to post an
 * order's receipt to the customer's Concur account and which is not available. A plain sign-in
 * stand-in: no Concur account is ever signed in, so the receipt option stays hidden, and a post
 * reports that no account is signed in.
 */
public class ConcurCursusAPI {

    private static final ConcurCursusAPI INSTANCE = new ConcurCursusAPI();

    public static ConcurCursusAPI getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return false;
    }

    public void postReciept(Activity activity, CursusOrder order, ConcurAPICallbacks callbacks) {
        callbacks.finishedCall("Not signed in to Concur.");
    }
}
