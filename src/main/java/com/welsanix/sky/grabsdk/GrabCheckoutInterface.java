/*
 * Contract for starting checkout with a cart.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;

public interface GrabCheckoutInterface {

    void handleCheckout(Context context, GrabCart cart);
}
