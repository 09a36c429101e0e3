/*
 * Callback asking the host to handle a partner login, given a context, an options string and a
 * details listener.
 */
package com.welsanix.sky.grabsdk;

import android.content.Context;

public interface OnPartnerLoginRequestedListener {
	void onPartnerLoginRequested(Context context, String options, OnPartnerLoginDetailsListener listener);
}
